// Stand-in for Minecraft's billboard particle (stubs/): a particle whose colour and alpha can be set.
package net.minecraft;

public class class_3940 extends class_703 {
    public class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected void method_74305(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    protected void method_74308(float alpha) {
        this.alpha = alpha;
    }
}
