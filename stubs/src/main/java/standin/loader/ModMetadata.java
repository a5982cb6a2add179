// Stand-in for Fabric Loader: discovery and reading of the mods' fabric.mod.json files.
package standin.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** What the loader needs from one fabric.mod.json: its id, server-side mixin configs and main entrypoints. */
final class ModMetadata {
    static final String FILE = "fabric.mod.json";

    final URL source;
    final String id;
    final List<String> mixinConfigs;
    final List<String> mainEntrypoints;

    private ModMetadata(URL source, String id, List<String> mixinConfigs, List<String> mainEntrypoints) {
        this.source = source;
        this.id = id;
        this.mixinConfigs = mixinConfigs;
        this.mainEntrypoints = mainEntrypoints;
    }

    /** Every fabric.mod.json visible to the given class loader, in class path order. */
    static List<ModMetadata> findAll(ClassLoader loader) {
        Set<String> seen = new LinkedHashSet<>();
        List<ModMetadata> mods = new ArrayList<>();
        try {
            Enumeration<URL> urls = loader.getResources(FILE);
            for (URL url : Collections.list(urls)) {
                if (seen.add(url.toExternalForm())) {
                    mods.add(read(url));
                }
            }
        } catch (IOException ex) {
            throw new UncheckedIOException("Could not look up " + FILE + " on the class path", ex);
        }
        return mods;
    }

    static String readText(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static ModMetadata read(URL url) {
        Map<String, Object> root;
        try {
            root = Json.asObject(Json.parse(readText(url), url.toExternalForm()), url.toExternalForm());
        } catch (IOException ex) {
            throw new UncheckedIOException("Could not read " + url, ex);
        }
        String id = root.get("id") instanceof String ? (String) root.get("id") : "<unnamed mod>";

        List<String> mixins = new ArrayList<>();
        for (Object entry : Json.asArray(root.get("mixins"), url + " \"mixins\"")) {
            if (entry instanceof String) {
                mixins.add((String) entry);
            } else {
                Map<String, Object> obj = Json.asObject(entry, url + " \"mixins\" entry");
                Object env = obj.get("environment");
                // A dedicated server skips configs meant for the client only.
                if (env == null || "*".equals(env) || "server".equals(env)) {
                    mixins.add(requireString(obj.get("config"), url + " \"mixins\" entry \"config\""));
                }
            }
        }

        List<String> main = new ArrayList<>();
        Object entrypoints = root.get("entrypoints");
        if (entrypoints != null) {
            Map<String, Object> eps = Json.asObject(entrypoints, url + " \"entrypoints\"");
            for (Object entry : Json.asArray(eps.get("main"), url + " \"entrypoints\".\"main\"")) {
                if (entry instanceof String) {
                    main.add((String) entry);
                } else {
                    Map<String, Object> obj = Json.asObject(entry, url + " \"main\" entrypoint");
                    Object adapter = obj.get("adapter");
                    if (adapter != null && !"default".equals(adapter)) {
                        throw new IllegalArgumentException("Entrypoint adapter '" + adapter + "' in " + url
                                + " is not supported by the stand-in loader");
                    }
                    main.add(requireString(obj.get("value"), url + " \"main\" entrypoint \"value\""));
                }
            }
        }
        return new ModMetadata(url, id, List.copyOf(mixins), List.copyOf(main));
    }

    private static String requireString(Object value, String what) {
        if (!(value instanceof String)) {
            throw new IllegalArgumentException(what + " must be a string");
        }
        return (String) value;
    }

    @Override
    public String toString() {
        return id + " (" + source + ")";
    }
}
