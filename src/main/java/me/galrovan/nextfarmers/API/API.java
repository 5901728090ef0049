/*
 * Declares the version-dependent operations a handler supplies: a crafting sound, a particle
 * effect, a test of a clicked item's material, and recipe registration.
 */
package me.galrovan.nextfarmers.API;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public interface API {

    void playCraftSound(Player player);

    void playParticlesEffect(Location l, Player player, String particles, int amount);

    boolean materialComparison(InventoryClickEvent e, String material);

    void createRecipe(JavaPlugin plugin, String recipeName, String section, ItemStack farmer, String path);
}
