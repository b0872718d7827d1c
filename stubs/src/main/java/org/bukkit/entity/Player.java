// Stand-in for the server API (org.bukkit.entity.Player): prints what it is sent, and holds no
// permission, as a player that no permissions plugin or operator list names.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.kyori.adventure.text.Component;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class Player extends HumanEntity implements OfflinePlayer, CommandSender {
    private final String name;
    private final UUID uuid;
    /**
     * Fixed at 0, 64, 0; moves never change it here.
     */
    private final Location location = new Location(World.DEFAULT, 0, 64, 0);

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

    @Override
    public boolean hasPermission(Permission permission) {
        return false;
    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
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
