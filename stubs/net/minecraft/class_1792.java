// Stand-in for Minecraft's item (stubs/): an item's identifier.
package net.minecraft;

public record class_1792(String id) {
}
