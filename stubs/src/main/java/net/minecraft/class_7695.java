// Stand-in for Minecraft's FeatureToggled interface (marker).
package net.minecraft;

public interface class_7695 {
}
