// Stand-in for Minecraft's VehicleInventory interface (marker).
package net.minecraft;

public interface class_7265 {
}
