/* Stand-in for an item's meta: display name, lore and enchantments, compared by value. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
    }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // The ignoreLevelRestriction flag is ignored and only a newly added enchantment gives
        // true, unlike CraftBukkit, which refuses levels out of range unless told to ignore them
        // and also gives true when a level changes.
        return enchants.put(enchantment, level) == null;
    }

    public boolean isEmpty() {
        return displayName == null && lore == null && enchants.isEmpty();
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.enchants = new LinkedHashMap<>(enchants);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemMeta)) return false;
        ItemMeta meta = (ItemMeta) other;
        return Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore) && enchants.equals(meta.enchants);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants);
    }

    // written as Bukkit writes an item's meta
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("==", "ItemMeta");
        map.put("meta-type", "UNSPECIFIC");
        if (displayName != null) map.put("display-name", displayName);
        if (lore != null) map.put("lore", lore);
        if (!enchants.isEmpty()) {
            Map<String, Integer> names = new LinkedHashMap<>();
            enchants.forEach((enchantment, level) -> names.put(enchantment.name(), level));
            map.put("enchants", names);
        }
        return map;
    }

    public static ItemMeta deserialize(Map<?, ?> map) {
        ItemMeta meta = new ItemMeta();
        meta.displayName = (String) map.get("display-name");
        List<String> lore = new ArrayList<>();
        if (map.get("lore") instanceof List) for (Object line : (List<?>) map.get("lore")) lore.add(String.valueOf(line));
        meta.setLore(lore);
        if (map.get("enchants") instanceof Map) {
            ((Map<?, ?>) map.get("enchants")).forEach((name, level) -> meta.enchants.put(Enchantment.getByName(String.valueOf(name)), ((Number) level).intValue()));
        }
        return meta;
    }
}
