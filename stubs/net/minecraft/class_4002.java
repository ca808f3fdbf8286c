// Stand-in for Minecraft's sprite provider (stubs/).
package net.minecraft;

public interface class_4002 {
}
