// Stand-in for Fabric Loader: its run-time half, which prepares ./config and runs the mods' "main" entrypoints.
package standin.loader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.mixin.MixinEnvironment;

/** Public API for the stand-in server console and the tests. */
public final class ModLoader {
    private ModLoader() {
    }

    /**
     * Starts the mods: creates ./config in the working directory, makes sure every mixin is applied
     * (Mixin's audit loads each target class, so a broken mixin stops the start here), then
     * instantiates each class under "entrypoints" -> "main" of every fabric.mod.json on the class
     * path and calls its {@link ModInitializer#onInitialize()}. Every call runs the entrypoints
     * again, on new instances.
     */
    public static synchronized void loadMods() {
        if (!Agent.isActive()) {
            throw new IllegalStateException("The stand-in loader agent is not running: start the JVM with -javaagent:<stubs jar>");
        }
        try {
            Files.createDirectories(Path.of("config"));
        } catch (IOException ex) {
            throw new UncheckedIOException("Could not create the config directory", ex);
        }
        MixinEnvironment.getCurrentEnvironment().audit();
        Agent.rethrowFailures();

        ClassLoader loader = ClassLoader.getSystemClassLoader();
        for (ModMetadata mod : ModMetadata.findAll(loader)) {
            for (String entrypoint : mod.mainEntrypoints) {
                try {
                    ((ModInitializer) Class.forName(entrypoint, true, loader).getDeclaredConstructor().newInstance()).onInitialize();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("Could not create the entrypoint " + entrypoint + " of mod " + mod.id, ex);
                }
            }
        }
    }
}
