/*
 * Points the update check at a local copy of SpigotMC's update API and checks the start log for an
 * equal version, a newer one, and an unreachable API.
 */
package me.galrovan.nextfarmers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.spigotmc.UpdateApi;

import com.sun.net.httpserver.HttpServer;

class UpdateCheckTest {

    @Test
    void logsWhetherTheAnsweredVersionIsNewer() throws Exception {
        Map<String, String> versions = new HashMap<>();
        // Port 0 lets the system choose a free port, which is read back into the property.
        HttpServer api = UpdateApi.start(0, versions);
        String before = System.getProperty("nextfarmers.update-api");
        System.setProperty("nextfarmers.update-api", "http://localhost:" + api.getAddress().getPort() + "/legacy/update.php?resource=");
        try {
            // This equals the plugin's own version 1.0, so no update is reported.
            versions.put("107510", "1.0");
            assertTrue(new StandIn("1.19").started.contains("[INFO] [NextFarmers] There is not a new update available."));
            versions.put("107510", "1.1");
            assertTrue(new StandIn("1.19").started.contains("[INFO] [NextFarmers] There is a new update available."));
            api.stop(0);
            assertTrue(new StandIn("1.19").started.contains("[WARNING] [NextFarmers] Unable to check for updates"));
        } finally {
            api.stop(0);
            System.setProperty("nextfarmers.update-api", before);
        }
    }
}
