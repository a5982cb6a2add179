// Stand-in for Minecraft's StorageMinecartEntity.
package net.minecraft;

public abstract class class_1693 extends class_1688 {
    public class_1693(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
