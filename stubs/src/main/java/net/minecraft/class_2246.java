// Stand-in for Minecraft's Blocks: the blocks a world can hold, registered by id, and the items
// that place two of them.
package net.minecraft;

public class class_2246 {
    /**
     * Every block gets default settings here, without the hardness and sounds Minecraft gives
     * each.
     */
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10034 = register("chest", new class_2281(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10181 = register("furnace", new class_2363(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10312 = register("hopper", new class_2377(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10333 = register("brewing_stand", new class_2260(class_4970.class_2251.method_9637()));
    public static final class_2248 field_46797 = register("crafter", new class_8886(class_4970.class_2251.method_9637()));
    public static final class_2248 field_9980 = register("crafting_table", new class_2304(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10149 = register("oak_door", new class_2323(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10137 = register("oak_trapdoor", new class_2533(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10188 = register("oak_fence_gate", new class_2349(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10057 = register("oak_button", new class_2269(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10363 = register("lever", new class_2401(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10535 = register("anvil", new class_2199(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10120 = register("red_bed", new class_2244(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10485 = register("enchanting_table", new class_2331(class_4970.class_2251.method_9637()));
    public static final class_2248 field_17350 = register("campfire", new class_3922(class_4970.class_2251.method_9637()));
    public static final class_2248 field_42752 = register("decorated_pot", new class_8168(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10183 = register("cake", new class_2272(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10121 = register("oak_sign", new class_2478(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10081 = register("dragon_egg", new class_2328(class_4970.class_2251.method_9637()));

    static {
        // Only stone and chest get items here; Minecraft registers most block items in its Items
        // class.
        class_7923.field_41178.register("stone", new class_1747(field_10340));
        class_7923.field_41178.register("chest", new class_1747(field_10034));
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_7923.field_41175.register(id, block);
    }
}
