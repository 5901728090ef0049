/* Stand-in for the event of a player clicking a slot of the open view: left, right or shift-left. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player player;
    private final InventoryView view;
    private final int slot;
    private final String click;
    private boolean cancelled;

    public InventoryClickEvent(Player player, InventoryView view, int slot, String click) {
        this.player = player;
        this.view = view;
        this.slot = slot;
        this.click = click;
    }

    public Player getWhoClicked() {
        return player;
    }

    public InventoryView getView() {
        return view;
    }

    public ItemStack getCurrentItem() {
        // Reads only the gui inventory, while Bukkit's slot can also fall in the player's own
        // inventory below.
        return view.getTopInventory().getItem(slot);
    }

    public boolean isShiftClick() {
        return click.equals("shift");
    }

    public boolean isLeftClick() {
        return click.equals("left") || click.equals("shift");
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
