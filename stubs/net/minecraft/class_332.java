// Stand-in for Minecraft's draw context (stubs/): records each fill instead of drawing it.
package net.minecraft;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        StandInLog.add("fill " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + StandInLog.color(color));
    }
}
