// Stand-in for Minecraft's ChestMinecartEntity: interact opens it, which succeeds.
package net.minecraft;

public class class_1694 extends class_1693 {
    public class_1694(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** interact */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5812;
    }
}
