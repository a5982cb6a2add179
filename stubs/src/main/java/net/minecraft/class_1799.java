// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    /** isFood */
    public boolean method_19267() {
        return item.food;
    }

    /** isDamageable */
    public boolean method_7963() {
        return item.damageable;
    }

    /** useOnBlock */
    public class_1269 method_7981(class_1838 context) {
        // This stub only hands the call to the item, while Minecraft also stops adventure-mode
        // players who lack a can-place-on rule and counts a use statistic on success.
        return item.method_7884(context);
    }

    /** use */
    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return item.method_7836(world, user, hand);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
