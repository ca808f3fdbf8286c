// Stand-in for YACL's Dimension (stubs/): a rectangle by x, y, width and height.
package dev.isxander.yacl3.api.utils;

public interface Dimension<T> {
    T x();

    T y();

    T width();

    T height();

    /** x + width. */
    T xLimit();

    /** y + height. */
    T yLimit();

    /** True when x..xLimit-1 and y..yLimit-1 hold the point. */
    boolean isPointInside(int x, int y);

    static Dimension<Integer> ofInt(int x, int y, int width, int height) {
        return new IntDimension(x, y, width, height);
    }

    /** The int rectangle behind ofInt. */
    record IntDimension(Integer x, Integer y, Integer width, Integer height) implements Dimension<Integer> {
        @Override
        public Integer xLimit() {
            return x + width;
        }

        @Override
        public Integer yLimit() {
            return y + height;
        }

        @Override
        public boolean isPointInside(int px, int py) {
            return px >= x && px < xLimit() && py >= y && py < yLimit();
        }
    }
}
