// Stand-in for Minecraft's WallMountedBlock.
package net.minecraft;

public abstract class class_2341 extends class_2383 {
    public class_2341(class_4970.class_2251 settings) {
        super(settings);
    }
}
