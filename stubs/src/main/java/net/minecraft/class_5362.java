// Stand-in for Minecraft's ExplosionBehavior (the stand-in asks the exploding entity instead).
package net.minecraft;

public class class_5362 {
}
