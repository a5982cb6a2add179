// Stand-in for Fabric API's FabricItemStack interface (no members are called).
package net.fabricmc.fabric.api.item.v1;

public interface FabricItemStack {
}
