/* Stand-in for Bukkit's materials: those the plug-in and its shipped files name, with their 1.8 ids. */
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), BEDROCK(7), SAND(12), SANDSTONE(24), IRON_BLOCK(42), OBSIDIAN(49), CHEST(54),
    ARROW(262), DIAMOND(264), IRON_INGOT(265), FEATHER(288), EMERALD(388);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    // every material here stacks to 64
    public int getMaxStackSize() {
        return 64;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) return material;
        }
        return null;
    }

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) return material;
        }
        return null;
    }

    public static Material matchMaterial(String name) {
        return getMaterial(name.toUpperCase().replaceFirst("^MINECRAFT:", "").replaceAll("[ -]", "_"));
    }
}
