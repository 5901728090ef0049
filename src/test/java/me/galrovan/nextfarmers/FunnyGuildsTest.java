package me.galrovan.nextfarmers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FunnyGuildsTest {
    /**
     * The column of an untouched spot, compared to prove that a cancelled place changed no block.
     */
    private static final String UNTOUCHED = "y 64-255 AIR\ny 1-63 STONE\ny 0 BEDROCK\n";
    private StandIn server;

    @BeforeEach
    void start() throws Exception {
        server = new StandIn("1.19", "funnyguilds");
        server.run("join Alex", "join Bob", "join Steve op", "/farmers boy 2 Alex", "/farmers boy 2 Bob", "/farmers boy 1 Steve");
    }

    @Test
    void letsOnlyMembersAndAdminsPlaceInARegion() {
        assertTrue(server.started.contains("Enabling FunnyGuilds"));
        // The guild's centre is 0 0 and its region reaches 10 blocks each way, so 3 3, 5 5 and 7 7
        // lie inside while 50 50 lies outside.
        server.run("guild Farmers 0 0 10 Alex");
        assertTrue(server.run("place Alex 0 3 64 3").contains("[Alex] Boy farmer placed!"));
        assertEquals("place cancelled\n", server.run("place Bob 0 5 64 5"));
        assertEquals(UNTOUCHED, server.run("column 5 5"));
        assertTrue(server.run("place Steve 0 7 64 7", "column 7 7").contains("y 1-64 OBSIDIAN"));
    }

    @Test
    void refusesOutsideRegionsOnlyWhileTheIntegrationIsOn() throws Exception {
        server.run("guild Farmers 0 0 10 Alex");
        assertTrue(server.run("place Alex 0 50 64 50").contains("[Alex] Farmers can only be placed on a guild's region!\nplace cancelled"));
        assertEquals(UNTOUCHED, server.run("column 50 50"));
        server.config("FunnyGuildsIntegration: true", "FunnyGuildsIntegration: false");
        assertTrue(server.run("place Alex 0 50 64 50", "column 50 50").contains("y 1-64 OBSIDIAN"));
        // Bob, who is not in the guild, is still refused inside its region after the integration
        // is switched off.
        assertEquals("place cancelled\n", server.run("place Bob 0 5 64 5"));
        assertTrue(server.run("place Alex 0 3 64 3").contains("[Alex] Boy farmer placed!"));
    }

    @Test
    void refusesMembersOfAGuildThatCannotBuild() {
        server.run("guild Closed 0 0 10 nobuild Alex");
        assertEquals("place cancelled\n", server.run("place Alex 0 3 64 3"));
        assertEquals(UNTOUCHED, server.run("column 3 3"));
    }
}
