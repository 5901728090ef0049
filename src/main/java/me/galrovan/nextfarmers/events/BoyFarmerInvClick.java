/*
 * Handles clicks inside the boy farmer gui, which is recognised by its configured title. Clicking
 * the sand or digger farmer item, or the configured page-up or page-down item, opens one of the
 * other farmer guis. Clicking the autocraft item while autocrafting is enabled crafts boy farmers
 * from the player's inventory, using the shape and ingredients under Boyfarmer in the config.
 * Every handled click is cancelled, so no item can be taken out of the gui, and the version
 * handler supplies the material test and the crafting sound.
 */
package me.galrovan.nextfarmers.events;

import java.util.HashMap;
import java.util.Map;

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

public class BoyFarmerInvClick implements Listener {

    private NextFarmers plugin;
    private Farmers farmers;
    private Guis guis;
    /**
     * Chosen in the constructor with the cut-off versionNumber < 13. autoCraft replaces it before
     * playing a sound using the same cut-off, and that replacement stays in the field for later
     * clicks.
     */
    private API handler;
    private ItemStack boyfarmer;
    private ItemStack sandfarmer;
    private ItemStack diggerfarmer;

    public BoyFarmerInvClick(NextFarmers plugin, Farmers farmers, Guis guis){
        this.plugin = plugin;
        this.farmers = farmers;
        this.guis = guis;
        this.boyfarmer = farmers.createFarmer("Boyfarmer");
        this.sandfarmer = farmers.createFarmer("Sandfarmer");
        this.diggerfarmer = farmers.createFarmer("Diggerfarmer");
        if(this.plugin.versionNumber < 13){
            this.handler = new Handler_1_8();
        }else
            this.handler = new Handler_1_19();
    }

