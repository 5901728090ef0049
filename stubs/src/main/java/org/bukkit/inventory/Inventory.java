/* Stand-in for an inventory: a title and slots that keep copies of what they are given. */
package org.bukkit.inventory;

import org.bukkit.ChatColor;

public class Inventory {
    protected final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null ? null : item.clone();
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(ChatColor.stripColor(title));
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) out.append("\n  slot ").append(slot).append(": ").append(items[slot]);
        }
        return out.toString();
    }
}
