// Stand-in for the server API (org.bukkit.Bukkit): the server's state as the plugin reaches it.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.kyori.adventure.text.Component;
import org.bukkit.command.CommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final SimpleCommandMap commandMap = new SimpleCommandMap();
    private static final SimplePluginManager pluginManager = new SimplePluginManager(commandMap);
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final Map<UUID, Player> online = new LinkedHashMap<>();
    private static final Map<UUID, Player> known = new LinkedHashMap<>();
    private static final CommandSender console = new CommandSender.Console();

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static CommandSender getConsoleSender() {
        return console;
    }

    /** The server's part: a player comes online, as by a join. */
    public static void addPlayer(Player player) {
        online.put(player.getUniqueId(), player);
        known.put(player.getUniqueId(), player);
    }

    public static void removePlayer(Player player) {
        online.remove(player.getUniqueId());
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(online.values());
    }

    public static Player getPlayer(UUID uuid) {
        return online.get(uuid);
    }

    /**
     * A name must match in full, ignoring case, in this stub; the server's Bukkit.getPlayer also
     * accepts the start of a name and picks the closest online player.
     */
    public static Player getPlayer(String name) {
        for (Player player : online.values()) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        Player player = known.get(uuid);
        return player != null ? player : new Player(null, uuid);
    }

    /**
     * A name no player here has used gets the offline-mode uuid; the server's method may instead
     * look the name up online, which can block.
     */
    public static OfflinePlayer getOfflinePlayer(String name) {
        for (Player player : known.values()) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return new Player(name);
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return commandMap.dispatch(sender, commandLine);
    }

    public static int broadcast(Component message) {
        return broadcast(message, null);
    }

    public static int broadcast(Component message, String permission) {
        int count = 0;
        for (Player player : online.values()) {
            if (permission == null || player.hasPermission(permission)) {
                player.sendMessage(message);
                count++;
            }
        }
        console.sendMessage(message);
        return count;
    }
}
