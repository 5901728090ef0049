/* Stand-in: the stand-in server acting as 1.12; the plug-in reads the version from this package's name. */
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.File;
import java.io.PrintStream;

public class CraftServer extends org.bukkit.Server {
    public CraftServer(File folder, PrintStream out) {
        super(folder, out);
    }
}
