// Stand-in for PacketEvents (com.github.retrooper.packetevents.manager.player.PlayerManager).
package com.github.retrooper.packetevents.manager.player;

import com.github.retrooper.packetevents.protocol.player.User;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.entity.Player;

public final class PlayerManager {
    private final Map<UUID, User> users = new HashMap<>();

    /**
     * Creates a User on demand; the library's may give null.
     */
    public User getUser(Object player) {
        return users.computeIfAbsent(((Player) player).getUniqueId(), User::new);
    }
}
