// Stand-in for Fabric API's FabricBlock interface (no members are called).
package net.fabricmc.fabric.api.block.v1;

public interface FabricBlock {
}
