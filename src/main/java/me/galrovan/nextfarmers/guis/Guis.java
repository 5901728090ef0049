/*
 * Opens a farmer's menu for a player, either normal or for editing, with every config key built
 * from the farmer name. For example, openGui(p, "Boyfarmer", "boyfarmer.yml", false) reads
 * General.Guis.BoyfarmerGui-slots and General.Guis.BoyfarmerGuiName. It then fills slots from
 * Boyfarmer.0 onward in Guis/boyfarmer.yml.
 */
package me.galrovan.nextfarmers.guis;

import java.io.File;

import me.galrovan.nextfarmers.plugin.NextFarmers;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Guis {
    private NextFarmers plugin;

    public Guis(NextFarmers nextFarmers) {
        this.plugin = nextFarmers;
    }

    public void openGui(Player p, String farmerName, String fileName, boolean editableGui) {
        Inventory inv;
        // An editable menu gets "Edit" appended to its title before colour translation; size and
        // contents are the same either way.
        if (editableGui) {
            inv = Bukkit.createInventory(null, plugin.getConfig().getInt("General.Guis." + farmerName + "Gui-slots"), ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("General.Guis." + farmerName + "GuiName") + "Edit"));
        } else {
            inv = Bukkit.createInventory(null, plugin.getConfig().getInt("General.Guis." + farmerName + "Gui-slots"), ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("General.Guis." + farmerName + "GuiName")));
        }
        File file = new File(plugin.getDataFolder() + File.separator + "/Guis", fileName);
        // A new configuration is parsed on each call, so no state is kept between opens.
        FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(file);
        int slots = plugin.getConfig().getInt("General.Guis." + farmerName + "Gui-slots");
        try {
            fileConfiguration.load(file);
        } catch (Exception e) {
            p.sendMessage(ChatColor.RED + "Failed to load file: " + file.getName());
        }
        // Slots 0 to slots-1 are filled, and keys with no item leave their slot empty.
        for (int slot = 0; slot <= slots - 1; slot++) {
            inv.setItem(slot, fileConfiguration.getItemStack(farmerName + "." + slot));
        }
        p.openInventory(inv);
    }

}
