// Stand-in for Minecraft's entity (stubs/): an entity with an id, a position and a world.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int nextId;

    final class_1299<?> type;
    private final class_1937 world;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private boolean removed;
    protected int age;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        // Gives the type's raw id as plain text, where Minecraft gives the custom name if one is
        // set, else the entity type's translated name.
        return class_2561.method_30163(type.id);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_24203(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_3419 method_5634() {
        return class_3419.NEUTRAL;
    }

    public boolean method_31481() {
        return removed;
    }

    /** Removes the entity from its world; the first removal is recorded. */
    public void method_31472() {
        if (!removed) StandInLog.add("entity remove " + type.id + " #" + id);
        removed = true;
    }

    /** Handles an entity status from the server. */
    public void method_5711(byte status) {
    }

    public void method_5773() {
        age++;
    }

    @Override
    public String toString() {
        return String.format("%s #%d at %.2f %.2f %.2f", type.id, id, x, y, z);
    }
}
