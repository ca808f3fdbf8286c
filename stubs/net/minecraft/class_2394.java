// Stand-in for Minecraft's particle effect (stubs/): what a particle is spawned from.
package net.minecraft;

public interface class_2394 {
    class_2396<?> method_10295();
}
