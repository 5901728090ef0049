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
	private File file;
	private FileConfiguration fileConfiguration;


	public InvClose(NextFarmers plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	private void onInvClose(InventoryCloseEvent e) {

		int rows = e.getInventory().getSize();

		if (e.getView()
				.getTitle().equalsIgnoreCase(
						ChatColor.translateAlternateColorCodes(
								'&',
								plugin.getConfig()
										.getString("General.Guis.GeneralGuiName") + "Edit"))) {


			buildGui(rows, e, "General.");

		} else if (e.getView()
				.getTitle().equalsIgnoreCase(
						ChatColor.translateAlternateColorCodes(
								'&', 
								plugin.getConfig()
										.getString("General.Guis.BoyfarmerGuiName") + "Edit"))) {

			buildGui(rows, e, "Boyfarmer.");

		} else if (e.getView()
				.getTitle().equalsIgnoreCase(
						ChatColor.translateAlternateColorCodes(
								'&', 
								plugin.getConfig()
										.getString("General.Guis.SandfarmerGuiName") + "Edit"))) {

			buildGui(rows, e, "Sandfarmer.");


		} else if (e.getView()
				.getTitle().equalsIgnoreCase(
						ChatColor.translateAlternateColorCodes(
								'&', 
								plugin.getConfig()
										.getString(
												"General.Guis.DiggerfarmerGuiName") + "Edit"))) {

			buildGui(rows, e, "Diggerfarmer.");

		}

	}



	private void buildGui(int rows, InventoryCloseEvent e, String path) {

		Player p = (Player) e.getPlayer();


		switch (path) {
			case "General.":
				String GeneralFileName = "general.yml";
				file = new File(plugin.getDataFolder() + File.separator + "/Guis",
						GeneralFileName);
				fileConfiguration = YamlConfiguration.loadConfiguration(file);
				break;
			case "Boyfarmer.":
				String BoyfarmerFileName = "boyfarmer.yml";
				file = new File(plugin.getDataFolder() + File.separator + "/Guis",
						BoyfarmerFileName);
				fileConfiguration = YamlConfiguration.loadConfiguration(file);
				break;
			case "Sandfarmer.":
				String SandfarmerFileName = "sandfarmer.yml";
				file = new File(plugin.getDataFolder() + File.separator + "/Guis",
						SandfarmerFileName);
				fileConfiguration = YamlConfiguration.loadConfiguration(file);
				break;
			case "Diggerfarmer.":
				String diggerfarmerFileName = "diggerfarmer.yml";
				file = new File(plugin.getDataFolder() + File.separator + "/Guis",
						diggerfarmerFileName);
				fileConfiguration = YamlConfiguration.loadConfiguration(file);
				break;
		}

		// move items to a corresponding path in config
		for (int is = 0; is <= rows - 1; is++) {
			ItemStack itemStack = e.getInventory().getItem(is);

			fileConfiguration.set(path + is, itemStack);
		}

		try {
			fileConfiguration.save(file);
		} catch (IOException exceptions) {
			p.sendMessage(ChatColor.RED + "Failed to save file: " + file.getName());
			return;

		}

		p.sendMessage(ChatColor.GREEN + "Gui was saved succesfully!");

	}

}
