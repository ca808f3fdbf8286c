// Stand-in for Minecraft's entity type (stubs/): an entity type's identifier.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1538> field_6112 = new class_1299<>("minecraft:lightning_bolt");
    static final class_1299<class_1671> FIREWORK_ROCKET = new class_1299<>("minecraft:firework_rocket");
    static final class_1299<class_1657> PLAYER = new class_1299<>("minecraft:player");

    final String id;

    private class_1299(String id) {
        this.id = id;
    }
}
