// Stand-in for Fabric Loader: its start-up half, run as a Java agent (-javaagent:stubs jar) that boots Mixin.
package standin.loader;

import java.lang.instrument.Instrumentation;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Reads the mixin configs named by every fabric.mod.json on the class path, registers them with
 * Mixin and installs a class file transformer that passes each loaded class through Mixin.
 */
public final class Agent {
    private static volatile boolean active;
    private static final List<String> MIXIN_CONFIGS = new CopyOnWriteArrayList<>();
    private static final List<Failure> FAILURES = new CopyOnWriteArrayList<>();

    private Agent() {
    }

    /** One class Mixin could not transform (and which was therefore made unloadable). */
    static final class Failure {
        final String className;
        final Throwable cause;

        Failure(String className, Throwable cause) {
            this.className = className;
            this.cause = cause;
        }
    }

    public static synchronized void premain(String args, Instrumentation inst) {
        if (active) {
            return;
        }
        List<ModMetadata> mods = ModMetadata.findAll(ClassLoader.getSystemClassLoader());
        List<String> configs = new ArrayList<>();
        for (ModMetadata mod : mods) {
            for (String config : mod.mixinConfigs) {
                if (!configs.contains(config)) {
                    configs.add(config);
                }
            }
        }
        if (mods.isEmpty()) {
            System.err.println("[standin-loader] no " + ModMetadata.FILE + " on the class path: no mixins to apply");
        }

        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        for (String config : configs) {
            Mixins.addConfiguration(config);
        }
        StandInMixinService service = StandInMixinService.get();
        service.gotoPhase(MixinEnvironment.Phase.INIT);
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = service.transformer();

        inst.addTransformer(new MixinClassTransformer(transformer), false);
        MIXIN_CONFIGS.addAll(configs);
        active = true;
    }

    /** True once premain has bootstrapped Mixin and installed the transformer. */
    public static boolean isActive() {
        return active;
    }

    /** The mixin configs registered with Mixin at start-up. */
    static List<String> mixinConfigs() {
        return List.copyOf(MIXIN_CONFIGS);
    }

    static void recordFailure(String className, Throwable cause) {
        FAILURES.add(new Failure(className, cause));
    }

    /** Throws if Mixin failed on any class so far: those classes cannot be loaded, so the start is broken. */
    static void rethrowFailures() {
        if (FAILURES.isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (Failure failure : FAILURES) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(failure.className);
        }
        IllegalStateException ex = new IllegalStateException(
                "Mixin could not transform " + FAILURES.size() + " class(es): " + names, FAILURES.get(0).cause);
        for (int i = 1; i < FAILURES.size(); i++) {
            ex.addSuppressed(FAILURES.get(i).cause);
        }
        throw ex;
    }
}
