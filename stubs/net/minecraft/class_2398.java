// Stand-in for Minecraft's particle types (stubs/): the types that the mod names, registered by id.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11220 = class_7923.field_41180.add("minecraft:totem_of_undying", new class_2400());
    public static final class_2400 field_11248 = class_7923.field_41180.add("minecraft:firework", new class_2400());
    public static final class_2396<class_9381> field_17909 = class_7923.field_41180.add("minecraft:flash", new class_2396<>());

    private class_2398() {}

    static void bootstrap() {}
}
