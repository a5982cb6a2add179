// Stand-in for Minecraft's ParticleEffect interface (marker).
package net.minecraft;

public interface class_2394 {
}
