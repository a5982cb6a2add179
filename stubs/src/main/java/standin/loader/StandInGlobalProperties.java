// Stand-in for Fabric Loader: the global property store (a "blackboard") Mixin requires from its host.
package standin.loader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/** A process-wide map; null values are allowed, as Mixin stores some. */
public final class StandInGlobalProperties implements IGlobalPropertyService {
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();
    private static final Map<IPropertyKey, Object> VALUES = Collections.synchronizedMap(new HashMap<>());

    private static final class Key implements IPropertyKey {
        private final String name;

        Key(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @Override
    public IPropertyKey resolveKey(String name) {
        return KEYS.computeIfAbsent(name, Key::new);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) {
        return (T) VALUES.get(key);
    }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        VALUES.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        Object value = VALUES.get(key);
        return value != null ? (T) value : defaultValue;
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = VALUES.get(key);
        return value != null ? value.toString() : defaultValue;
    }
}
