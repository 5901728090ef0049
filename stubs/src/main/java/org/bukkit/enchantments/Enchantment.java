/* Stand-in for Bukkit's enchantments, looked up by their Bukkit names. */
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY, DIG_SPEED;

    public static Enchantment getByName(String name) {
        for (Enchantment enchantment : values()) {
            if (enchantment.name().equals(name)) return enchantment;
        }
        return null;
    }
}
