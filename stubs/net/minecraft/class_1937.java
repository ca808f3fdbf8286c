// Stand-in for Minecraft's world (stubs/): finds entities by id and records the sounds played at a place.
package net.minecraft;

public abstract class class_1937 {
    public abstract class_1297 method_8469(int id);

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        recordSound(x, y, z, sound, volume, pitch);
    }

    public void method_43128(class_1297 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        recordSound(x, y, z, sound, volume, pitch);
    }

    private static void recordSound(double x, double y, double z, class_3414 sound, float volume, float pitch) {
        StandInLog.add(String.format("sound at %.2f %.2f %.2f %s volume %.2f pitch %.2f", x, y, z, sound.id(), volume, pitch));
    }
}
