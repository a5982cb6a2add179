// Stand-in for Minecraft's AbstractBlock: a block's default reactions (a plain block reacts to nothing).
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    public class_4970(class_2251 settings) {
        this.settings = settings;
    }

    /** onUse: right click on the block. */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** onBlockBreakStart: left click on the block. */
    public void method_9606(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
    }

    public static class class_2251 {
        public static class_2251 method_9637() {
            return new class_2251();
        }
    }
}
