/*
 * Saves edited menu layouts when a player closes an inventory whose title is one of the four
 * configured GUI names plus "Edit". onInvClose picks a section prefix from the title. buildGui
 * maps that prefix to a yml file under the Guis data folder, writes every slot into it and reports
 * to the player whether saving worked. The file and its loaded configuration live in fields that
 * each close overwrites.
 */
package me.galrovan.nextfarmers.events;

import java.io.File;
import java.io.IOException;

import me.galrovan.nextfarmers.plugin.NextFarmers;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class InvClose implements Listener {

	private NextFarmers plugin;
	/**
	 * Set by buildGui on each call and used only within that call.
	 */
	private File file;
	private FileConfiguration fileConfiguration;


	public InvClose(NextFarmers plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	private void onInvClose(InventoryCloseEvent e) {

		// A 27-slot inventory yields slots 0 to 26 in buildGui.
		int slots = e.getInventory().getSize();

		// The literal suffix "Edit" is appended before colour codes are translated, so a name of
		// "&aMenu" matches the title "§aMenuEdit", ignoring case.
		if (e.getView()
				.getTitle().equalsIgnoreCase(
						ChatColor.translateAlternateColorCodes(
								'&',
								plugin.getConfig()
										.getString("General.Guis.GeneralGuiName") + "Edit"))) {


			buildGui(slots, e, "General.");

		} else if (e.getView()
				.getTitle().equalsIgnoreCase(
						ChatColor.translateAlternateColorCodes(
								'&', 
								plugin.getConfig()
										.getString("General.Guis.BoyfarmerGuiName") + "Edit"))) {

			buildGui(slots, e, "Boyfarmer.");

		} else if (e.getView()
				.getTitle().equalsIgnoreCase(
						ChatColor.translateAlternateColorCodes(
								'&', 
								plugin.getConfig()
										.getString("General.Guis.SandfarmerGuiName") + "Edit"))) {

			buildGui(slots, e, "Sandfarmer.");


		} else if (e.getView()
				.getTitle().equalsIgnoreCase(
						ChatColor.translateAlternateColorCodes(
								'&', 
								plugin.getConfig()
										.getString(
												"General.Guis.DiggerfarmerGuiName") + "Edit"))) {

			buildGui(slots, e, "Diggerfarmer.");

		}

	}



	private void buildGui(int slots, InventoryCloseEvent e, String path) {

		Player p = (Player) e.getPlayer();


		// Handles exactly the four prefixes that onInvClose passes.
		switch (path) {
			case "General.":
				file = new File(plugin.getDataFolder() + File.separator + "/Guis",
						"general.yml");
				fileConfiguration = YamlConfiguration.loadConfiguration(file);
				break;
			case "Boyfarmer.":
				file = new File(plugin.getDataFolder() + File.separator + "/Guis",
						"boyfarmer.yml");
				fileConfiguration = YamlConfiguration.loadConfiguration(file);
				break;
			case "Sandfarmer.":
				file = new File(plugin.getDataFolder() + File.separator + "/Guis",
						"sandfarmer.yml");
				fileConfiguration = YamlConfiguration.loadConfiguration(file);
				break;
			case "Diggerfarmer.":
				file = new File(plugin.getDataFolder() + File.separator + "/Guis",
						"diggerfarmer.yml");
				fileConfiguration = YamlConfiguration.loadConfiguration(file);
				break;
		}

		// move items to a corresponding path in config
		for (int slot = 0; slot <= slots - 1; slot++) {
			ItemStack itemStack = e.getInventory().getItem(slot);

			// Each key is the prefix plus the slot index, so slot 5 in the Boyfarmer editor
			// becomes "Boyfarmer.5". An empty slot gives null, which removes that key.
			fileConfiguration.set(path + slot, itemStack);
		}

		try {
			fileConfiguration.save(file);
		} catch (IOException exception) {
			p.sendMessage(ChatColor.RED + "Failed to save file: " + file.getName());
			return;

		}

		p.sendMessage(ChatColor.GREEN + "Gui was saved succesfully!");

	}

}
