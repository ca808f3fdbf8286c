// Stand-in for Minecraft's lightning bolt (stubs/): plays its thunder through the world on its first tick.
package net.minecraft;

public class class_1538 extends class_1297 {
    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
    }

    /** Marks the bolt cosmetic; the stand-in's bolts never do harm either way. */
    public void method_29498(boolean cosmetic) {
    }

    @Override
    public void method_5773() {
        if (age == 0) {
            method_37908().method_8486(method_23317(), method_23318(), method_23321(), class_3417.LIGHTNING_THUNDER, class_3419.WEATHER, 10000.0F, 0.8F, false);
        }
        super.method_5773();
    }
}
