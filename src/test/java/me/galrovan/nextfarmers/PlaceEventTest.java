/*
 * Checks what placing a farmer does on each acting version. A farmer fills its column down to
 * bedrock with its block, or with air for the digger. It builds either at once or block by block
 * as the scheduler ticks with DelayBuild, from the top or the bottom. It shows a version's
 * particle or effect and is refused at the height limit until TurnBuildLimit is off.
 */
package me.galrovan.nextfarmers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class PlaceEventTest {

    @ParameterizedTest
    @CsvSource({"1.8, [Steve] effect HAPPY_VILLAGER 10 at 0 65 0", "1.12, [Steve] effect HAPPY_VILLAGER 10 at 0 65 0", "1.19, [world] particle VILLAGER_HAPPY x10 at 0 65 0"})
    void buildsEachFarmersColumnAtOnce(String version, String particles) throws Exception {
        StandIn server = new StandIn(version);
        // Steve gets one boy, sand and digger farmer in slots 0, 1 and 2, and plain obsidian in
        // slot 3 for the last place.
        server.run("join Steve", "/farmers all 1 Steve", "give Steve OBSIDIAN 1");
        String out = server.run("place Steve 0 0 64 0", "column 0 0");
        // A boy farmer at height 64 fills 1 to 64 with obsidian and leaves bedrock at 0; the
        // digger turns the same span into air.
        assertTrue(out.startsWith(particles + "\n[Steve] Boy farmer placed!\ny 65-255 AIR\ny 1-64 OBSIDIAN\ny 0 BEDROCK"), out);
        out = server.run("place Steve 1 1 64 1", "column 1 1");
        assertTrue(out.endsWith("[Steve] Sand farmer placed!\ny 65-255 AIR\ny 1-64 SAND\ny 0 BEDROCK\n"), out);
        out = server.run("place Steve 2 2 64 2", "column 2 2");
        assertTrue(out.endsWith("[Steve] Digger farmer placed!\ny 1-255 AIR\ny 0 BEDROCK\n"), out);
        assertEquals("y 65-255 AIR\ny 64 OBSIDIAN\ny 1-63 STONE\ny 0 BEDROCK\n", server.run("place Steve 3 3 64 3", "column 3 3"));
    }

    @ParameterizedTest
    @CsvSource({"1.8, y 5 AIR|y 2-4 STONE|y 1 SAND", "1.19, y 5 SAND|y 1-4 STONE"})
    void buildsABlockEveryDelayTimeTicks(String version, String sandFromTheTop) throws Exception {
        StandIn server = new StandIn(version);
        server.config("DelayBuild: false", "DelayBuild: true");
        // Both farmers go into the stone at height 5, then a single tick passes.
        server.run("join Steve", "/farmers all 1 Steve", "place Steve 0 0 5 0", "place Steve 1 1 5 1", "tick");
        assertTrue(server.run("column 0 0").endsWith("y 6-63 STONE\ny 5 OBSIDIAN\ny 1-4 STONE\ny 0 BEDROCK\n"));
        // On 1.8 the sand at 5 has fallen to 1 and left air, while on 1.19 it stays at 5.
        assertTrue(server.run("column 1 1").contains(sandFromTheTop.replace('|', '\n')));
        server.run("tick 5");
        // Five further ticks add one block below, at 4, and thirty more finish the column down to
        // 1.
        assertTrue(server.run("column 0 0").endsWith("y 6-63 STONE\ny 4-5 OBSIDIAN\ny 1-3 STONE\ny 0 BEDROCK\n"));
        server.run("tick 30");
        assertTrue(server.run("column 0 0").endsWith("y 6-63 STONE\ny 1-5 OBSIDIAN\ny 0 BEDROCK\n"));
        assertTrue(server.run("column 1 1").endsWith("y 6-63 STONE\ny 1-5 SAND\ny 0 BEDROCK\n"));

        server.config("BuildFrom: top", "BuildFrom: bottom");
        server.run("/farmers boy 1 Steve", "place Steve 0 2 5 2", "tick 6");
        // Building from the bottom, six ticks lay obsidian at 1 and 2 while 3 and 4 stay stone and
        // the placed spot at 5 is air.
        assertTrue(server.run("column 2 2").endsWith("y 6-63 STONE\ny 5 AIR\ny 3-4 STONE\ny 1-2 OBSIDIAN\ny 0 BEDROCK\n"));
    }

    @Test
    void refusesAFarmerAtTheBuildLimit() throws Exception {
        StandIn server = new StandIn("1.19");
        server.run("join Steve", "/farmers boy 1 Steve");
        String out = server.run("place Steve 0 0 100 0", "column 0 0", "inv Steve");
        // A place at height 100 is refused and undone: the column keeps air from 64 up and the
        // farmer stays in slot 0.
        assertTrue(out.startsWith("[Steve] Farmers cannot be placed at or above the height 100\nplace cancelled\ny 64-255 AIR\n"), out);
        assertTrue(out.endsWith("slot 0: OBSIDIAN x1 \"Boy Farmer\"\n"), out);
        server.config("TurnBuildLimit: true", "TurnBuildLimit: false");
        assertTrue(server.run("place Steve 0 0 100 0").contains("Boy farmer placed!"));
    }
}
