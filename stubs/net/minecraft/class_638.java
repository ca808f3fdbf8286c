// Stand-in for Minecraft's client world (stubs/): holds and ticks the entities, spawns particles through
// the particle manager and records each entity added.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    final List<class_1297> entities = new ArrayList<>();
    private final class_5819 random = new class_5819();

    public void method_53875(class_1297 entity) {
        entities.add(entity);
        StandInLog.add("entity add " + entity);
    }

    @Override
    public class_1297 method_8469(int id) {
        return entities.stream().filter(entity -> entity.method_5628() == id).findFirst().orElse(null);
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        class_310.method_1551().field_1713.spawn(this, effect, x, y, z);
    }

    public class_5819 method_8409() {
        return random;
    }

    /** The host's player by name: the own player, or another one made on first use 5 blocks from it. */
    public class_1657 playerNamed(String name) {
        class_746 own = class_310.method_1551().field_1724;
        if (own.method_5477().getString().equals(name)) return own;
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player && player.method_5477().getString().equals(name)) return player;
        }
        class_1657 player = new class_1657(this, name);
        player.method_24203(own.method_23317() + 5, own.method_23318(), own.method_23321());
        method_53875(player);
        return player;
    }

    void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }
}
