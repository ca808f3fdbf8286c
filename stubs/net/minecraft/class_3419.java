// Stand-in for Minecraft's sound category (stubs/).
package net.minecraft;

public enum class_3419 {
    MASTER, WEATHER, NEUTRAL, PLAYERS, AMBIENT
}
