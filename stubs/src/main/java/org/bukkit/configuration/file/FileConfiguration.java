// Stand-in for the Bukkit API: a configuration read from and written to a YAML file by snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

    public void load(File file) throws IOException {
        Object loaded = new Yaml().load(Files.readString(file.toPath()));
        map = loaded instanceof Map ? withTextKeys((Map<?, ?>) loaded) : new LinkedHashMap<>();
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(map));
    }

    /**
     * YAML reads a key such as {@code 2:} as a number; paths name every key as text.
     */
    private static Map<String, Object> withTextKeys(Map<?, ?> loaded) {
        Map<String, Object> section = new LinkedHashMap<>();
        loaded.forEach((key, value) -> section.put(String.valueOf(key), value instanceof Map ? withTextKeys((Map<?, ?>) value) : value));
        return section;
    }
}
