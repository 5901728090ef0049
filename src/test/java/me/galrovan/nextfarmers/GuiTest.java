package me.galrovan.nextfarmers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class GuiTest {

    /**
     * The first printed line of Steve's view is either the open inventory's title or "no view
     * open".
     */
    private static String title(StandIn server) {
        return server.run("view Steve").split("\n")[0];
    }

    @ParameterizedTest
    @ValueSource(strings = {"1.8", "1.19"})
    void opensTheGuisAndMovesBetweenThem(String version) throws Exception {
        StandIn server = new StandIn(version);
        server.run("join Steve");
        assertEquals("", server.run("Steve: /craftingi"));
        assertEquals("Farmers", title(server));
        // Each pair is a slot clicked in the open GUI and the title expected after it, walking
        // from the general GUI through the boy, sand and digger GUIs; slot 0 keeps the boy GUI
        // open.
        String[][] clicks = {{"11", "Boy farmer"}, {"26", "Sand farmer"}, {"11", "Boy farmer"}, {"18", "Digger farmer"},
            {"18", "Sand farmer"}, {"15", "Digger farmer"}, {"26", "Boy farmer"}, {"15", "Digger farmer"}, {"11", "Boy farmer"}, {"0", "Boy farmer"}};
        for (String[] click : clicks) {
            assertEquals("click cancelled\n", server.run("click Steve " + click[0]));
            assertEquals(click[1], title(server));
        }
        server.run("Steve: /diggerfarmer");
        assertEquals("Digger farmer", title(server));
        server.run("Steve: /sandfarmer");
        assertEquals("Sand farmer", title(server));
    }

    @Test
    void editsAGuiAndSavesItOnClose() throws Exception {
        StandIn server = new StandIn("1.19");
        server.run("join Steve op", "Steve: /farmers boy 1", "Steve: /farmers editgui sand");
        // The edit view's title is the GUI's title with Edit appended, and its clicks are not
        // cancelled.
        assertEquals("Sand farmerEdit", title(server));
        assertEquals("click not cancelled\n", server.run("click Steve 11"));
        // Moves the farmer in slot 0 of Steve's inventory into slot 0 of the GUI being edited.
        server.run("put Steve 0 0");
        assertTrue(server.run("close Steve").contains("[Steve] Gui was saved succesfully!"));
        // The saved file holds the GUI's slot 0 as a serialized ItemStack under the key '0'.
        assertTrue(server.read("Guis/sandfarmer.yml").contains("'0':\n    ==: org.bukkit.inventory.ItemStack\n    type: OBSIDIAN"));
        server.run("Steve: /sandfarmer");
        // The reopened sand GUI shows the saved farmer in slot 0 beside slot 11, the boy farmer
        // item that the click walk uses to open the boy GUI.
        assertTrue(server.run("view Steve").contains("slot 0: OBSIDIAN x1 \"Boy Farmer\"\n  slot 11: OBSIDIAN x1 \"Boy Farmer\""));

        server.run("Steve: /farmers digger 1", "Steve: /farmers editgui general", "put Steve 11 0");
        assertTrue(server.run("close Steve").contains("Gui was saved succesfully!"));
        server.run("Steve: /craftingi");
        // Editing general put the digger farmer, which had landed in Steve's slot 0, into slot 11,
        // and /craftingi now shows it there.
        assertTrue(server.run("view Steve").contains("Farmers\n  slot 11: IRON_BLOCK x1 \"Digger Farmer\"\n  slot 13:"));
        assertTrue(server.run("Steve: /farmers editgui").contains("Select gui: general, boy, sand, digger"));
        assertTrue(server.run("Steve: /farmers editgui farm").contains("Unkown gui!"));
    }

    @Test
    void opensNothingWhileSwitchedOffOrForTheConsole() throws Exception {
        StandIn server = new StandIn("1.19");
        server.run("join Steve op");
        server.config("    General: true", "    General: false");
        server.run("Steve: /craftingi");
        assertEquals("no view open", title(server));
        assertTrue(server.run("/boyfarmer").contains("[console] Only players can use this command!"));
        assertTrue(server.run("/farmers editgui boy").contains("[console] You cant open guis as console"));
    }
}
