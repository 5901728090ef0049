package me.galrovan.nextfarmers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;

// The stand-in server in a temporary folder, with the plug-in loaded from the class path's plugin.yml
class StandIn {
    final File folder;
    final String started;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Server server;

    StandIn(String version, String... options) throws Exception {
        this(Files.createTempDirectory("server").toFile(), version, options);
    }

    StandIn(File folder, String version, String... options) throws Exception {
        this.folder = folder;
        server = Server.start(version, folder, new PrintStream(output, true, "UTF-8"), options.length > 0);
        server.load(StandIn.class.getClassLoader());
        // waits for the update check, which logs from a thread of its own
        for (int i = 0; i < 100 && !output().contains("update"); i++) Thread.sleep(50);
        started = output();
    }

    // runs console lines and gives what they printed
    String run(String... lines) {
        output.reset();
        for (String line : lines) server.run(line);
        return output();
    }

    String output() {
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    Path file(String name) {
        return folder.toPath().resolve("plugins/NextFarmers/" + name);
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8);
    }

    // edits config.yml and reloads it
    String config(String from, String to) throws IOException {
        Files.write(file("config.yml"), read("config.yml").replace(from, to).getBytes(StandardCharsets.UTF_8));
        return run("/farmers reload");
    }
}
