/* Stand-in for the 1.9+ particles that the shipped 1.13+ config names. */
package org.bukkit;

public enum Particle {
    VILLAGER_HAPPY
}
