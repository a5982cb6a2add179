// Stand-in for Minecraft's EntityType: an entity kind's id.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player");
    public static final class_1299<class_1531> field_6131 = new class_1299<>("armor_stand");
    public static final class_1299<class_1694> field_6126 = new class_1299<>("chest_minecart");
    public static final class_1299<class_1696> field_6080 = new class_1299<>("furnace_minecart");
    public static final class_1299<class_1701> field_6053 = new class_1299<>("tnt_minecart");
    public static final class_1299<class_7264> field_38096 = new class_1299<>("chest_boat");
    public static final class_1299<class_1541> field_6063 = new class_1299<>("tnt");
    public static final class_1299<class_1548> field_6046 = new class_1299<>("creeper");
    public static final class_1299<class_1452> field_6093 = new class_1299<>("pig");
    public static final class_1299<class_1667> field_6122 = new class_1299<>("arrow");
    public static final class_1299<class_1542> field_6052 = new class_1299<>("item");
    /**
     * Only a name is held; Minecraft's entity type also carries a factory, a size and a spawn
     * group.
     */
    public final String name;

    public class_1299(String name) {
        this.name = name;
    }
}
