// Bukkit API stand-in: YAML settings read on dotted paths.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<?, ?> root;

    public FileConfiguration(InputStream in) {
        // Bukkit's FileConfiguration is abstract and loaded through YamlConfiguration; here the
        // constructor parses the whole stream.
        root = new Yaml().load(in);
    }

    /** The value at a path such as messages.success, or null. */
    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public double getDouble(String path, double def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }

    public long getLong(String path, long def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }
}
