/*
 * Opens the general menu: a chest inventory sized and titled from the main config, filled slot by
 * slot with items stored in Guis/general.yml.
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

public class GeneralGui {
    private NextFarmers plugin;
    private File file;
    private FileConfiguration fileConfiguration;
    private final String fileName = "general.yml";

    public GeneralGui(NextFarmers nextFarmers) {
        this.plugin = nextFarmers;
        this.file = new File(plugin.getDataFolder() + File.separator + "/Guis", fileName);
        // Loaded once here and reloaded on each open, so changes to the file show up the next time
        // the menu is opened.
        this.fileConfiguration = YamlConfiguration.loadConfiguration(file);
    }

    public void openGui(Player p) {
        Inventory inv = Bukkit.createInventory(null, plugin.getConfig().getInt("General.Guis.GeneralGui-slots"), ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("General.Guis.GeneralGuiName")));
        int slots = plugin.getConfig().getInt("General.Guis.GeneralGui-slots");
        try {
            fileConfiguration.load(file);
        } catch (Exception e) {
            p.sendMessage(ChatColor.RED + "Failed to load file: " + file.getName());
        }
        // Reads keys General.0 up to General.(slots-1); with 27 slots that is General.0 through
        // General.26, and a missing key leaves its slot empty.
        for (int slot = 0; slot <= slots - 1; slot++) {
            inv.setItem(slot, fileConfiguration.getItemStack("General." + slot));
        }
        p.openInventory(inv);
    }
}
