// Stand-in for Minecraft's BedBlock: its onUse succeeds.
package net.minecraft;

public class class_2244 extends class_2383 implements class_2343 {
    public class_2244(class_4970.class_2251 settings) {
        super(settings);
    }

    /** isBedWorking: beds work in the overworld only. */
    public static boolean method_27352(class_1937 world) {
        return world.method_27983().method_29177().method_12832().equals("overworld");
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5812;
    }
}
