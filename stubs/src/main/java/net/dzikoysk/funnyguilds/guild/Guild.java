/* Stand-in for a FunnyGuilds guild: a name, and whether its members may build. */
package net.dzikoysk.funnyguilds.guild;

public class Guild {
    private final String name;
    private final boolean canBuild;

    public Guild(String name, boolean canBuild) {
        this.name = name;
        this.canBuild = canBuild;
    }

    public String getName() {
        return name;
    }

    public boolean canBuild() {
        return canBuild;
    }
}
