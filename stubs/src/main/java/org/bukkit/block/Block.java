/* Stand-in for one block of the stand-in world. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Material getType() {
        return world.typeAt(x, y, z);
    }

    public void setType(Material type) {
        world.setTypeAt(x, y, z, type);
    }

    /**
     * Here applyPhysics is ignored; Bukkit skips neighbour physics updates when it is false.
     */
    public void setType(Material type, boolean applyPhysics) {
        setType(type);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}
