/* Stand-in Minecraft server, the host the plug-in runs on (no registry serves Bukkit): it loads plug-ins by
 * their plugin.yml, holds players, the flat world, commands, listeners, recipes and the scheduler, and
 * reads console lines. Its subclass org.bukkit.craftbukkit.v1_X_RN.CraftServer names the version it acts.
 * Start: java -jar <this jar> 1.8|1.12|1.16|1.19 [funnyguilds], in a folder whose plugins/ holds the jars. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dzikoysk.funnyguilds.FunnyGuilds;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = new CommandSender("console", true) { };
    private final World world = new World();
    final Map<String, Player> players = new LinkedHashMap<>();
    final List<ShapedRecipe> recipes = new ArrayList<>();
    final BukkitScheduler scheduler = new BukkitScheduler();

    protected Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.server = this;
    }

    // the server acting the given version (1.8, 1.12, 1.16 or 1.19), with the FunnyGuilds stand-in if asked
    public static Server start(String version, File folder, PrintStream out, boolean funnyGuilds) throws ReflectiveOperationException {
        Server server = (Server) Class.forName("org.bukkit.craftbukkit.v" + version.replace('.', '_') + (version.equals("1.12") ? "_R1" : "_R3") + ".CraftServer")
                .getConstructor(File.class, PrintStream.class).newInstance(folder, out);
        server.print("[INFO] Starting stand-in Minecraft server " + version);
        if (funnyGuilds) server.enable(new FunnyGuilds(), new PluginDescriptionFile("FunnyGuilds", "stand-in"), FunnyGuilds.class.getClassLoader(), null);
        return server;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(args.length > 0 ? args[0] : "1.19", new File("."), System.out, Arrays.asList(args).contains("funnyguilds"));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        server.print("[INFO] Done; type console lines");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.run(line)) {
            // each line is run as it comes
        }
        System.exit(0);
    }

    // loads and enables the plug-in whose plugin.yml the class loader holds
    public JavaPlugin load(ClassLoader loader) throws Exception {
        FileConfiguration yml = new FileConfiguration();
        yml.load(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getString("main")).getDeclaredConstructor().newInstance();
        enable(plugin, new PluginDescriptionFile(yml.getString("name"), yml.getString("version")), loader, (Map<?, ?>) yml.get("commands"));
        return plugin;
    }

    private void enable(JavaPlugin plugin, PluginDescriptionFile description, ClassLoader loader, Map<?, ?> pluginCommands) {
        plugin.init(this, description, loader);
        if (pluginCommands != null) {
            pluginCommands.forEach((name, options) -> {
                Object usage = options instanceof Map ? ((Map<?, ?>) options).get("usage") : null;
                // Only each command's name and usage are kept here; Bukkit also registers the
                // aliases, description and permission that plugin.yml gives.
                commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString(), usage == null ? null : usage.toString()));
            });
        }
        print("[INFO] Enabling " + plugin.getName() + " v" + description.getVersion());
        plugins.add(plugin);
        pluginManager.add(plugin);
        try {
            plugin.onEnable();
        } catch (Throwable t) {
            print("[SEVERE] Error occurred while enabling " + plugin.getName());
            t.printStackTrace(out);
        }
    }

    public void print(String line) {
        out.println(line);
    }

    public File getFolder() {
        return folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    // runs one console line; false once the server stops
    public boolean run(String line) {
        String[] a = line.trim().split("\\s+");
        Player player = a.length > 1 ? players.get(a[1]) : null;
        try {
            if (line.startsWith("/")) {
                dispatch(console, line.substring(1));
            } else if (a[0].endsWith(":") && line.contains("/")) {
                dispatch(players.get(a[0].substring(0, a[0].length() - 1)), line.substring(line.indexOf('/') + 1));
            } else if (a[0].equals("join")) {
                players.put(a[1], new Player(a[1], a.length > 2 && a[2].equals("op"), world));
                print(a[1] + " joined the game");
            } else if (a[0].equals("recipes")) {
                for (ShapedRecipe recipe : recipes) print("recipe " + recipe);
            } else if (a[0].equals("inv")) {
                print(player.getInventory().toString());
            } else if (a[0].equals("give")) {
                print("left over: " + player.getInventory().addItem(new ItemStack(Material.matchMaterial(a[2]), Integer.parseInt(a[3]))).values());
            } else if (a[0].equals("view")) {
                // A null view prints "no view open" here; Bukkit's getOpenInventory is never null
                // and gives the player's own crafting view when nothing else is open.
                print(player.getOpenInventory() == null ? "no view open" : player.getOpenInventory().getTopInventory().toString());
            } else if (a[0].equals("click")) {
                InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(a[2]), a.length > 3 ? a[3] : "left");
                pluginManager.callEvent(event);
                print("click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
            } else if (a[0].equals("put")) {
                Inventory top = player.getOpenInventory().getTopInventory();
                top.setItem(Integer.parseInt(a[2]), player.getInventory().getItem(Integer.parseInt(a[3])));
                player.getInventory().setItem(Integer.parseInt(a[3]), null);
            } else if (a[0].equals("close")) {
                player.closeInventory();
            } else if (a[0].equals("place")) {
                place(player, Integer.parseInt(a[2]), world.getBlockAt(Integer.parseInt(a[3]), Integer.parseInt(a[4]), Integer.parseInt(a[5])));
            } else if (a[0].equals("tick")) {
                scheduler.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            } else if (a[0].equals("column")) {
                print(world.column(Integer.parseInt(a[1]), Integer.parseInt(a[2])));
            } else if (a[0].equals("guild")) {
                FunnyGuilds.getInstance().addGuild(a);
            } else if (a[0].equals("stop")) {
                // Plug-ins are disabled here in the order they were enabled; Bukkit's plugin
                // manager disables them in reverse order.
                for (JavaPlugin plugin : plugins) {
                    print("[INFO] Disabling " + plugin.getName());
                    plugin.onDisable();
                }
                return false;
            } else if (!line.trim().isEmpty()) {
                print("Unknown console line: " + line);
            }
        } catch (Exception e) {
            e.printStackTrace(out);
        }
        return true;
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        // Only a plain command name is found here; Bukkit also accepts it with the plugin's
        // prefix, such as nextfarmers:farmers.
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // the held block is set in the world, then the place event; a cancelled place is undone
    private void place(Player player, int from, Block block) {
        ItemStack hand = player.getInventory().getItem(from);
        Material before = block.getType();
        block.setType(hand.getType());
        BlockPlaceEvent event = new BlockPlaceEvent(block, hand, player);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            block.setType(before);
            print("place cancelled");
        } else {
            hand.setAmount(hand.getAmount() - 1);
            if (hand.getAmount() == 0) player.getInventory().setItem(from, null);
        }
    }
}