    @EventHandler
    private void onInvClick(InventoryClickEvent e){
        Player player = (Player) e.getWhoClicked();

        // Clicks in any other inventory are left alone; the title is compared after translating &
        // colour codes, ignoring case.
        if(!e.getView().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("General.Guis.BoyfarmerGuiName")))) return;
        else{
            // Empty slots and items without meta are only cancelled and never acted on.
            if(e.getCurrentItem()!=null){
                if(!e.getCurrentItem().hasItemMeta()){
                    e.setCancelled(true);
                    return;
                }
            }else {
                e.setCancelled(true);
                return;
            }
        }
        if(e.getCurrentItem().isSimilar(sandfarmer)){
            guis.openGui(player, "Sandfarmer", "sandfarmer.yml", false);
        }else if(e.getCurrentItem().isSimilar(diggerfarmer)){
            guis.openGui(player, "Diggerfarmer", "diggerfarmer.yml", false);
        }else if(handler.materialComparison(e, plugin.getConfig().getString("General.Guis.page-up-item"))){
            guis.openGui(player, "Sandfarmer", "sandfarmer.yml", false);
        }else if(handler.materialComparison(e, plugin.getConfig().getString("General.Guis.page-down-item"))){
            guis.openGui(player, "Diggerfarmer", "diggerfarmer.yml", false);
        }else if(e.getCurrentItem().getType() == Material.matchMaterial(plugin.getConfig().getString("General.Autocraft-item")) && plugin.getConfig().getBoolean("General.Autocraft")){
            // The three rows are joined into one string that is read cell by cell; for example,
            // SSS + SDS + SSS gives SSSSDSSSS, so each row is expected to hold three characters.
            String shape = plugin.getConfig().getString("Boyfarmer.Shape.first") + plugin.getConfig().getString("Boyfarmer.Shape.second") + plugin.getConfig().getString("Boyfarmer.Shape.third");
            String ingredientsKey = "Boyfarmer.Ingredients.key";
            String ingredientsItem = "Boyfarmer.Ingredients.item";
            String message = ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("boyfarmer-create"));
            autoCraft(player, e, shape, ingredientsKey, ingredientsItem, boyfarmer, message);
        }
        e.setCancelled(true);
    }


    /**
     * Checks the player's inventory against one recipe, then crafts once on a left click, or
     * repeatedly on a shift click until an ingredient runs short. Each farmer goes into the
     * inventory, or is dropped at the player's feet when there is no room. A right click without
     * shift crafts nothing and sends no message.
     */
    public void autoCraft(Player player, InventoryClickEvent e, String shape, String ingredientsKey, String ingredientsItem, ItemStack farmer, String message) {

        // materialByKey maps a shape character to its material, materialByIndex an ingredient index
        // to its material, and counts holds how many of each material one craft uses. itemStacks is the
        // 3x3 grid in row order.
        Map<Character, Material> materialByKey = new HashMap<>();
        Map<Material, Integer> counts = new HashMap<>();
        Map<Integer, Material> materialByIndex = new HashMap<>();
        ItemStack[] itemStacks = new ItemStack[9];
        char ingChar;
        char ch;
        boolean havespace = true;

        for(int i = 0; i<=8; i++){
            // Only indices with both a key and an item are used, and the key's first character is
            // the one looked up in the shape.
            if(plugin.getConfig().contains(ingredientsKey+i) && plugin.getConfig().contains(ingredientsItem+i)){
                ingChar = plugin.getConfig().getString(ingredientsKey+i).charAt(0);
                materialByKey.put(ingChar, Material.matchMaterial(plugin.getConfig().getString(ingredientsItem+i)));
                materialByIndex.put(i, Material.matchMaterial(plugin.getConfig().getString(ingredientsItem+i)));
            }
        }

        // shape must hold at least nine characters; a cell whose character is not a configured key
        // stays null.
        for(int i = 0; i<=8; i++){
            ch = shape.charAt(i);
            if(materialByKey.containsKey(ch)){
                itemStacks[i] = new ItemStack(materialByKey.get(ch), 1);
            }
        }

        // Every cell is read here, so each shape character is expected to be a configured key. For
        // SSSSDSSSS with S as sand and D as diamond, this gives counts of sand=8 and diamond=1.
        for(int i = 0; i<=8; i++){
           if(materialByKey.containsValue(itemStacks[i].getType())){
               if(!counts.containsKey(itemStacks[i].getType())){
                   counts.put(itemStacks[i].getType(), 1);
               }else{
                   int count = counts.get(itemStacks[i].getType());
                   count++;
                   counts.put(itemStacks[i].getType(), count);
               }
           }
        }

        int checkitems = 0;

        // Looks up materialByIndex from 0 to counts.size()-1, so ingredients must be numbered from 0
        // with no gaps and one index per distinct material. With key0 as S and key1 as D, the loop
        // checks for 8 sand and 1 diamond, and checkitems becomes 1 at the first short material.
        for(int i = 0; i<=counts.size()-1; i++){
            ItemStack item = new ItemStack(materialByIndex.get(i));
            if(!player.getInventory().containsAtLeast(item, counts.get(item.getType()))){
                checkitems++;
                break;
            }
        }

        if(checkitems == 0){
            if (e.isShiftClick()) {
                int haveitems = 0;
                int count = 0;
                // Each round rechecks all ingredients and crafts only if none is short. For
                // example, 20 sand and 3 diamonds allow two rounds using 16 sand and 2 diamonds;
                // the third round finds sand short, so count ends at 2.
                while (haveitems == 0) {

                    for (int i = 0; i <= counts.size() - 1; i++) {
                        ItemStack item = new ItemStack(materialByIndex.get(i));
                        if (!player.getInventory().containsAtLeast(item, counts.get(item.getType()))) {
                            haveitems++;
                        }
                    }

                    if (haveitems == 0) {

                        // Each grid stack has amount 1, so this removes exactly one recipe's
                        // worth, such as 8 sand and 1 diamond.
                        player.getInventory().removeItem(itemStacks);
                        int foundspace = 0;

                        // looks for a farmer stack that is not full yet, skipping the armour and off-hand slots
                        for (int i = 0; i < player.getInventory().getSize() - 5; i++) {
                            if (player.getInventory().getItem(i) != null && player.getInventory().getItem(i).isSimilar(farmer) && player.getInventory().getItem(i).getAmount() < farmer.getMaxStackSize()) {

                                foundspace++;
                                break;
                            }
                        }

                        if (player.getInventory().firstEmpty() == -1) {//inventory is completely full
                            // With no partial farmer stack found, the farmer is dropped and
                            // havespace is cleared, which sends the not-enough-space message after
                            // crafting.
                            if (foundspace == 0) {
                                havespace = false;
                                player.getWorld().dropItem(player.getLocation(), farmer);//drops the items on floor
                            } else {
                                if (foundspace > 0) {
                                    player.getInventory().addItem(farmer);
                                }
                            }

                        } else {
                            player.getInventory().addItem(farmer);
                        }

                        count++;

                    }

                }

                // The message ends with the number crafted in this shift click.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', message) + count);
                if(plugin.versionNumber < 13){
                    this.handler = new Handler_1_8();
                    handler.playCraftSound(player);
                }else {
                    this.handler = new Handler_1_19();
                    handler.playCraftSound(player);
                }

            } else if (e.isLeftClick()) {

                // A single craft, using the same remove, space check and give as one shift-click
                // round.
                player.getInventory().removeItem(itemStacks);
                int foundspace = 0;

                for (int i = 0; i < player.getInventory().getSize() - 5; i++) {
                    if (player.getInventory().getItem(i) != null && player.getInventory().getItem(i).isSimilar(farmer) && player.getInventory().getItem(i).getAmount() < farmer.getMaxStackSize()) {

                        foundspace++;
                        break;
                    }
                }

                if (player.getInventory().firstEmpty() == -1) {
                    if (foundspace == 0) {
                        havespace = false;
                        player.getWorld().dropItem(player.getLocation(), farmer);//drops the items on floor
                    } else {
                        if (foundspace > 0) {
                            player.getInventory().addItem(farmer);
                        }
                    }

                } else {
                    player.getInventory().addItem(farmer);
                }

                player.sendMessage(ChatColor.translateAlternateColorCodes('&', message) + "1");
                if(plugin.versionNumber < 13){
                    this.handler = new Handler_1_8();
                    handler.playCraftSound(player);
                }else {
                    this.handler = new Handler_1_19();
                    handler.playCraftSound(player);
                }

            }

        }else {
            // Sent when any ingredient is short; nothing is removed in that case.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("not-enough-items")));
        }

        // havespace is only cleared by a drop, so this message follows a craft in which at least
        // one farmer landed on the ground.
        if(!havespace) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("not-enough-space")));
        }

        materialByIndex.clear(); materialByKey.clear(); counts.clear();
    }

}
