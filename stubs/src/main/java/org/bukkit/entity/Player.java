// Stand-in for the server API (org.bukkit.entity.Player): prints what it is sent.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import net.kyori.adventure.text.Component;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class Player extends HumanEntity implements OfflinePlayer, CommandSender {
    private final String name;
    private final UUID uuid;
    private final Set<String> granted = new HashSet<>();
    private Location location = new Location(World.DEFAULT, 0, 64, 0);

    /** An offline-mode player: the uuid follows from the name. */
    public Player(String name) {
        this(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public Player(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    @Override public String getName() { return name; }
    @Override public UUID getUniqueId() { return uuid; }
    public Location getLocation() { return location; }

    /** The server's part: the player moves. */
    public void setLocation(Location location) {
        this.location = location;
    }

    /** The server's part: a permission is given, as by a permissions plugin. */
    public void grant(String permission) {
        granted.add(permission.toLowerCase());
    }

    @Override
    public boolean hasPermission(Permission permission) {
        if (granted.contains(permission.getName().toLowerCase())) return true;
        for (Permission parent : permission.getParents()) {
            if (hasPermission(parent)) return true;
        }
        return false;
    }

    @Override
    public boolean hasPermission(String permission) {
        Permission defined = Bukkit.getPluginManager().getPermission(permission);
        return defined != null ? hasPermission(defined) : granted.contains(permission.toLowerCase());
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    @Override
    public void sendMessage(Component message) {
        sendMessage(CommandSender.plain(message));
    }
}
