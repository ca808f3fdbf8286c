// Stand-in for Minecraft's data component types (stubs/): the firework component that the mod sets.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9284> field_49616 = new class_9331<>();

    private class_9334() {}
}
