// Stand-in for Fabric Loader: the hook that makes every class the game loads go through Mixin (Knot's job).
package standin.loader;

import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Passes each newly loaded class through Mixin. A failure is printed to stderr, recorded, and the
 * class is made unloadable (invalid bytes, so defineClass throws ClassFormatError): the JVM would
 * otherwise swallow the exception and load the class without its mixins.
 */
final class MixinClassTransformer implements ClassFileTransformer {
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "standin/loader/",
    };

    private final IMixinTransformer transformer;

    MixinClassTransformer(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    private static boolean isSkipped(String internalName) {
        for (String prefix : SKIPPED) {
            if (internalName.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                            ProtectionDomain protectionDomain, byte[] classfileBuffer) {
        if (loader == null || className == null || classBeingRedefined != null || isSkipped(className)) {
            return null;
        }
        String name = className.replace('/', '.');
        try {
            byte[] result = transformer.transformClassBytes(name, name, classfileBuffer);
            return result == classfileBuffer ? null : result;
        } catch (Throwable t) {
            System.err.println("[standin-loader] Mixin failed to transform " + name + "; the class will not load");
            t.printStackTrace();
            Agent.recordFailure(name, t);
            return new byte[0];
        }
    }
}
