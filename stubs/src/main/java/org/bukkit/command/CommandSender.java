/* Stand-in for whoever runs a command: the console or a player. Messages are printed as [name] text,
 * colour codes stripped; the console and op players hold every permission, other players none. */
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public abstract class CommandSender {
    private final String name;
    private final boolean op;

    protected CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + ChatColor.stripColor(message));
    }
}
