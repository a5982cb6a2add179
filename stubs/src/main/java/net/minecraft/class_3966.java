// Stand-in for Minecraft's EntityHitResult.
package net.minecraft;

public class class_3966 {
    public class_3966(class_1297 entity) {
    }
}
