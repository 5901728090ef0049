/*
 * Starts a server for each acting version and checks that the plugin enables without an exception.
 * It checks that the written config, messages and GUI files equal the versioned copies on the
 * class path and that the three farmer recipes are registered. A second start in the same folder
 * must keep an existing config.yml.
 */
package me.galrovan.nextfarmers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class StartTest {

    /**
     * The \A delimiter matches only at the input's start, so next() returns the whole resource as
     * one string.
     */
    private static String resource(String name) {
        InputStream in = StartTest.class.getClassLoader().getResourceAsStream(name);
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @ParameterizedTest
    @CsvSource({"1.8, 1_8, 1_8, ''", "1.16, 1_19, 1_13, 'nextfarmers:boyfarmer '", "1.19, 1_19, 1_19, 'nextfarmers:boyfarmer '"})
    void writesTheVersionsFilesAndRegistersTheRecipes(String version, String config, String guis, String key) throws Exception {
        StandIn server = new StandIn(version);
        assertTrue(server.started.contains("Enabling NextFarmers v1.0"));
        assertFalse(server.started.contains("Exception"));
        assertEquals(resource("config" + config + ".yml"), server.read("config.yml"));
        assertEquals(resource("messages.yml"), server.read("messages.yml"));
        for (String gui : new String[] {"general", "boyfarmer", "sandfarmer", "diggerfarmer"}) {
            assertEquals(resource("Guis/" + gui + guis + ".yml"), server.read("Guis/" + gui + ".yml"));
        }
        String recipes = server.run("recipes");
        assertTrue(recipes.contains("recipe " + key + "Boy Farmer: OOO ODO OOO {O=OBSIDIAN, D=DIAMOND}"), recipes);
        assertTrue(recipes.contains("Sand Farmer: SSS SES SSS {S=SAND, E=EMERALD}"), recipes);
        assertTrue(recipes.contains("Digger Farmer: SSS SIS SSS {S=STONE, I=IRON_INGOT}"), recipes);

        // Starting again over this marked copy shows that an existing config.yml is not
        // overwritten.
        Files.write(server.file("config.yml"), (resource("config" + config + ".yml") + "# kept\n").getBytes("UTF-8"));
        StandIn again = new StandIn(server.folder, version);
        assertTrue(again.read("config.yml").endsWith("# kept\n"));
    }
}
