// Stand-in for Fabric API/Loader: the "main" entrypoint interface a mod implements.
package net.fabricmc.api;

/** A mod's common entrypoint, listed under "entrypoints" -> "main" in fabric.mod.json. */
@FunctionalInterface
public interface ModInitializer {
    /** Called once per {@code standin.loader.ModLoader.loadMods()} call. */
    void onInitialize();
}
