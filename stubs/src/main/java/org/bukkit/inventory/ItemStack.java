/* Stand-in for an item stack: material, amount, 1.8 data value and meta. isSimilar ignores the amount. */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private final short damage;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    public MaterialData getData() {
        return new MaterialData(type, (byte) damage);
    }

    public ItemMeta getItemMeta() {
        // Always plain ItemMeta here, while Bukkit gives the meta type that fits the material,
        // such as skull or book meta.
        return type == Material.AIR ? null : meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null || itemMeta.isEmpty() ? null : itemMeta.clone();
        return true;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        ItemMeta itemMeta = getItemMeta();
        itemMeta.addEnchant(enchantment, level, true);
        setItemMeta(itemMeta);
    }

    public boolean isSimilar(ItemStack other) {
        return other != null && other.type == type && other.damage == damage && Objects.equals(other.meta, meta);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, damage);
        copy.setItemMeta(meta);
        return copy;
    }

    @Override
    public String toString() {
        return type + " x" + amount + (meta != null && meta.getDisplayName() != null ? " \"" + ChatColor.stripColor(meta.getDisplayName()) + "\"" : "");
    }

    // written as Bukkit writes an item stack
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        // Bukkit's own serialize leaves this key out and its YAML writer adds it.
        map.put("==", "org.bukkit.inventory.ItemStack");
        map.put("type", type.name());
        if (damage != 0) map.put("damage", damage);
        if (amount != 1) map.put("amount", amount);
        if (meta != null) map.put("meta", meta.serialize());
        return map;
    }

    public static ItemStack deserialize(Map<?, ?> map) {
        Object amount = map.get("amount"), damage = map.get("damage");
        ItemStack item = new ItemStack(Material.getMaterial(String.valueOf(map.get("type"))), amount == null ? 1 : ((Number) amount).intValue(), damage == null ? 0 : ((Number) damage).shortValue());
        if (map.get("meta") instanceof Map) item.setItemMeta(ItemMeta.deserialize((Map<?, ?>) map.get("meta")));
        return item;
    }
}
