// Stand-in for Minecraft's lightning renderer (stubs/): colours a bolt's vertices and records the colour.
package net.minecraft;

public class class_919 {
    /** Colours one branch of a bolt's vertices. */
    private static void method_23183(class_4588 consumer, float red, float green, float blue) {
        consumer.method_22915(red, green, blue, 1.0F);
    }

    static void draw(class_1538 bolt) {
        class_4588 consumer = new class_4588();
        method_23183(consumer, 0.45F, 0.45F, 0.5F);
        int argb = consumer.alpha << 24 | consumer.red << 16 | consumer.green << 8 | consumer.blue;
        StandInLog.add("lightning draw #" + bolt.method_5628() + " color " + StandInLog.color(argb));
    }
}
