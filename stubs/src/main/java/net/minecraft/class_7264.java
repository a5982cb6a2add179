// Stand-in for Minecraft's ChestBoatEntity: openInventory shows its chest to the player.
package net.minecraft;

public class class_7264 extends class_1690 implements class_7248, class_7265 {
    public class_1657 viewer;

    public class_7264(class_1299<? extends class_1690> type, class_1937 world) {
        super(type, world);
    }

    /** openInventory */
    @Override
    public void method_6722(class_1657 player) {
        viewer = player;
    }
}
