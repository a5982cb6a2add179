// Stand-in for Fabric Loader: makes broken mixins fail at start-up by loading every mixin target class up front.
package standin.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

/**
 * Mixin applies a mixin only when its target class is loaded, so a mixin whose injection point
 * does not resolve would otherwise break much later (or never). Loading (not initialising) every
 * target class at start makes Mixin apply them all now, and any failure stops the start.
 */
final class MixinTargets {
    private static final String MIXIN_DESC = "Lorg/spongepowered/asm/mixin/Mixin;";

    private MixinTargets() {
    }

    /** Target class name (dotted) -> the mixin that targets it, for every server-side mixin in the configs. */
    static Map<String, String> collect(List<String> configs, ClassLoader loader) {
        Map<String, String> targets = new LinkedHashMap<>();
        for (String config : configs) {
            Map<String, Object> json = readJsonObject(loader, config, "mixin config");
            String pkg = json.get("package") instanceof String ? (String) json.get("package") : "";
            Map<String, Object> refmap = null;
            if (json.get("refmap") instanceof String) {
                URL refmapUrl = loader.getResource((String) json.get("refmap"));
                if (refmapUrl != null) {
                    Object mappings = readJsonObject(loader, (String) json.get("refmap"), "refmap").get("mappings");
                    refmap = mappings instanceof Map ? Json.asObject(mappings, "refmap mappings") : null;
                }
            }
            List<Object> mixins = new ArrayList<>(Json.asArray(json.get("mixins"), config + " \"mixins\""));
            mixins.addAll(Json.asArray(json.get("server"), config + " \"server\""));
            for (Object entry : mixins) {
                String mixin = (pkg.isEmpty() ? "" : pkg + ".") + entry;
                for (String target : targetsOf(mixin, loader, refmap)) {
                    targets.putIfAbsent(target, mixin);
                }
            }
        }
        return targets;
    }

    /** Loads each target class without initialising it; a failure becomes an exception. */
    static void loadAll(Map<String, String> targets, ClassLoader loader) {
        for (Map.Entry<String, String> e : targets.entrySet()) {
            String target = e.getKey();
            if (MixinClassTransformer.isSkipped(target.replace('.', '/'))) {
                continue;
            }
            try {
                Class.forName(target, false, loader);
            } catch (ClassNotFoundException ex) {
                throw new IllegalStateException("Mixin target class " + target + " of " + e.getValue()
                        + " does not exist", ex);
            } catch (LinkageError ex) {
                Agent.rethrowFailures(); // the recorded Mixin failure explains it best
                throw new IllegalStateException("Mixin target class " + target + " of " + e.getValue()
                        + " failed to load", ex);
            }
        }
        Agent.rethrowFailures();
    }

    private static List<String> targetsOf(String mixin, ClassLoader loader, Map<String, Object> refmap) {
        String internal = mixin.replace('.', '/');
        ClassNode node = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(internal + ".class")) {
            if (in == null) {
                throw new IllegalStateException("Mixin class " + mixin + " not found on the class path");
            }
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        } catch (IOException ex) {
            throw new UncheckedIOException("Could not read mixin class " + mixin, ex);
        }
        List<AnnotationNode> annotations = new ArrayList<>();
        if (node.invisibleAnnotations != null) {
            annotations.addAll(node.invisibleAnnotations);
        }
        if (node.visibleAnnotations != null) {
            annotations.addAll(node.visibleAnnotations);
        }
        Map<String, Object> ownMappings = null;
        if (refmap != null && refmap.get(internal) instanceof Map) {
            ownMappings = Json.asObject(refmap.get(internal), "refmap mappings of " + mixin);
        }
        List<String> targets = new ArrayList<>();
        for (AnnotationNode annotation : annotations) {
            if (!MIXIN_DESC.equals(annotation.desc) || annotation.values == null) {
                continue;
            }
            for (int i = 0; i + 1 < annotation.values.size(); i += 2) {
                String key = (String) annotation.values.get(i);
                Object value = annotation.values.get(i + 1);
                if (!(value instanceof List)) {
                    continue;
                }
                for (Object item : (List<?>) value) {
                    if ("value".equals(key) && item instanceof Type) {
                        targets.add(((Type) item).getClassName());
                    } else if ("targets".equals(key) && item instanceof String) {
                        String name = (String) item;
                        if (ownMappings != null && ownMappings.get(name) instanceof String) {
                            name = (String) ownMappings.get(name);
                        }
                        targets.add(name.replace('/', '.'));
                    }
                }
            }
        }
        return targets;
    }

    private static Map<String, Object> readJsonObject(ClassLoader loader, String resource, String what) {
        URL url = loader.getResource(resource);
        if (url == null) {
            throw new IllegalStateException("The " + what + " " + resource + " is not on the class path");
        }
        try {
            return Json.asObject(Json.parse(ModMetadata.readText(url), url.toExternalForm()), url.toExternalForm());
        } catch (IOException ex) {
            throw new UncheckedIOException("Could not read " + url, ex);
        }
    }
}
