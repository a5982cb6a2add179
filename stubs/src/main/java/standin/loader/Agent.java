// Stand-in for Fabric Loader: its start-up half, run as a Java agent (-javaagent:stubs jar) that boots Mixin.
package standin.loader;

import java.lang.instrument.Instrumentation;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Registers the mixin configs named by every fabric.mod.json on the class path with Mixin and
 * installs a class file transformer that passes each loaded class through Mixin.
 */
public final class Agent {
    private static volatile boolean active;
    private static final List<Throwable> FAILURES = new CopyOnWriteArrayList<>();

    private Agent() {
    }

    public static void premain(String args, Instrumentation inst) {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        for (ModMetadata mod : ModMetadata.findAll(ClassLoader.getSystemClassLoader())) {
            for (String config : mod.mixinConfigs) {
                Mixins.addConfiguration(config);
            }
        }
        // Without moving the phase on, Mixin applies nothing and says nothing.
        StandInMixinService service = StandInMixinService.get();
        service.gotoPhase(MixinEnvironment.Phase.INIT);
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new MixinClassTransformer(service.transformer()), false);
        active = true;
    }

    /** True once premain has bootstrapped Mixin and installed the transformer. */
    static boolean isActive() {
        return active;
    }

    static void recordFailure(String className, Throwable cause) {
        FAILURES.add(new IllegalStateException("Mixin could not transform " + className, cause));
    }

    /** Throws if Mixin failed on any class so far: those classes cannot be loaded, so the start is broken. */
    static void rethrowFailures() {
        if (!FAILURES.isEmpty()) {
            IllegalStateException ex = new IllegalStateException(FAILURES.get(0).getMessage(), FAILURES.get(0).getCause());
            FAILURES.subList(1, FAILURES.size()).forEach(ex::addSuppressed);
            throw ex;
        }
    }
}
