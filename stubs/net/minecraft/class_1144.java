// Stand-in for Minecraft's sound manager (stubs/): records each sound played and stopped.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1113 sound) {
        StandInLog.add(String.format("sound play %s volume %.2f pitch %.2f", sound.sound().id(), sound.volume(), sound.pitch()));
    }

    public void method_4870(class_1113 sound) {
        StandInLog.add("sound stop " + sound.sound().id());
    }
}
