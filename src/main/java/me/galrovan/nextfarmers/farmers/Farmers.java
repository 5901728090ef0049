/*
 * Builds a farmer item from the config section named by path: its material, colour-translated name
 * and lore, and one enchantment at a configured level. For example, "Sandfarmer" reads
 * Sandfarmer.Item, Sandfarmer.Name, Sandfarmer.Lore, Sandfarmer.Enchant and Sandfarmer.Enchantlvl.
 */
package me.galrovan.nextfarmers.farmers;

import java.util.ArrayList;

import me.galrovan.nextfarmers.plugin.NextFarmers;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Farmers {
    private NextFarmers plugin;

    public Farmers(NextFarmers nextFarmers) {
        this.plugin = nextFarmers;
    }

    public ItemStack createFarmer(String path) {
        ItemStack farmer = new ItemStack(Material.matchMaterial(plugin.getConfig().getString(path + ".Item")));
        ItemMeta meta = farmer.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(path + ".Name")));
        ArrayList<String> lore = new ArrayList<>();
        for (String configLore : plugin.getConfig().getStringList(path + ".Lore")) {
            lore.add(ChatColor.translateAlternateColorCodes('&', configLore));
        }
        meta.setLore(lore);
        farmer.setItemMeta(meta);
        // addUnsafeEnchantment skips Bukkit's level and item checks, so any configured level is
        // applied to any material.
        farmer.addUnsafeEnchantment(Enchantment.getByName(plugin.getConfig().getString(path + ".Enchant")), plugin.getConfig().getInt(path + ".Enchantlvl"));
        return farmer;
    }
}
