/* Stand-in for a shaped crafting recipe: a result, three rows and the material of each key. */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private String[] rows;
    private final Map<Character, Material> ingredients = new LinkedHashMap<>();

    public ShapedRecipe(ItemStack result) {
        this(null, result);
    }

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public ShapedRecipe shape(String... rows) {
        // Rows are stored as given, unlike Bukkit, whose shape() rejects more than three rows or
        // rows of uneven length.
        this.rows = rows;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        if (!String.join("", rows).contains(String.valueOf(key))) throw new IllegalArgumentException("Symbol does not appear in the shape: " + key);
        ingredients.put(key, ingredient);
        return this;
    }

    @Override
    public String toString() {
        return (key == null ? "" : key + " ") + ChatColor.stripColor(result.getItemMeta().getDisplayName()) + ": " + String.join(" ", rows) + " " + ingredients;
    }
}
