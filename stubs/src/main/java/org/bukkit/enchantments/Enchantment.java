/* Stand-in for the enchantments the shipped files name, looked up by their Bukkit names. */
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY;

    public static Enchantment getByName(String name) {
        for (Enchantment enchantment : values()) {
            if (enchantment.name().equals(name)) return enchantment;
        }
        return null;
    }
}
