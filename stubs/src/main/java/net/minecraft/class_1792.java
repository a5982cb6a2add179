// Stand-in for Minecraft's Item: using it passes unless it is food.
package net.minecraft;

public class class_1792 implements class_1935 {
    public final boolean food;
    public final boolean damageable;

    public class_1792(boolean food, boolean damageable) {
        this.food = food;
        this.damageable = damageable;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** use */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (food) {
            // Eats at once, one item taken; Minecraft's use only starts eating, shrinking the
            // stack later.
            stack.method_7939(stack.method_7947() - 1);
            return class_1271.method_22427(stack);
        }
        return class_1271.method_22430(stack);
    }

    /** useOnBlock */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }
}
