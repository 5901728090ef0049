/*
 * Handles clicks in the sand farmer menu, found by its configured title, and cancels every click
 * made there. The boy and digger farmer items and the page-up and page-down items open other
 * farmer menus through Guis. The configured autocraft item, when autocraft is on, passes the sand
 * farmer recipe and item to the shared BoyFarmerInvClick.autoCraft. The three farmer items are
 * built from the config once, when the listener is constructed.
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

public class SandFarmerInvClick implements Listener {
    private NextFarmers plugin;
    private Farmers farmers;
    private BoyFarmerInvClick boyFarmerInvClick;
    private Guis guis;
    private API handler;
    private ItemStack boyfarmer;
    private ItemStack sandfarmer;
    private ItemStack diggerfarmer;

    public SandFarmerInvClick(NextFarmers nextFarmers, Farmers farmers, BoyFarmerInvClick boyFarmerInvClick, Guis guis) {
        this.plugin = nextFarmers;
        this.farmers = farmers;
        this.boyFarmerInvClick = boyFarmerInvClick;
        this.guis = guis;
        this.boyfarmer = farmers.createFarmer("Boyfarmer");
        this.sandfarmer = farmers.createFarmer("Sandfarmer");
        this.diggerfarmer = farmers.createFarmer("Diggerfarmer");
        // Same threshold as NextFarmers.onEnable: a server reporting minor version 8 gets
        // Handler_1_8, and one reporting 13 or above gets Handler_1_19.
        if (this.plugin.versionNumber < 13) {
            this.handler = new Handler_1_8();
        } else {
            this.handler = new Handler_1_19();
        }
    }

    @EventHandler
    private void onInvClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        // Clicks in any inventory whose title differs, ignoring case, from the colour-translated
        // configured name return here uncancelled.
        if (!e.getView().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("General.Guis.SandfarmerGuiName")))) return;
        if (e.getCurrentItem() != null) {
            if (e.getCurrentItem().hasItemMeta()) {
                // isSimilar compares type and meta but ignores stack size, so a stack of several
                // farmers still matches.
                if (e.getCurrentItem().isSimilar(boyfarmer)) guis.openGui(p, "Boyfarmer", "boyfarmer.yml", false);
                else if (e.getCurrentItem().isSimilar(diggerfarmer)) guis.openGui(p, "Diggerfarmer", "diggerfarmer.yml", false);
                else if (handler.materialComparison(e, plugin.getConfig().getString("General.Guis.page-up-item"))) {
                    guis.openGui(p, "Diggerfarmer", "diggerfarmer.yml", false);
                } else if (handler.materialComparison(e, plugin.getConfig().getString("General.Guis.page-down-item"))) {
                    guis.openGui(p, "Boyfarmer", "boyfarmer.yml", false);
                } else if (e.getCurrentItem().getType() == Material.matchMaterial(plugin.getConfig().getString("General.Autocraft-item")) && plugin.getConfig().getBoolean("General.Autocraft")) {
                    // The three recipe rows are joined in order, so rows "SSS", "SDS" and "SSS"
                    // become "SSSSDSSSS".
                    String shape = plugin.getConfig().getString("Sandfarmer.Shape.first") + plugin.getConfig().getString("Sandfarmer.Shape.second") + plugin.getConfig().getString("Sandfarmer.Shape.third");
                    // These are passed as config paths rather than resolved values.
                    String ingredientsKey = "Sandfarmer.Ingredients.key";
                    String ingredientsItem = "Sandfarmer.Ingredients.item";
                    String message = plugin.getMessages().getString("sandfarmer-create");
                    boyFarmerInvClick.autoCraft(p, e, shape, ingredientsKey, ingredientsItem, sandfarmer, message);
                }
                // Cancelled whichever branch ran; the else branches below also cancel clicks on
                // meta-less items and on empty slots, so nothing can be moved out of this menu.
                e.setCancelled(true);
            } else e.setCancelled(true);
        } else {
            e.setCancelled(true);
        }
    }
}
