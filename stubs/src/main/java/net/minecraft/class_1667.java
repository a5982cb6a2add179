// Stand-in for Minecraft's ArrowEntity: onHit deals the arrow's damage to the target.
package net.minecraft;

public class class_1667 extends class_1665 {
    public class_1667(class_1299<? extends class_1665> type, class_1937 world, class_1799 stack) {
        super(type, world, stack);
    }

    /** onHit */
    protected void method_7450(class_1309 target) {
        target.method_5643(new class_1282("arrow", method_24921()), 2.0f);
    }

    public void hit(class_1309 target) {
        method_7450(target);
    }
}
