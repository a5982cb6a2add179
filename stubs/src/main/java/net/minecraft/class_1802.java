// Stand-in for Minecraft's Items: the items the stand-in knows, registered by id.
package net.minecraft;

public class class_1802 {
    /**
     * Only six items exist here, where Minecraft registers every item.
     */
    public static final class_1792 field_8162 = register("air", new class_1792(false, false));
    public static final class_1792 field_8600 = register("stick", new class_1792(false, false));
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792(false, false));
    public static final class_1792 field_8477 = register("diamond", new class_1792(false, false));
    public static final class_1792 field_8279 = register("apple", new class_1792(true, false));
    public static final class_1792 field_8371 = register("iron_sword", new class_1792(false, true));

    private static class_1792 register(String id, class_1792 item) {
        return class_7923.field_41178.register(id, item);
    }
}
