/*
 * Handles clicks inside the Diggerfarmer menu, recognised by its title equalling the configured
 * DiggerfarmerGuiName, with & colour codes translated and case ignored. A clicked item with meta
 * either switches to the Boyfarmer or Sandfarmer menu through Guis, or, for the configured
 * autocraft item, passes the Diggerfarmer recipe to BoyFarmerInvClick.autoCraft. Every click in
 * this menu is cancelled.
 */
package me.galrovan.nextfarmers.events;

import me.galrovan.nextfarmers.API.API;
import me.galrovan.nextfarmers.farmers.Farmers;
import me.galrovan.nextfarmers.guis.Guis;
import me.galrovan.nextfarmers.plugin.NextFarmers;
import me.galrovan.nextfarmers.v1_19.Handler_1_19;
import me.galrovan.nextfarmers.v1_8.Handler_1_8;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class DiggerFarmerInvClick implements Listener {

	private NextFarmers plugin;
	private Farmers farmers;
	private BoyFarmerInvClick boyFarmerInvClick;
	private Guis guis;
	private API handler;
	
	/**
	 * Built once at construction and compared with isSimilar on each click.
	 */
	private ItemStack boyfarmer;
	private ItemStack sandfarmer;
	private ItemStack diggerfarmer;

	public DiggerFarmerInvClick(
			NextFarmers plugin,
			Farmers farmers,
			BoyFarmerInvClick boyFarmerInvClick,
			Guis guis) {
		this.plugin = plugin;
		this.farmers = farmers;
		this.boyFarmerInvClick = boyFarmerInvClick;
		this.guis = guis;

		boyfarmer = farmers.createFarmer("Boyfarmer");
		sandfarmer = farmers.createFarmer("Sandfarmer");
		diggerfarmer = farmers.createFarmer("Diggerfarmer");

		// Version numbers below 13 get the 1.8 handler: 12 gives Handler_1_8, and 13 or above
		// gives Handler_1_19.
		if (plugin.versionNumber < 13) {
			handler = new Handler_1_8();
		} else {
			handler = new Handler_1_19();
		}
	}


	@SuppressWarnings("deprecation")
	@EventHandler
	private void onInvClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		if (!e.getView()
				.getTitle().equalsIgnoreCase(
						ChatColor.translateAlternateColorCodes(
								'&',
								plugin.getConfig()
										.getString("General.Guis.DiggerfarmerGuiName")))) {
			return;
		}

		if (( e.getCurrentItem() != null ) && e.getCurrentItem().hasItemMeta()) {

			// The isSimilar checks run before the material checks, so a farmer item opens its own
			// menu even if its material matches a page or autocraft item.
			if (e.getCurrentItem().isSimilar(boyfarmer)) {
				guis.openGui(p, "Boyfarmer", "boyfarmer.yml", false);
				
			} else if (e.getCurrentItem().isSimilar(sandfarmer)) {
				guis.openGui(p, "Sandfarmer", "sandfarmer.yml", false);
			} else if (handler.materialComparison(e, plugin.getConfig().getString("General.Guis.page-up-item"))) {
				guis.openGui(p, "Boyfarmer", "boyfarmer.yml", false);
			} else if (handler.materialComparison(e, plugin.getConfig().getString("General.Guis.page-down-item"))) {	
				guis.openGui(p, "Sandfarmer", "sandfarmer.yml", false);

			} else if (e.getCurrentItem().getType() == Material.matchMaterial(plugin.getConfig().getString("General.Autocraft-item"))) {

				if(plugin.getConfig().getBoolean("General.Autocraft")) {
					// Joins the three configured rows into one string: rows "AB ", " C " and "AAA"
					// give "AB  C AAA". The ingredient keys are passed as config paths, not as
					// values.
					String shape = plugin.getConfig().getString("Diggerfarmer.Shape.first") + plugin.getConfig().getString("Diggerfarmer.Shape.second") + plugin.getConfig().getString("Diggerfarmer.Shape.third");
					String ingredientsKey = "Diggerfarmer.Ingredients.key";
					String ingredientsItem = "Diggerfarmer.Ingredients.item";
					String message = plugin.getMessages().getString("diggerfarmer-create");

					boyFarmerInvClick.autoCraft(p, e, shape, ingredientsKey, ingredientsItem, diggerfarmer, message);
				}
			}


			// Runs whether or not any branch matched, so every item with meta stays in place.
			e.setCancelled(true);
			return;
		} else {
			// Clicks on empty slots or on items without meta are cancelled too.
			e.setCancelled(true);
		}
	}

	

}
