/* Stand-in for the sounds the plug-in plays: the 1.8 name and the 1.9+ name. */
package org.bukkit;

public enum Sound {
    ORB_PICKUP, ENTITY_EXPERIENCE_ORB_PICKUP
}
