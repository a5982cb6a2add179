// Stand-in for Minecraft's BoatEntity.
package net.minecraft;

public class class_1690 extends class_1297 {
    public class_1690(class_1299<? extends class_1690> type, class_1937 world) {
        super(type, world);
    }

    /** getVariant */
    public class_1692 method_47885() {
        return class_1692.field_7727;
    }

    /** getVariant, as the variant holder asks it. */
    public Object method_47827() {
        return method_47885();
    }

    public enum class_1692 {
        field_7727
    }
}
