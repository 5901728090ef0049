/* Stand-in for the 1.8 effects that the shipped 1.8 config names as its particle. */
package org.bukkit;

public enum Effect {
    HAPPY_VILLAGER
}
