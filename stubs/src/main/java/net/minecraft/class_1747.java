// Stand-in for Minecraft's BlockItem: places its block where canPlace allows.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block) {
        super(false, false);
        this.block = block;
        block.item = this;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1750 placement = new class_1750(context);
        // Always the default state; Minecraft asks the block for a state that fits the placement
        // context.
        class_2680 state = block.method_9564();
        if (!method_7709(placement, state)) {
            return class_1269.field_5814;
        }
        placement.method_8045().setBlock(placement.method_8037(), state);
        class_1799 stack = placement.method_8041();
        stack.method_7939(stack.method_7947() - 1);
        return class_1269.field_5812;
    }

    /** canPlace: the place must be free. */
    protected boolean method_7709(class_1750 context, class_2680 state) {
        return context.method_8045().method_8320(context.method_8037()).method_26215();
    }
}
