// Stand-in for Minecraft's DamageSources: the world's shared damage sources.
package net.minecraft;

public class class_8109 {
    private final class_1282 genericKill = new class_1282("genericKill", null);

    public class_1282 method_51847() {
        return genericKill;
    }
}
