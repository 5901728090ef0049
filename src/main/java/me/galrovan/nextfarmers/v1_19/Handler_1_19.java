/*
 * Gives the plugin's version-neutral API its newer-server behaviour: a pickup sound attached to
 * the player, named particles spawned into the world, matching a clicked item against a material
 * name, and building a shaped crafting recipe from the plugin config. The recipe builder reads the
 * three shape rows and up to nine key/item pairs, then registers the recipe under a namespaced
 * key.
 */
package me.galrovan.nextfarmers.v1_19;

import me.galrovan.nextfarmers.API.API;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class Handler_1_19 implements API {
    @Override
    public void playCraftSound(Player p) {
        // The player entity itself is passed as the sound source, so no location is computed.
        p.playSound(p, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0f, 1.0f);
    }
    @Override
    public void playParticlesEffect(Location loc, Player p, String effect, int amount) {
        // Particle.valueOf needs the exact constant name and throws IllegalArgumentException for
        // any other string.
        loc.getWorld().spawnParticle(Particle.valueOf(effect), loc, amount);
    }
    @Override
    public boolean materialComparison(InventoryClickEvent e, String smaterial) {
        // Lookup is by material name, e.g. "WHEAT"; an unknown name gives null, so the comparison
        // is false.
        return e.getCurrentItem().getType() == Material.getMaterial(smaterial);
    }
    @Override
    public void createRecipe(JavaPlugin javaPlugin, String recipeName, String shape, ItemStack farmer , String path) {
        NamespacedKey key = new NamespacedKey(javaPlugin, recipeName);
        ShapedRecipe recipe = new ShapedRecipe(key, farmer);
        // Row paths are the shape prefix plus a suffix, e.g. prefix "a.shape." reads
        // "a.shape.first", "a.shape.second" and "a.shape.third".
        recipe.shape(javaPlugin.getConfig().getString(shape + "first"), javaPlugin.getConfig().getString(shape + "second"), javaPlugin.getConfig().getString(shape + "third"));
        String stringKey;
        char charKey;
        // Indices 0 to 8 cover nine possible ingredients; an index is skipped unless both its key
        // and item entries exist, and only the first character of the key is used.
        for (int i = 0; i <= 8; i++) {
            if (javaPlugin.getConfig().contains(path + "key" + i) && javaPlugin.getConfig().contains(path + "item" + i)) {
                stringKey = javaPlugin.getConfig().getString(path + "key" + i);
                charKey = stringKey.charAt(0);
                recipe.setIngredient(charKey, Material.matchMaterial(javaPlugin.getConfig().getString(path + "item" + i)));
            }
        }
        Bukkit.addRecipe(recipe);
    }
}
