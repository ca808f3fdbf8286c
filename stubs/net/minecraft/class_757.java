// Stand-in for Minecraft's game renderer (stubs/): records the floating item animation.
package net.minecraft;

public class class_757 {
    public void method_3189(class_1799 stack) {
        StandInLog.add("floating item " + stack.item.id());
    }
}
