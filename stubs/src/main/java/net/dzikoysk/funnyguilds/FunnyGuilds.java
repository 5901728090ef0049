/* Stand-in for the FunnyGuilds plug-in: registered as a plug-in named FunnyGuilds when the stand-in server
 * starts with "funnyguilds"; holds guilds with square regions, and a user for every player who joined. */
package net.dzikoysk.funnyguilds;

import net.dzikoysk.funnyguilds.guild.Guild;
import net.dzikoysk.funnyguilds.guild.Region;
import net.dzikoysk.funnyguilds.guild.RegionManager;
import net.dzikoysk.funnyguilds.user.UserManager;

import org.bukkit.plugin.java.JavaPlugin;

public class FunnyGuilds extends JavaPlugin {
    private static FunnyGuilds instance;
    private final RegionManager regionManager = new RegionManager();
    private final UserManager userManager = new UserManager();

    public FunnyGuilds() {
        instance = this;
    }

    public static FunnyGuilds getInstance() {
        return instance;
    }

    public RegionManager getRegionManager() {
        return regionManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    // the console line: guild NAME X Z SIZE [nobuild] MEMBER...
    public void addGuild(String[] line) {
        boolean noBuild = line.length > 5 && line[5].equals("nobuild");
        Guild guild = new Guild(line[1], !noBuild);
        regionManager.add(new Region(guild, Integer.parseInt(line[2]), Integer.parseInt(line[3]), Integer.parseInt(line[4])));
        for (int i = noBuild ? 6 : 5; i < line.length; i++) {
            userManager.user(line[i]).setGuild(guild);
        }
        getLogger().info("Guild " + guild.getName() + " made");
    }
}
