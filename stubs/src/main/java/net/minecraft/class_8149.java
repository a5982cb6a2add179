// Stand-in for Minecraft's Attackable interface (marker).
package net.minecraft;

public interface class_8149 {
}
