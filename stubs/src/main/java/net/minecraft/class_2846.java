// Stand-in for Minecraft's PlayerActionC2SPacket: its Action enum.
package net.minecraft;

public class class_2846 {
    public enum class_2847 {
        field_12968, field_12971, field_12973
    }
}
