// Stand-in for Fabric Loader: discovery and reading of the mods' fabric.mod.json files.
package standin.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the loader needs from one fabric.mod.json: its id, mixin configs and main entrypoints. */
final class ModMetadata {
    static final String FILE = "fabric.mod.json";

    final String id;
    final List<String> mixinConfigs = new ArrayList<>();
    final List<String> mainEntrypoints = new ArrayList<>();

    private ModMetadata(URL url) throws IOException {
        JsonObject root;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        }
        id = root.has("id") ? root.get("id").getAsString() : "<unnamed mod>";
        if (root.has("mixins")) {
            // An entry is a config name, or an object naming it under "config".
            for (JsonElement entry : root.getAsJsonArray("mixins")) {
                mixinConfigs.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
            }
        }
        if (root.has("entrypoints") && root.getAsJsonObject("entrypoints").has("main")) {
            // An entry is a class name, or an object naming it under "value".
            for (JsonElement entry : root.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                mainEntrypoints.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
            }
        }
    }

    /** Every fabric.mod.json visible to the given class loader, in class path order. */
    static List<ModMetadata> findAll(ClassLoader loader) {
        List<ModMetadata> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources(FILE))) {
                mods.add(new ModMetadata(url));
            }
        } catch (IOException ex) {
            throw new UncheckedIOException("Could not read " + FILE + " from the class path", ex);
        }
        return mods;
    }
}
