/* Stand-in for Bukkit's YAML configuration: a missing or broken file gives an empty one. */
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try {
            configuration.load(file);
        } catch (Exception ignored) {
            // Bukkit logs and goes on with an empty configuration
        }
        return configuration;
    }
}
