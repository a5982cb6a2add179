// Stand-in for Minecraft's FurnaceMinecartEntity: interact fuels it, which succeeds.
package net.minecraft;

public class class_1696 extends class_1688 {
    public class_1696(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** interact */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5812;
    }
}
