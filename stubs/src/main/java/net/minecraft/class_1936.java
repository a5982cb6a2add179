// Stand-in for Minecraft's WorldAccess interface.
package net.minecraft;

public interface class_1936 extends class_1922 {
}
