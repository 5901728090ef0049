/* Stand-in for the event of a player's view being closed. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent {
    private final Player player;
    private final InventoryView view;

    public InventoryCloseEvent(Player player, InventoryView view) {
        this.player = player;
        this.view = view;
    }

    /**
     * Bukkit's getPlayer returns a HumanEntity; this stub returns a Player.
     */
    public Player getPlayer() {
        return player;
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }
}
