// Stand-in for Minecraft's ItemPlacementContext: where a block item would go (above the clicked block).
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1838 context) {
        super(context.method_8036(), class_1268.field_5808, context.hit);
    }

    @Override
    public class_2338 method_8037() {
        return hit.method_17777().method_10084();
    }
}
