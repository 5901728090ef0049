/* Stand-in for Bukkit's static entry point: hands the calls on to the one running stand-in server. */
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static boolean addRecipe(ShapedRecipe recipe) {
        return server.recipes.add(recipe);
    }

    /**
     * The owner is ignored here, whereas Bukkit's inventory keeps it as its holder.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static Player getPlayerExact(String name) {
        for (Player player : server.players.values()) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }
}
