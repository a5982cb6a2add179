// Stand-in for Fabric Loader: the Mixin service through which Mixin sees the host (classes, resources, phases, logging).
package standin.loader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterJava;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

/**
 * Everything lives in the system class loader: classes are found there and their bytes are read
 * from there as resources. Mixin's log goes to stderr through java.util.logging.
 */
public final class StandInMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    private final IContainerHandle primaryContainer = new ContainerHandleVirtual("standin-loader");
    private volatile IConsumer<MixinEnvironment.Phase> phaseConsumer;

    /** The service Mixin chose, which must be this one. */
    static StandInMixinService get() {
        Object service = MixinService.getService();
        if (!(service instanceof StandInMixinService)) {
            throw new IllegalStateException("Mixin picked the service " + service.getClass().getName()
                    + " instead of " + StandInMixinService.class.getName());
        }
        return (StandInMixinService) service;
    }

    /**
     * Fabric Loader resolves classes and class bytes through its own Knot class loader; this stub
     * sends every lookup, resource read and class load to the system class loader instead.
     */
    private static ClassLoader loader() {
        return ClassLoader.getSystemClassLoader();
    }

    // ---- IMixinService -----------------------------------------------------------------------

    @Override
    public String getName() {
        return "Stand-in Fabric Loader";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return Collections.emptyList();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return primaryContainer;
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return loader().getResourceAsStream(name);
    }

    private static java.util.logging.Logger auditLogger;

    @Override
    protected ILogger createLogger(String name) {
        if (name.equals("mixin.audit")) {
            // The start-up audit names every class it loads; only its errors matter. (The adapter
            // falls back to the global logger for a name java.util.logging does not hold yet.)
            auditLogger = java.util.logging.Logger.getLogger(name);
            auditLogger.setLevel(java.util.logging.Level.WARNING);
        }
        return new LoggerAdapterJava(name); // java.util.logging's console handler writes to stderr
    }

    /** Mixin hands over its phase switch here; kept so the agent can move the phase on. */
    @Override
    @SuppressWarnings("deprecation")
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        this.phaseConsumer = phaseConsumer;
    }

    void gotoPhase(MixinEnvironment.Phase phase) {
        IConsumer<MixinEnvironment.Phase> consumer = phaseConsumer;
        if (consumer == null) {
            throw new IllegalStateException("Mixin has not been bootstrapped (no phase consumer wired)");
        }
        consumer.accept(phase);
    }

    /** The active Mixin transformer, created through the factory Mixin offered to this service if needed. */
    IMixinTransformer transformer() {
        Object active = MixinEnvironment.getCurrentEnvironment().getActiveTransformer();
        if (active instanceof IMixinTransformer) {
            return (IMixinTransformer) active;
        }
        IMixinTransformerFactory factory = getInternal(IMixinTransformerFactory.class);
        if (factory == null) {
            throw new IllegalStateException("Mixin offered no IMixinTransformerFactory");
        }
        return factory.createTransformer();
    }

    // ---- IClassProvider ----------------------------------------------------------------------

    @Override
    @Deprecated
    public URL[] getClassPath() {
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                try {
                    urls.add(new File(entry).toURI().toURL());
                } catch (MalformedURLException ignored) {
                    // skip unusable entries
                }
            }
        }
        return urls.toArray(new URL[0]);
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name, false, loader());
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader());
    }

    // ---- IClassBytecodeProvider --------------------------------------------------------------

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    /**
     * The runTransformers flag is ignored here: the node is always parsed from the class file's
     * unchanged bytes, read as a resource from the system class loader. Fabric Loader's service
     * can instead return bytes after its own transformations when the flag is set. A missing
     * resource throws ClassNotFoundException; readerFlags go straight to ASM's ClassReader.
     */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        String resource = name.replace('.', '/') + ".class";
        byte[] bytes;
        try (InputStream in = loader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            bytes = in.readAllBytes();
        }
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, readerFlags);
        return node;
    }
}
