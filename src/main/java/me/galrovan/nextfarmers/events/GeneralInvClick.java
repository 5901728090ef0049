/*
 * Handles clicks in the main menu, recognised by its title equalling General.Guis.GeneralGuiName,
 * with & colour codes translated and case ignored. Clicking one of the three farmer items opens
 * that farmer's menu and yml file through Guis. Items are matched with isSimilar against copies
 * built at construction, and every click inside the menu is cancelled.
 */
package me.galrovan.nextfarmers.events;

import me.galrovan.nextfarmers.farmers.Farmers;
import me.galrovan.nextfarmers.guis.Guis;
import me.galrovan.nextfarmers.plugin.NextFarmers;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class GeneralInvClick implements Listener {

	private NextFarmers plugin;
	private Farmers farmers;
	private Guis guis;
	
	private ItemStack boyfarmer;
	private ItemStack sandfarmer;
	private ItemStack diggerfarmer;

	public GeneralInvClick(
			NextFarmers plugin,
			Farmers farmers,
			Guis guis) {
		this.plugin = plugin;
		this.farmers = farmers;
		this.guis = guis;

		boyfarmer = farmers.createFarmer("Boyfarmer");
		sandfarmer = farmers.createFarmer("Sandfarmer");
		diggerfarmer = farmers.createFarmer("Diggerfarmer");

	}
	@EventHandler
	private void onInvClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		if (!e.getView()
				.getTitle().equalsIgnoreCase(
						ChatColor.translateAlternateColorCodes(
								'&',
								plugin.getConfig()
										.getString("General.Guis.GeneralGuiName")))) {
			return;
		}

		if (( e.getCurrentItem() != null ) && e.getCurrentItem().hasItemMeta()) {

			if (e.getCurrentItem().isSimilar(boyfarmer)) {
				guis.openGui(p, "Boyfarmer", "boyfarmer.yml", false);
			} else if (e.getCurrentItem().isSimilar(sandfarmer)) {
				guis.openGui(p, "Sandfarmer", "sandfarmer.yml", false);
			} else if (e.getCurrentItem().isSimilar(diggerfarmer)) {
				guis.openGui(p, "Diggerfarmer", "diggerfarmer.yml", false);
			}
			
			// Cancels whether or not an item matched, so other items with meta cannot be taken
			// either.
			e.setCancelled(true);
			return;
		} else {
			// Empty slots and items without meta are cancelled as well.
			e.setCancelled(true);
		}
	}
}
