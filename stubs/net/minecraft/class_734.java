// Stand-in for Minecraft's totem particle (stubs/): starts grey with a 60-tick life.
package net.minecraft;

public class class_734 extends class_3940 {
    public class_734(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_4002 spriteProvider) {
        super(world, x, y, z);
        method_74305(0.5F, 0.5F, 0.5F);
        maxAge = 60;
    }

    /** Sets the RGB colour from a packed int. */
    public void method_3093(int rgb) {
        setRgb(rgb);
    }
}
