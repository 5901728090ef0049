/*
 * Handles the admin /farmers command: it gives farmer items to the sender or to a named online
 * player, reloads the config, and opens the edit views of the guis. Three farmer stacks are built
 * once in the constructor and reused for every give. giveFarmer sets a stack's amount just before
 * adding it, so each give overwrites the amount left by the previous one. Every branch answers the
 * sender with a chat message, and the permission node is read from the config on each call.
 */
package me.galrovan.nextfarmers.commands;

import me.galrovan.nextfarmers.farmers.Farmers;
import me.galrovan.nextfarmers.guis.GeneralGuiEdit;
import me.galrovan.nextfarmers.guis.Guis;
import me.galrovan.nextfarmers.plugin.NextFarmers;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AdminCommands implements CommandExecutor {

    private final NextFarmers plugin;
    private final Farmers farmers;
    private final GeneralGuiEdit generalGuiEdit;
    private final Guis guis;
    private final ItemStack boyfarmer;
    private final ItemStack sandfarmer;
    private final ItemStack diggerfarmer;

    public AdminCommands(NextFarmers plugin, Farmers farmers, GeneralGuiEdit generalGuiEdit, Guis guis){
        this.plugin = plugin;
        this.farmers = farmers;
        this.generalGuiEdit = generalGuiEdit;
        this.guis = guis;
        this.boyfarmer = farmers.createFarmer("Boyfarmer");
        this.sandfarmer = farmers.createFarmer("Sandfarmer");
        this.diggerfarmer = farmers.createFarmer("Diggerfarmer");
    }

    /**
     * Always returns true, so Bukkit never prints the usage text from plugin.yml; bad input is
     * answered by the messages below instead. Any other command name reaching this executor does
     * nothing.
     */
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if(command.getName().equalsIgnoreCase("farmers")) {
            // The node name comes from General.Perm and is read on every call, so after a reload
            // the new node applies at once.
            if(commandSender.hasPermission(plugin.getConfig().getString("General.Perm"))) {
                if (args.length == 0) {
                    correctUsage(commandSender);
                } else {
                    // The first argument picks the action, and matching ignores case, so ALL and
                    // all behave the same.
                    if (args[0].equalsIgnoreCase("all")) {
                        giveAllCommand(commandSender, args, boyfarmer, sandfarmer, diggerfarmer);
                    } else if (args[0].equalsIgnoreCase("boy")) {
                        checkArgs(commandSender, args, boyfarmer);
                    } else if (args[0].equalsIgnoreCase("sand")) {
                        checkArgs(commandSender, args, sandfarmer);
                    } else if (args[0].equalsIgnoreCase("digger")) {
                        checkArgs(commandSender, args, diggerfarmer);
                    } else if (args[0].equalsIgnoreCase("reload")) {
                        // This only refreshes values read from getConfig later; the three farmer
                        // stacks already held in the fields stay as they were built.
                        plugin.reloadConfig();
                        commandSender.sendMessage(ChatColor.GREEN + "Config reloaded");
                    } else if (args[0].equalsIgnoreCase("editgui")) {
                        // editgui needs a second argument naming the gui.
                        if (args.length == 1) {
                            commandSender.sendMessage(ChatColor.RED + "Select gui: general, boy, sand, digger");
                        } else {
                            if (commandSender instanceof Player) {
                                Player player = (Player) commandSender;
                                if (args[1].equalsIgnoreCase("general")) {
                                    generalGuiEdit.openGui(player);
                                } else if (args[1].equalsIgnoreCase("boy")) {
                                    // The last argument is true here, while GuiCommands opens the
                                    // same guis with false.
                                    guis.openGui(player, "Boyfarmer", "boyfarmer.yml", true);
                                } else if (args[1].equalsIgnoreCase("sand")) {
                                    guis.openGui(player, "Sandfarmer", "sandfarmer.yml", true);
                                } else if (args[1].equalsIgnoreCase("digger")) {
                                    guis.openGui(player, "Diggerfarmer", "diggerfarmer.yml", true);
                                } else {
                                    player.sendMessage(ChatColor.RED+"Unkown gui!");
                                }
                            }else {
                                commandSender.sendMessage(ChatColor.RED+"You cant open guis as console");
                            }
                        }
                    } else {
                        commandSender.sendMessage(ChatColor.RED + "Bad parameter!");
                    }
                }
            }else{
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("no-permission")));
            }
        }
        return true;
    }


    private void correctUsage(CommandSender commandSender){
        commandSender.sendMessage(ChatColor.RED + "Correct usage: ");
        commandSender.sendMessage(ChatColor.RED + "/farmers <boy/sand/digger/all> <amount> <nick> - gives farmer/s to a player");
        commandSender.sendMessage(ChatColor.RED + "/farmers reload - reloads config");
        commandSender.sendMessage(ChatColor.RED + "/farmers editgui <general/boy/sand/digger> - edits selected gui");
    }

    /**
     * Shared by boy, sand and digger: args[1] is the amount and an optional args[2] names the
     * receiver. For example, /farmers sand 5 Steve gives an args length of 3, so five sand farmers
     * go to Steve if he is online, and Steve is told who sent them.
     */
    private void checkArgs(CommandSender commandSender, String[] args, ItemStack farmer){
        if (args.length == 1) {
            commandSender.sendMessage(ChatColor.RED + "Enter quantity");
        } else if (args.length == 2) {
            // isInt runs first, so parseInt cannot throw here. The > 0 test rejects zero and
            // negative amounts; for example, -3 parses but is refused.
            if (isInt(args[1]) && Integer.parseInt(args[1]) > 0) {
                // With no receiver name the sender is the receiver, which the console cannot be.
                if(commandSender instanceof Player) {
                    Player player = (Player) commandSender;
                    int amount = Integer.parseInt(args[1]);
                    giveFarmer(player, farmer, amount);
                    commandSender.sendMessage(ChatColor.GRAY + "You have received: " + farmer.getItemMeta().getDisplayName() + ChatColor.GOLD + " x" + amount);
                }else{
                    commandSender.sendMessage(ChatColor.RED+"You cant give farmer to yourself as console");
                }
            } else {
                commandSender.sendMessage(ChatColor.RED + "Give the correct value!");
            }
        } else if (args.length == 3) {
            if (isInt(args[1]) && Integer.parseInt(args[1]) > 0) {
                // getPlayerExact needs the full name of an online player; a partial name or an
                // offline player yields null.
                Player player = Bukkit.getPlayerExact(args[2]);
                if (player != null) {
                    int amount = Integer.parseInt(args[1]);
                    giveFarmer(player, farmer, amount);
                    commandSender.sendMessage(ChatColor.GRAY + "You gave " + farmer.getItemMeta().getDisplayName() + ChatColor.GREEN + " x" + amount + ChatColor.GRAY + " to the player " + ChatColor.GREEN + player.getDisplayName());
                    // The receiver's message names the sender, or Console when the command came
                    // from the console.
                    if(commandSender instanceof Player) {
                        Player p = (Player) commandSender;
                        player.sendMessage(ChatColor.GRAY + "You have received " + farmer.getItemMeta().getDisplayName() + ChatColor.GOLD + " x" + amount + ChatColor.GRAY +" from " + ChatColor.GOLD + p.getDisplayName());
                    }else{
                        player.sendMessage(ChatColor.GRAY + "You have received " + farmer.getItemMeta().getDisplayName() + ChatColor.GOLD + " x" + amount + ChatColor.GRAY +" from " + ChatColor.GOLD + "Console");
                    }
                } else {
                    commandSender.sendMessage(ChatColor.RED + "Player is offline!");
                }
            } else {
                commandSender.sendMessage(ChatColor.RED + "Give the correct value!");
            }
        } else if (args.length >= 4) {
            commandSender.sendMessage(ChatColor.RED + "Too many arguments!");
        }
    }

    /**
     * Follows the same argument rules as checkArgs but gives all three kinds, with the boy stack
     * passed as farmer. For example, /farmers all 2 adds two of each, six items in all.
     */
    private void giveAllCommand(CommandSender commandSender, String[] args, ItemStack farmer, ItemStack sandFarmer, ItemStack diggerFarmer){
        if (args.length == 1) {
            commandSender.sendMessage(ChatColor.RED + "Enter quantity");
        } else if (args.length == 2) {

            if (isInt(args[1]) && Integer.parseInt(args[1]) > 0) {
                if(commandSender instanceof Player) {
                    Player player = (Player) commandSender;
                    int amount = Integer.parseInt(args[1]);
                    giveFarmer(player, farmer, amount);
                    giveFarmer(player, sandFarmer, amount);
                    giveFarmer(player, diggerFarmer, amount);
                    commandSender.sendMessage(ChatColor.GRAY + "You have received" + ChatColor.GOLD + " all " + ChatColor.GRAY +"farmers " + ChatColor.GOLD + "x" + amount);
                }else{
                    commandSender.sendMessage(ChatColor.RED+"You cant give farmer to yourself as console");
                }
            } else {
                commandSender.sendMessage(ChatColor.RED + "Give the correct value!");
            }
        } else if (args.length == 3) {
            if (isInt(args[1]) && Integer.parseInt(args[1]) > 0) {
                Player player = Bukkit.getPlayerExact(args[2]);
                farmer.setAmount(Integer.parseInt(args[1]));
                sandFarmer.setAmount(Integer.parseInt(args[1]));
                diggerFarmer.setAmount(Integer.parseInt(args[1]));
                if (player != null) {
                    int amount = Integer.parseInt(args[1]);
                    giveFarmer(player, farmer, amount);
                    giveFarmer(player, sandFarmer, amount);
                    giveFarmer(player, diggerFarmer, amount);
                    // args[1] is echoed as typed, so an input of 05 shows as x05 while 5 are
                    // given.
                    commandSender.sendMessage(ChatColor.GRAY + "You gave all farmers " + ChatColor.GREEN + "x" + args[1] + ChatColor.GRAY + " to the player " + ChatColor.GREEN + player.getDisplayName());
                    if(commandSender instanceof Player) {
                        Player p = (Player) commandSender;
                        player.sendMessage(ChatColor.GRAY + "You have received all farmers " + ChatColor.GOLD + "x" + args[1] + ChatColor.GRAY +" from " + ChatColor.GOLD + p.getDisplayName());
                    }else{
                        player.sendMessage(ChatColor.GRAY + "You have received all farmers " + ChatColor.GOLD + "x" + args[1] + ChatColor.GRAY +" from " + ChatColor.GOLD + "Console");
                    }
                } else {
                    commandSender.sendMessage(ChatColor.RED + "Player is offline!");
                }
            } else {
                commandSender.sendMessage(ChatColor.RED + "Give the correct value!");
            }
        } else if (args.length >= 4) {
            commandSender.sendMessage(ChatColor.RED + "Too many arguments!");
        }
    }

    /**
     * The amount stays on the shared field after the call, and every caller sets it again before
     * its next add. addItem spreads an amount above the max stack size over several slots, and any
     * items it hands back because they did not fit are dropped at the player's feet.
     */
    private void giveFarmer(Player player, ItemStack farmer, int amount){
        farmer.setAmount(amount);
        for (ItemStack left : player.getInventory().addItem(farmer).values()) player.getWorld().dropItem(player.getLocation(), left);
    }

    /**
     * Returns true for any text parseInt accepts, including a leading sign such as +7 or -3. Null,
     * decimals and values outside int range, such as 3000000000, land in the catch and return
     * false.
     */
    public boolean isInt(String number){
        try {
            Integer.parseInt(number);
        }catch (Throwable throwable) {
            return false;
        }
        return true;
    }
}
