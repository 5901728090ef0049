package me.galrovan.nextfarmers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AdminCommandsTest {

    @Test
    void givesFarmersAndReloadsTheConfig() throws Exception {
        StandIn server = new StandIn("1.19");
        // Steve, an operator, gives himself three boy farmers; the console gives Alex two sand
        // farmers; then Steve gives Alex one of every farmer with all.
        String out = server.run("join Steve op", "join Alex", "Steve: /farmers boy 3", "/farmers sand 2 Alex", "Steve: /farmers all 1 Alex");
        assertTrue(out.contains("[Steve] You have received: Boy Farmer x3"), out);
        assertTrue(out.contains("[Alex] You have received Sand Farmer x2 from Console"), out);
        assertTrue(out.contains("[Alex] You have received all farmers x1 from Steve"), out);
        assertTrue(server.run("inv Steve").endsWith("Inventory\n  slot 0: OBSIDIAN x3 \"Boy Farmer\"\n"));
        out = server.run("inv Alex");
        // Alex's sand farmers count three, not two, because the one from all joined the stack of
        // two in slot 0, while the boy and digger farmers took the next free slots.
        assertTrue(out.contains("slot 0: SANDSTONE x3 \"Sand Farmer\"\n  slot 1: OBSIDIAN x1 \"Boy Farmer\"\n  slot 2: IRON_BLOCK x1 \"Digger Farmer\""), out);

        // Opening and closing the boy GUI leaves no view open, so the check after the reload
        // passes only if /boyfarmer then opens nothing.
        server.run("Steve: /boyfarmer", "close Steve");
        assertTrue(server.config("Boyfarmer: true", "Boyfarmer: false").contains("[console] Config reloaded"));
        assertTrue(server.run("Steve: /boyfarmer", "view Steve").contains("no view open"));
    }

    @Test
    void answersEveryWrongUse() throws Exception {
        StandIn server = new StandIn("1.19");
        server.run("join Alex");
        String[][] cases = {
            {"Alex: /farmers boy 1", "[Alex] You do not have permission to do that!"},
            {"/farmers", "Correct usage"},
            {"/farmers boy", "Enter quantity"},
            {"/farmers all", "Enter quantity"},
            {"/farmers sand 0 Alex", "Give the correct value!"},
            {"/farmers digger -3", "Give the correct value!"},
            {"/farmers all x", "Give the correct value!"},
            {"/farmers all x Alex", "Give the correct value!"},
            {"/farmers boy 1 Nobody", "Player is offline!"},
            {"/farmers all 1 Nobody", "Player is offline!"},
            {"/farmers boy 1 Alex more", "Too many arguments!"},
            {"/farmers all 1 Alex more", "Too many arguments!"},
            {"/farmers boy 1", "You cant give farmer to yourself as console"},
            {"/farmers all 1", "You cant give farmer to yourself as console"},
            {"/farmers grow", "Bad parameter!"},
        };
        for (String[] c : cases) {
            String out = server.run(c[0]);
            assertTrue(out.contains(c[1]), c[0] + " -> " + out);
        }
        // An inventory that ends straight after its header means none of the failing commands gave
        // Alex an item.
        assertTrue(server.run("inv Alex").endsWith("Inventory\n"));
    }
}
