/* Stand-in for a player's inventory as on 1.9+: 36 storage slots, then armour and off-hand (left empty). */
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory extends Inventory {
    private static final int STORAGE = 36;

    public PlayerInventory() {
        super(41, "Inventory");
    }

    // tops up similar stacks first, then fills empty slots; hands back what did not fit
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < stacks.length; n++) {
            // A null stack fails here with a NullPointerException, while Bukkit checks the array
            // first and throws IllegalArgumentException.
            int amount = stacks[n].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < STORAGE && amount > 0; slot++) {
                    if (pass == 0 ? stacks[n].isSimilar(items[slot]) : items[slot] == null) {
                        if (items[slot] == null) {
                            items[slot] = stacks[n].clone();
                            items[slot].setAmount(0);
                        }
                        int put = Math.min(amount, stacks[n].getMaxStackSize() - items[slot].getAmount());
                        items[slot].setAmount(items[slot].getAmount() + Math.max(put, 0));
                        amount -= Math.max(put, 0);
                    }
                }
            }
            if (amount > 0) left.put(n, withAmount(stacks[n], amount));
        }
        return left;
    }

    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < stacks.length; n++) {
            // A null stack gives a NullPointerException here, where Bukkit throws
            // IllegalArgumentException.
            int amount = stacks[n].getAmount();
            for (int slot = 0; slot < STORAGE && amount > 0; slot++) {
                if (stacks[n].isSimilar(items[slot])) {
                    int take = Math.min(amount, items[slot].getAmount());
                    items[slot].setAmount(items[slot].getAmount() - take);
                    if (items[slot].getAmount() == 0) items[slot] = null;
                    amount -= take;
                }
            }
            if (amount > 0) left.put(n, withAmount(stacks[n], amount));
        }
        return left;
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        for (int slot = 0; slot < STORAGE && amount > 0; slot++) {
            if (item.isSimilar(items[slot])) amount -= items[slot].getAmount();
        }
        return amount <= 0;
    }

    public int firstEmpty() {
        for (int slot = 0; slot < STORAGE; slot++) {
            if (items[slot] == null) return slot;
        }
        return -1;
    }

    private static ItemStack withAmount(ItemStack stack, int amount) {
        ItemStack copy = stack.clone();
        copy.setAmount(amount);
        return copy;
    }
}
