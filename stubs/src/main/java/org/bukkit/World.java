/* Stand-in for the server's one world: flat, bedrock at y 0, stone from 1 to 63, air above, no physics. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    private final Map<String, Material> changed = new HashMap<>();

    /**
     * The physics flag is ignored here, while Bukkit skips neighbour physics updates when it is
     * false.
     */
    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material typeAt(int x, int y, int z) {
        Material type = changed.get(x + " " + y + " " + z);
        if (type != null) return type;
        return y == 0 ? Material.BEDROCK : y > 0 && y < 64 ? Material.STONE : Material.AIR;
    }

    public void setTypeAt(int x, int y, int z, Material type) {
        changed.put(x + " " + y + " " + z, type);
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        Bukkit.server.print("[world] particle " + particle + " x" + count + " at " + location);
    }

    public void dropItem(Location location, ItemStack item) {
        // Only prints the drop, while Bukkit spawns an item entity in the world and returns it.
        Bukkit.server.print("[world] dropped " + item + " at " + location);
    }

    // the column's blocks top down, runs of one type folded
    String column(int x, int z) {
        StringBuilder out = new StringBuilder();
        int top = 255;
        for (int y = 255; y >= 0; y--) {
            if (y == 0 || typeAt(x, y - 1, z) != typeAt(x, y, z)) {
                out.append(out.length() == 0 ? "" : "\n").append("y ").append(y == top ? "" + y : y + "-" + top).append(' ').append(typeAt(x, y, z));
                top = y - 1;
            }
        }
        return out.toString();
    }
}
