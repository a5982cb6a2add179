// Stand-in for Minecraft's Registries: the item and block registries.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_2248> field_41175 = new class_2378<>();

    static {
        // Touching both classes registers their entries.
        Object items = class_1802.field_8600;
        Object blocks = class_2246.field_10124;
    }
}
