// A stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.*;

public class FileConfiguration {
    private final Path file;
    private final Map<String, Object> defaults;
    private Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration(Path file, Map<String, Object> defaults) throws IOException {
        this.file = file;
        this.defaults = defaults;
        if (Files.exists(file))
            values = new Yaml().load(new String(Files.readAllBytes(file), "UTF-8"));
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copy) {
        if (copy)
            merge(values, defaults);
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> to, Map<String, Object> from) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            Object old = to.putIfAbsent(e.getKey(), e.getValue());
            if (old instanceof Map && e.getValue() instanceof Map)
                merge((Map<String, Object>) old, (Map<String, Object>) e.getValue());
        }
    }

    /**
     * Bukkit falls back to defaults and gives null for a missing path. This stub reads only loaded
     * values and throws on a missing middle key.
     */
    public String getString(String path) {
        Object value = values;
        for (String key : path.split("\\."))
            value = ((Map<?, ?>) value).get(key);
        return (String) value;
    }

    public void save() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, new Yaml(options).dump(values).getBytes("UTF-8"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
