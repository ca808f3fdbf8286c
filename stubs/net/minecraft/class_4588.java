// Stand-in for Minecraft's vertex consumer (stubs/): keeps the last colour given to it.
package net.minecraft;

public class class_4588 {
    int red, green, blue, alpha;

    public class_4588 method_22915(float red, float green, float blue, float alpha) {
        return method_1336((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        return this;
    }
}
