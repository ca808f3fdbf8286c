// Stand-in for Minecraft's firework explosion component (stubs/): shape, colours, fade colours, trail and twinkle.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntList;

public record class_9283(class_1782 shape, IntList colors, IntList fadeColors, boolean hasTrail, boolean hasTwinkle) {
    /** The explosion shapes, under the names that the config screen offers. */
    public enum class_1782 {
        SMALL_BALL, LARGE_BALL, STAR, CREEPER, BURST;

        public static final class_1782 field_7970 = BURST;
    }
}
