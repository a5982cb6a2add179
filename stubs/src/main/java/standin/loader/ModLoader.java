// Stand-in for Fabric Loader: its run-time half, which prepares ./config and runs the mods' "main" entrypoints.
package standin.loader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;

/** Public API for the stand-in server console and the tests. */
public final class ModLoader {
    private ModLoader() {
    }

    /**
     * Starts the mods: creates ./config in the working directory, makes sure every mixin is applied
     * (loading each mixin target class, so a broken mixin stops the start here), then instantiates
     * each class under "entrypoints" -> "main" of every fabric.mod.json on the class path and calls
     * its {@link ModInitializer#onInitialize()}. Every call runs the entrypoints again, on new instances.
     *
     * @throws IllegalStateException if mixins are declared but the agent is not running, or Mixin failed
     * @throws RuntimeException wrapping whatever an entrypoint threw
     */
    public static synchronized void loadMods() {
        try {
            Files.createDirectories(Path.of("config"));
        } catch (IOException ex) {
            throw new UncheckedIOException("Could not create the config directory", ex);
        }
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        List<ModMetadata> mods = ModMetadata.findAll(loader);

        List<String> configs = new ArrayList<>();
        for (ModMetadata mod : mods) {
            for (String config : mod.mixinConfigs) {
                if (!configs.contains(config)) {
                    configs.add(config);
                }
            }
        }
        if (!configs.isEmpty()) {
            if (!Agent.isActive()) {
                throw new IllegalStateException("Mods declare mixins " + configs + " but the stand-in loader agent "
                        + "is not running: start the JVM with -javaagent:<stubs jar>");
            }
            if (!Agent.mixinConfigs().containsAll(configs)) {
                throw new IllegalStateException("Mixin configs " + configs + " were not all registered at start-up "
                        + "(registered: " + Agent.mixinConfigs() + ")");
            }
        }
        Agent.rethrowFailures();
        MixinTargets.loadAll(MixinTargets.collect(configs, loader), loader);

        for (ModMetadata mod : mods) {
            for (String entrypoint : mod.mainEntrypoints) {
                runEntrypoint(mod, entrypoint, loader);
            }
        }
    }

    private static void runEntrypoint(ModMetadata mod, String entrypoint, ClassLoader loader) {
        String where = "entrypoint '" + entrypoint + "' (stage 'main') of mod " + mod.id;
        if (entrypoint.contains("::")) {
            throw new IllegalArgumentException(where + ": method/field references are not supported by the stand-in loader");
        }
        Object instance;
        try {
            Class<?> type = Class.forName(entrypoint, true, loader);
            instance = type.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException ex) {
            throw new RuntimeException("Could not create " + where, ex.getCause());
        } catch (ReflectiveOperationException | LinkageError ex) {
            throw new RuntimeException("Could not create " + where, ex);
        }
        if (!(instance instanceof ModInitializer)) {
            throw new IllegalStateException(where + " does not implement " + ModInitializer.class.getName());
        }
        try {
            ((ModInitializer) instance).onInitialize();
        } catch (RuntimeException | Error ex) {
            throw new RuntimeException("Could not execute " + where, ex);
        }
    }
}
