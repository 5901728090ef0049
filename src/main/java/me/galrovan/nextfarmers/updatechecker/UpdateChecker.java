/*
 * Fetches the newest version string of one resource from an update API on a scheduler worker
 * thread. It hands the reply's first whitespace-separated token to the callback, which therefore
 * runs on that worker thread. The plugin and resource id given at construction fix which address
 * is asked.
 */
package me.galrovan.nextfarmers.updatechecker;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {

    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    // Asks SpigotMC's resource API for the newest version off the main thread; the system property
    // nextfarmers.update-api points it at another address
    public void getVersion(final Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            String api = System.getProperty("nextfarmers.update-api", "https://api.spigotmc.org/legacy/update.php?resource=");
            // The resource id is appended straight after the base address, so the base must end
            // where the id belongs, as "...?resource=" with id 107510 gives "...?resource=107510".
            try (InputStream inputStream = new URL(api + resourceId).openStream(); Scanner scanner = new Scanner(inputStream)) {
                // An empty reply calls nothing, so the consumer never fires and nothing is logged.
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException exception) {
                plugin.getLogger().warning("Unable to check for updates: " + exception.getMessage());
            }
        });
    }
}
