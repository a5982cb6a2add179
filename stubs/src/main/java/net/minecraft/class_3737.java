// Stand-in for Minecraft's Waterloggable interface (marker).
package net.minecraft;

public interface class_3737 {
}
