// Stand-in for Minecraft's sound events (stubs/): the sounds that the mod and the stand-in play, registered by id.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14931 = register("minecraft:item.totem.use");
    public static final class_3414 field_14917 = register("minecraft:entity.firework_rocket.blast");
    static final class_3414 FIREWORK_LAUNCH = register("minecraft:entity.firework_rocket.launch");
    static final class_3414 LIGHTNING_THUNDER = register("minecraft:entity.lightning_bolt.thunder");
    static final class_3414 PLAYER_LEVELUP = register("minecraft:entity.player.levelup");

    private class_3417() {}

    static void bootstrap() {}

    private static class_3414 register(String id) {
        return class_7923.field_41172.add(id, new class_3414(class_2960.method_12829(id)));
    }
}
