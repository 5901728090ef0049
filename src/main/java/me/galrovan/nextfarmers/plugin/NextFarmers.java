/*
 * Plugin entry point that, on enable, picks a version handler and default files by the server's
 * minor version, builds the three farmer items, and wires up recipes, commands and listeners.
 * Config files are copied from version-specific resources and renamed to common names only when
 * absent, so existing edits survive restarts. Farmers, Guis and one BoyFarmerInvClick instance are
 * created once and shared by the listeners and command executors.
 */
package me.galrovan.nextfarmers.plugin;

import java.io.File;

import me.galrovan.nextfarmers.API.API;
import me.galrovan.nextfarmers.commands.AdminCommands;
import me.galrovan.nextfarmers.commands.GuiCommands;
import me.galrovan.nextfarmers.events.BoyFarmerInvClick;
import me.galrovan.nextfarmers.events.DiggerFarmerInvClick;
import me.galrovan.nextfarmers.events.GeneralInvClick;
import me.galrovan.nextfarmers.events.InvClose;
import me.galrovan.nextfarmers.events.PlaceEvent;
import me.galrovan.nextfarmers.events.SandFarmerInvClick;
import me.galrovan.nextfarmers.farmers.Farmers;
import me.galrovan.nextfarmers.guis.GeneralGui;
import me.galrovan.nextfarmers.guis.GeneralGuiEdit;
import me.galrovan.nextfarmers.guis.Guis;
import me.galrovan.nextfarmers.updatechecker.UpdateChecker;
import me.galrovan.nextfarmers.v1_19.Handler_1_19;
import me.galrovan.nextfarmers.v1_8.Handler_1_8;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class NextFarmers extends JavaPlugin {

    private Farmers farmers;
    private GeneralGui generalGui;
    private GeneralGuiEdit generalGuiEdit;
    private Guis guis;
    private BoyFarmerInvClick boyFarmerInvClick;
    /**
     * Both are overwritten on each createFile call and hold only the last file pair.
     */
    private File saveGuisFile;
    private File mainGuisFile;
    private File customMessagesFile;
    private API handler;

    // Server package suffix such as "v1_19_R1"; the minor version is the number after the first underscore
    public String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    /**
     * For example, "v1_8_R3" gives 8 and "v1_19_R1" gives 19; values below 13 select the 1.8
     * handler and files.
     */
    public int versionNumber = Integer.parseInt(version.split("_")[1]);
    public boolean isFunnyGuildInstalled;

    @Override
        public void onEnable() {
        // Farmers reads nothing here; the first config read happens in createFarmer below, after
        // config.yml has been put in place.
        farmers = new Farmers(this);
        File mainConfig = new File(getDataFolder(), "config.yml");
        if(versionNumber < 13) {
            handler = new Handler_1_8();
            File config = new File(getDataFolder(), "config1_8.yml");
            if(!mainConfig.exists()) {
                // The resource is saved under its own name and then renamed to config.yml; when
                // config.yml already exists, both steps are skipped.
                saveResource("config1_8.yml", false);
                config.renameTo(mainConfig);
            }
            createFile("Guis/general1_8.yml", "general1_8.yml", "general.yml");
            createFile("Guis/boyfarmer1_8.yml", "boyfarmer1_8.yml", "boyfarmer.yml");
            createFile("Guis/sandfarmer1_8.yml", "sandfarmer1_8.yml", "sandfarmer.yml");
            createFile("Guis/diggerfarmer1_8.yml", "diggerfarmer1_8.yml", "diggerfarmer.yml");
        } else {
            handler = new Handler_1_19();
            File config = new File(getDataFolder(), "config1_19.yml");
            if(!mainConfig.exists()) {
                saveResource("config1_19.yml", false);
                config.renameTo(mainConfig);
            }
            // GUI defaults come in three sets: 19 and above use the 1_19 files, 13 to 18 the 1_13
            // files, and below 13 the 1_8 files, so a 1.16 server gets Handler_1_19 with 1_13
            // menus.
            if(versionNumber >= 19) {
                createFile("Guis/general1_19.yml", "general1_19.yml", "general.yml");
                createFile("Guis/boyfarmer1_19.yml", "boyfarmer1_19.yml", "boyfarmer.yml");
                createFile("Guis/sandfarmer1_19.yml", "sandfarmer1_19.yml", "sandfarmer.yml");
                createFile("Guis/diggerfarmer1_19.yml", "diggerfarmer1_19.yml", "diggerfarmer.yml");
            } else if(versionNumber >= 13 && versionNumber < 19) {
                createFile("Guis/general1_13.yml", "general1_13.yml", "general.yml");
                createFile("Guis/boyfarmer1_13.yml", "boyfarmer1_13.yml", "boyfarmer.yml");
                createFile("Guis/sandfarmer1_13.yml", "sandfarmer1_13.yml", "sandfarmer.yml");
                createFile("Guis/diggerfarmer1_13.yml", "diggerfarmer1_13.yml", "diggerfarmer.yml");
            }

        }

        customMessagesFile = new File(getDataFolder(), "messages.yml");
        // With replace set to false, an existing messages.yml is left as it is.
        saveResource("messages.yml", false);

        ItemStack boyfarmer = farmers.createFarmer("Boyfarmer");
        ItemStack sandfarmer = farmers.createFarmer("Sandfarmer");
        ItemStack diggerfarmer = farmers.createFarmer("Diggerfarmer");

        this.generalGui = new GeneralGui(this);
        this.generalGuiEdit = new GeneralGuiEdit(this);
        this.guis = new Guis(this);
        // This instance is handed to the sand and digger listeners for autoCraft; the listener
        // registered below for boy farmer menu clicks is a separate instance.
        this.boyFarmerInvClick = new BoyFarmerInvClick(this, farmers, guis);


        // Recipes need the farmer items built above, since each recipe's result is the configured
        // item.
        handler.createRecipe(this, "Boyfarmer", "Boyfarmer.Shape.", boyfarmer, "Boyfarmer.Ingredients.");
        handler.createRecipe(this, "Sandfarmer", "Sandfarmer.Shape.", sandfarmer, "Sandfarmer.Ingredients.");
        handler.createRecipe(this, "Diggerfarmer", "Diggerfarmer.Shape.", diggerfarmer, "Diggerfarmer.Ingredients.");

        // Each command gets its own executor instance, and the four menu commands share the
        // GuiCommands class.
        getCommand("Farmers").setExecutor(new AdminCommands(this, farmers, generalGuiEdit, guis));
        getCommand("Craftingi").setExecutor(new GuiCommands(this, generalGui, guis));
        getCommand("Boyfarmer").setExecutor(new GuiCommands(this, generalGui, guis));
        getCommand("Sandfarmer").setExecutor(new GuiCommands(this, generalGui, guis));
        getCommand("Diggerfarmer").setExecutor(new GuiCommands(this, generalGui, guis));

        getServer().getPluginManager().registerEvents(new PlaceEvent(this, farmers), this);
        getServer().getPluginManager().registerEvents(new InvClose(this), this);
        getServer().getPluginManager().registerEvents(new GeneralInvClick(this, farmers, guis), this);
        getServer().getPluginManager().registerEvents(new BoyFarmerInvClick(this, farmers, guis), this);
        getServer().getPluginManager().registerEvents(new SandFarmerInvClick(this, farmers, boyFarmerInvClick, guis), this);
        getServer().getPluginManager().registerEvents(new DiggerFarmerInvClick(this, farmers, boyFarmerInvClick, guis), this);

        // Records only whether a plugin by that name is loaded when this plugin enables.
        isFunnyGuildInstalled = getServer().getPluginManager().getPlugin("FunnyGuilds") != null;

        new UpdateChecker(this, 107510).getVersion(version -> {
            // Exact string comparison: any difference between the fetched and installed versions
            // is reported as an available update.
            if (this.getDescription().getVersion().equals(version)) {
                getLogger().info("There is not a new update available.");
            } else getLogger().info("There is a new update available.");
        });
    }

    // Copies the version-specific resource and renames it to the common file name, unless that file already exists
    private void createFile(String path, String name, String mainName) {
        saveGuisFile = new File(getDataFolder() + File.separator + "/Guis", name);
        mainGuisFile = new File(getDataFolder() + File.separator + "/Guis", mainName);
        if (!mainGuisFile.exists()) {
            // The resource path includes Guis/, so it lands in the same folder as saveGuisFile,
            // e.g. Guis/boyfarmer1_8.yml, which is then renamed to Guis/boyfarmer.yml.
            saveResource(path, false);
            saveGuisFile.renameTo(mainGuisFile);
        }
    }

    public FileConfiguration getMessages() {
        // The file is parsed again on every call, so edits to messages.yml apply without a
        // restart.
        return YamlConfiguration.loadConfiguration(customMessagesFile);
    }
}
