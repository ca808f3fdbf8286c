// Stand-in for Minecraft's firework rocket (stubs/): plays its launch sound on its first tick and
// records its explosions on status 17.
package net.minecraft;

import java.util.stream.Collectors;

import it.unimi.dsi.fastutil.ints.IntList;

public class class_1671 extends class_1297 {
    private final class_1799 stack;

    public class_1671(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.FIREWORK_ROCKET, world);
        this.stack = stack;
        method_24203(x, y, z);
    }

    @Override
    public void method_5773() {
        if (age == 0) {
            method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.FIREWORK_LAUNCH, class_3419.AMBIENT, 3.0F, 1.0F);
        }
        super.method_5773();
    }

    @Override
    public void method_5711(byte status) {
        class_9284 fireworks = stack.method_57824(class_9334.field_49616);
        // Minecraft spawns the firework's particles on status 17 and passes every status on to the
        // entity's own handler; this stub only records each explosion.
        if (status != 17 || fireworks == null) return;
        for (class_9283 explosion : fireworks.explosions()) {
            StandInLog.add("firework explosion shape " + explosion.shape().method_15434() + " colors " + colors(explosion.colors())
                    + " fades " + colors(explosion.fadeColors()) + " trail " + explosion.hasTrail() + " twinkle " + explosion.hasTwinkle());
        }
    }

    private static String colors(IntList colors) {
        return colors.intStream().mapToObj(StandInLog::color).collect(Collectors.joining(",", "[", "]"));
    }
}
