/* Stand-in for a player who joined: a name, an inventory, a place in the world and at most one open view.
 * What the player gets is printed as [name] ... */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    private final PlayerInventory inventory = new PlayerInventory();
    private final World world;
    private InventoryView view;

    public Player(String name, boolean op, World world) {
        super(name, op);
        this.world = world;
    }

    public String getDisplayName() {
        return getName();
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        // Always the same spot, while Bukkit gives the player's real position.
        return new Location(world, 0, 64, 0);
    }

    public InventoryView getOpenInventory() {
        // Null when no gui is open, while Bukkit never gives null and returns the player's own
        // crafting view.
        return view;
    }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        return view = new InventoryView(inventory);
    }

    public void closeInventory() {
        if (view != null) {
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, view));
            view = null;
        }
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("[" + getName() + "] sound " + sound);
    }

    public void playSound(Player entity, Sound sound, float volume, float pitch) {
        playSound(entity.getLocation(), sound, volume, pitch);
    }

    public void playEffect(Location location, Effect effect, int data) {
        Bukkit.getServer().print("[" + getName() + "] effect " + effect + " " + data + " at " + location);
    }
}
