/* Stand-in for a FunnyGuilds user: a player's name and guild, if any. */
package net.dzikoysk.funnyguilds.user;

import net.dzikoysk.funnyguilds.guild.Guild;

import panda.std.Option;

public class User {
    private Guild guild;

    public boolean hasGuild() {
        return guild != null;
    }

    public Option<Guild> getGuild() {
        return Option.of(guild);
    }

    public void setGuild(Guild guild) {
        this.guild = guild;
    }
}
