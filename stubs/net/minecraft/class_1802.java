// Stand-in for Minecraft's items (stubs/): the items that the mod names.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8639 = new class_1792("minecraft:firework_rocket");
    public static final class_1792 field_8288 = new class_1792("minecraft:totem_of_undying");

    private class_1802() {}
}
