// Stand-in for Minecraft's particle manager (stubs/): makes each particle and records it as it is added.
package net.minecraft;

public class class_702 {
    private static final class_4002 SPRITES = new class_4002() {};

    /** Adds a particle; the stand-in records it. */
    public void method_3058(class_703 particle) {
        StandInLog.add(particle.toString());
    }

    /** The stand-in's emitter: count particles of the effect within the entity's box. */
    public void method_3051(class_1297 entity, class_2394 effect, int count) {
        class_638 world = (class_638) entity.method_37908();
        class_5819 random = world.method_8409();
        for (int i = 0; i < count; i++) {
            spawn(world, effect, entity.method_23317() + (random.method_43058() - 0.5) * 0.6,
                    entity.method_23318() + random.method_43058() * 1.8, entity.method_23321() + (random.method_43058() - 0.5) * 0.6);
        }
    }

    /** Makes the particle for an effect: a totem particle for the totem type, else a billboard particle. */
    void spawn(class_638 world, class_2394 effect, double x, double y, double z) {
        class_2396<?> type = effect.method_10295();
        class_703 particle = type == class_2398.field_11220
                ? new class_734(world, x, y, z, 0, 0, 0, SPRITES)
                : new class_3940(world, x, y, z);
        particle.typeId = class_7923.field_41180.method_10221(type);
        if (effect instanceof class_9381 colored) {
            particle.setRgb(colored.color());
            particle.alpha = ((colored.color() >>> 24) & 0xFF) / 255.0F;
        }
        method_3058(particle);
    }
}
