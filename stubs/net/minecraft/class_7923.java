// Stand-in for Minecraft's registries (stubs/): the particle types and sound events that the mod names.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>();
    public static final class_2378<class_3414> field_41172 = new class_2378<>();

    static {
        class_2398.bootstrap();
        class_3417.bootstrap();
    }

    private class_7923() {}
}
