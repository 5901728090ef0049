/* Stand-in for a guild's region: the square of SIZE blocks each way around its centre. */
package net.dzikoysk.funnyguilds.guild;

import org.bukkit.Location;

public class Region {
    private final Guild guild;
    private final int x, z, size;

    public Region(Guild guild, int x, int z, int size) {
        this.guild = guild;
        this.x = x;
        this.z = z;
        this.size = size;
    }

    public Guild getGuild() {
        return guild;
    }

    boolean contains(Location location) {
        return Math.abs(location.getBlockX() - x) <= size && Math.abs(location.getBlockZ() - z) <= size;
    }
}
