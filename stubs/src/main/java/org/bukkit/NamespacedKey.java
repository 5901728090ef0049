/* Stand-in for Bukkit's recipe keys: the plug-in's name and a key, lower case. */
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public final class NamespacedKey {
    private final String key;

    public NamespacedKey(JavaPlugin plugin, String key) {
        this.key = (plugin.getName() + ":" + key).toLowerCase();
    }

    @Override
    public String toString() {
        return key;
    }
}
