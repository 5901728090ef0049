/*
 * Opens the player-facing farmer guis: Craftingi opens the general gui, and boyfarmer, sandfarmer
 * and diggerfarmer open their own gui from the matching yml file. Each command works only while
 * its General.Guis switch in the config is true; otherwise, or for any other command name, nothing
 * happens.
 */
package me.galrovan.nextfarmers.commands;

import me.galrovan.nextfarmers.guis.GeneralGui;
import me.galrovan.nextfarmers.guis.Guis;
import me.galrovan.nextfarmers.plugin.NextFarmers;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GuiCommands implements CommandExecutor {

    private NextFarmers plugin;
    private GeneralGui generalGui;
    private Guis guis;

    public GuiCommands(NextFarmers plugin, GeneralGui generalGui, Guis guis){
        this.plugin = plugin;
        this.generalGui = generalGui;
        this.guis = guis;
    }

    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {
        Player player;
        // Console senders are turned away first, so the casts to Player below cannot fail.
        if(commandSender instanceof Player) {

        }else{
            commandSender.sendMessage(ChatColor.RED+"Only players can use this command!");
            return true;
        }
        // The switch is read on every call, so toggling it and reloading the config enables or
        // disables the command at once.
        if(plugin.getConfig().getBoolean("General.Guis.General")) {
            if (command.getName().equalsIgnoreCase("Crafting" + "i")) {
                player = (Player) commandSender;
                generalGui.openGui(player);
                return true;
            }
        }
        if(plugin.getConfig().getBoolean("General.Guis.Boyfarmer")) {
            if (command.getName().equalsIgnoreCase("boyfarmer")) {
                player = (Player) commandSender;
                guis.openGui(player, "Boyfarmer", "boyfarmer.yml", false);
                return true;
            }
        }
        if(plugin.getConfig().getBoolean("General.Guis.Sandfarmer")) {
            if (command.getName().equalsIgnoreCase("sandfarmer")) {
                player = (Player) commandSender;
                guis.openGui(player, "Sandfarmer", "sandfarmer.yml", false);
                return true;
            }
        }
        if(plugin.getConfig().getBoolean("General.Guis.Diggerfarmer")) {
            if (command.getName().equalsIgnoreCase("diggerfarmer")) {
                player = (Player) commandSender;
                guis.openGui(player, "Diggerfarmer", "diggerfarmer.yml", false);
                return true;
            }
        }
        // Reached when the matching gui is switched off, so the command is silently ignored with
        // no message to the player.
        return true;
    }
}
