// Stand-in for Minecraft's firework explosion component (stubs/): shape, colours, fade colours, trail and twinkle.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntList;

public record class_9283(class_1782 shape, IntList colors, IntList fadeColors, boolean hasTrail, boolean hasTwinkle) {
    /** The explosion shapes. As in the installed game, the constants carry generated names; method_15434 gives each one's name. */
    public enum class_1782 {
        field_7976("small_ball"), field_7977("large_ball"), field_7973("star"), field_7974("creeper"), field_7970("burst");

        private final String name;

        class_1782(String name) {
            this.name = name;
        }

        public String method_15434() {
            return name;
        }
    }
}
