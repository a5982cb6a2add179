// Stand-in for Minecraft's PlayerInventory: slot 0 is the main hand.
package net.minecraft;

public class class_1661 {
    private final class_1799[] slots = new class_1799[36];

    public class_1661() {
        java.util.Arrays.fill(slots, class_1799.field_8037);
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    /** insertStack: into the first stack of the same item, else the first empty slot; the given stack keeps what did not fit. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].method_7960() && slots[i].method_7909() == stack.method_7909()) {
                slots[i].method_7939(slots[i].method_7947() + stack.method_7947());
                stack.method_7939(0);
                return true;
            }
        }
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].method_7960()) {
                slots[i] = new class_1799(stack.method_7909(), stack.method_7947());
                stack.method_7939(0);
                return true;
            }
        }
        return false;
    }
}
