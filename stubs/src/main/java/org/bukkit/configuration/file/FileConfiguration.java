// A stand-in for the Bukkit API: a YAML file read and written with SnakeYAML, the bundled config as defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final File file;
    private final Map<String, Object> defaults;
    private Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration(File file, InputStream defaults) {
        this.file = file;
        this.defaults = new Yaml().load(defaults);
        try (InputStream in = new FileInputStream(file)) {
            values = new Yaml().load(in);
        } catch (IOException e) {
            // No file yet: the config starts empty.
        }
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

    public String getString(String path) {
        Object value = values;
        for (String key : path.split("\\."))
            value = ((Map<?, ?>) value).get(key);
        return (String) value;
    }

    public void save() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
