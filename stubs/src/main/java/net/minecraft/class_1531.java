// Stand-in for Minecraft's ArmorStandEntity: interactAt swaps equipment, which succeeds.
package net.minecraft;

public class class_1531 extends class_1309 {
    public class_1531(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    /** interactAt */
    @Override
    public class_1269 method_5664(class_1657 player, class_243 hitPos, class_1268 hand) {
        return class_1269.field_5812;
    }
}
