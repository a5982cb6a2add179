// Stand-in for Minecraft's RideableInventory: a vehicle whose inventory a player can open.
package net.minecraft;

public interface class_7248 {
    void method_6722(class_1657 player);
}
