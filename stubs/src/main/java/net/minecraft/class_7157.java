// Stand-in for Minecraft's CommandRegistryAccess (nothing is looked up through it).
package net.minecraft;

public interface class_7157 {
}
