// Stand-in for Minecraft's sound instance (stubs/): a sound with its volume and pitch.
package net.minecraft;

public interface class_1113 {
    class_3414 sound();

    float volume();

    float pitch();
}
