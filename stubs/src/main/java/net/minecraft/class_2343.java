// Stand-in for Minecraft's BlockEntityProvider interface (marker).
package net.minecraft;

public interface class_2343 {
}
