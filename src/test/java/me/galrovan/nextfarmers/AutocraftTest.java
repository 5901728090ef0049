/*
 * Checks autocraft in the crafting GUIs on each acting server version. Clicking slot 13 turns
 * recipe materials from the inventory into farmers and plays a pickup sound whose name depends on
 * the version. It also checks the refusal when materials run short, the drop when there is no
 * room, and that nothing happens once Autocraft is switched off.
 */
package me.galrovan.nextfarmers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class AutocraftTest {

    @ParameterizedTest
    @CsvSource({"1.8, ORB_PICKUP", "1.12, ORB_PICKUP", "1.19, ENTITY_EXPERIENCE_ORB_PICKUP"})
    void craftsEachGuisFarmerFromTheInventory(String version, String sound) throws Exception {
        StandIn server = new StandIn(version);
        server.run("join Steve", "give Steve OBSIDIAN 20", "give Steve DIAMOND 3", "Steve: /boyfarmer");
        // With 20 obsidian and 3 diamonds a shift click crafts 2, each taking 8 obsidian and 1
        // diamond; a third would need 8 more obsidian, so 4 obsidian and 1 diamond stay.
        String out = server.run("click Steve 13 shift");
        assertTrue(out.contains("[Steve] Boy farmers crafted: 2\n[Steve] sound " + sound + "\n"), out);
        assertTrue(server.run("inv Steve").contains("slot 0: OBSIDIAN x4\n  slot 1: DIAMOND x1\n  slot 2: OBSIDIAN x2 \"Boy Farmer\"\n"));
        server.run("give Steve OBSIDIAN 4");
        // A right click crafts nothing and is only cancelled, while the plain click after it
        // crafts one from the 8 obsidian now held.
        assertEquals("click cancelled\n", server.run("click Steve 13 right"));
        assertTrue(server.run("click Steve 13").contains("[Steve] Boy farmers crafted: 1\n[Steve] sound " + sound + "\n"));
        assertTrue(server.run("inv Steve").endsWith("slot 2: OBSIDIAN x3 \"Boy Farmer\"\n"));

        server.run("give Steve SAND 8", "give Steve EMERALD 1", "Steve: /sandfarmer", "click Steve 13");
        server.run("give Steve STONE 8", "give Steve IRON_INGOT 1", "Steve: /diggerfarmer", "click Steve 13");
        out = server.run("inv Steve");
        assertTrue(out.endsWith("slot 0: SANDSTONE x1 \"Sand Farmer\"\n  slot 1: IRON_BLOCK x1 \"Digger Farmer\"\n  slot 2: OBSIDIAN x3 \"Boy Farmer\"\n"), out);
    }

    @Test
    void refusesTooFewItemsAndDropsWhenFull() throws Exception {
        StandIn server = new StandIn("1.19");
        server.run("join Alex", "give Alex OBSIDIAN 7", "give Alex DIAMOND 1", "Alex: /boyfarmer");
        // Seven obsidian is one short of a farmer, so the shift click refuses and the inventory
        // stays as it was.
        assertTrue(server.run("click Alex 13 shift").contains("[Alex] You do not have enough items!"));
        assertTrue(server.run("inv Alex").endsWith("slot 0: OBSIDIAN x7\n  slot 1: DIAMOND x1\n"));

        // The 2176 feathers are 34 full stacks of 64; with one obsidian and one diamond stack they
        // fill all 36 storage slots, so the crafted farmer has no room.
        server.run("join Steve", "give Steve OBSIDIAN 24", "give Steve DIAMOND 3", "give Steve FEATHER 2176", "Steve: /boyfarmer");
        String out = server.run("click Steve 13");
        assertTrue(out.contains("[world] dropped OBSIDIAN x1 \"Boy Farmer\" at 0 64 0\n[Steve] Boy farmers crafted: 1\n"), out);
        assertTrue(out.contains("[Steve] Your inventory is full, the farmer was dropped on the ground!"), out);
        // a farmer stack in the last storage slot is topped up instead
        server.run("put Steve 0 35", "/farmers boy 1 Steve");
        // The put moved slot 35's feathers into the GUI, so the given farmer took slot 35, the
        // only free slot, and the crafted farmer is added to it there.
        out = server.run("click Steve 13");
        assertTrue(!out.contains("dropped") && server.run("inv Steve").endsWith("slot 35: OBSIDIAN x2 \"Boy Farmer\"\n"), out);

        server.config("Autocraft: true", "Autocraft: false");
        server.run("Alex: /boyfarmer", "give Alex OBSIDIAN 1");
        // With Autocraft off the click is only cancelled, and the obsidian given just before
        // stays, making 8.
        assertEquals("click cancelled\n", server.run("click Alex 13"));
        assertTrue(server.run("inv Alex").endsWith("slot 0: OBSIDIAN x8\n  slot 1: DIAMOND x1\n"));
    }
}
