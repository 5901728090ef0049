/* Stand-in for FunnyGuilds' users: every player who joined has one. */
package net.dzikoysk.funnyguilds.user;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import panda.std.Option;

public class UserManager {
    private final Map<String, User> users = new HashMap<>();

    public User user(String name) {
        return users.computeIfAbsent(name, key -> new User());
    }

    /**
     * Finds only online players; FunnyGuilds also finds stored offline users by name.
     */
    public Option<User> findByName(String name) {
        Player player = Bukkit.getPlayerExact(name);
        return player == null ? Option.none() : Option.of(user(player.getName()));
    }
}
