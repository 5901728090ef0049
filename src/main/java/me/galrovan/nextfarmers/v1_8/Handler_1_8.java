/*
 * Gives the plugin's version-neutral API its legacy-server behaviour, using numeric material ids
 * and the older sound and effect enums. Clicked items are matched by parsing an "id:data" string,
 * and shaped recipes are built from the same config layout as the newer handler but without a
 * namespaced key.
 */
package me.galrovan.nextfarmers.v1_8;

import me.galrovan.nextfarmers.API.API;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class Handler_1_8 implements API {
    @Override
    public void playCraftSound(Player p) {
        // The sound is played at the player's location rather than attached to the entity.
        p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0f, 1.0f);
    }
    @Override
    public void playParticlesEffect(Location loc, Player p, String effect, int amount) {
        // Player.playEffect shows the effect to this player only, and amount goes into the
        // effect's data argument.
        p.playEffect(loc, Effect.valueOf(effect), amount);
    }
    @Override
    public boolean materialComparison(InventoryClickEvent e, String smaterial) {
        // Expects "id:data", e.g. "12:3" gives id 12 and data 3; a missing colon throws
        // ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException.
        String materialID = smaterial.split(":")[0];
        String byteID = smaterial.split(":")[1];
        Material material = Material.getMaterial(Integer.parseInt(materialID));
        // The data value is narrowed to a byte; comparing getData results checks type and data
        // value but not stack size.
        ItemStack itemStack = new ItemStack(material, 1, (byte) Integer.parseInt(byteID));
        return e.getCurrentItem().getData().equals(itemStack.getData());
    }
    @Override
    public void createRecipe(JavaPlugin javaPlugin, String recipeName, String shape, ItemStack farmer , String path) {
        // This constructor takes no key, so the recipe is registered without a name.
        ShapedRecipe recipe = new ShapedRecipe(farmer);
        recipe.shape(javaPlugin.getConfig().getString(shape + "first"), javaPlugin.getConfig().getString(shape + "second"), javaPlugin.getConfig().getString(shape + "third"));
        String stringKey;
        char charKey;
        // Indices 0 to 8 are read; each pair must have both key and item, and only the key's first
        // character is used.
        for (int i = 0; i <= 8; i++)  {
            if (javaPlugin.getConfig().contains(path+"key"+i) && javaPlugin.getConfig().contains(path+"item"+i)) {
                stringKey = javaPlugin.getConfig().getString(path+"key"+i);
                charKey = stringKey.charAt(0);
                recipe.setIngredient(charKey, Material.matchMaterial(javaPlugin.getConfig().getString(path+"item"+i)));
            }
        }
        Bukkit.addRecipe(recipe);
    }
}
