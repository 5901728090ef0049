/* Stand-in for FunnyGuilds' regions: finds the region at a place. */
package net.dzikoysk.funnyguilds.guild;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

import panda.std.Option;

public class RegionManager {
    private final List<Region> regions = new ArrayList<>();

    public void add(Region region) {
        regions.add(region);
    }

    public Option<Region> findRegionAtLocation(Location location) {
        for (Region region : regions) {
            if (region.contains(location)) return Option.of(region);
        }
        return Option.none();
    }

    public boolean isInRegion(Location location) {
        return findRegionAtLocation(location).isPresent();
    }
}
