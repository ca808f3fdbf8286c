// Stand-in for Minecraft's particle (stubs/): position, colour with alpha, scale and lifetime.
package net.minecraft;

public class class_703 {
    protected final class_638 world;
    protected final double x, y, z;
    protected float red = 1.0F, green = 1.0F, blue = 1.0F, alpha = 1.0F, scale = 1.0F;
    /**
     * Fixed at 20 in this stub, unlike Minecraft's particle, which picks a random lifetime in its
     * constructor.
     */
    protected int maxAge = 20;
    class_2960 typeId;

    protected class_703(class_638 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_703 method_3087(float scale) {
        this.scale *= scale;
        return this;
    }

    public void method_3077(int maxAge) {
        this.maxAge = maxAge;
    }

    void setRgb(int rgb) {
        red = ((rgb >> 16) & 0xFF) / 255.0F;
        green = ((rgb >> 8) & 0xFF) / 255.0F;
        blue = (rgb & 0xFF) / 255.0F;
    }

    private static int channel(float value) {
        return Math.max(0, Math.min(255, Math.round(value * 255.0F)));
    }

    @Override
    public String toString() {
        int argb = channel(alpha) << 24 | channel(red) << 16 | channel(green) << 8 | channel(blue);
        return String.format("particle %s at %.2f %.2f %.2f color %s scale %.2f age %d", typeId, x, y, z, StandInLog.color(argb), scale, maxAge);
    }
}
