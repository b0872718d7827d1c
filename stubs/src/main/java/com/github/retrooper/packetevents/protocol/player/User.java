// Stand-in for PacketEvents (com.github.retrooper.packetevents.protocol.player.User): one connection.
package com.github.retrooper.packetevents.protocol.player;

import java.util.UUID;

public class User {
    private final UUID uuid;

    /**
     * Built from a UUID alone; the library's User needs a channel.
     */
    public User(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() { return uuid; }
}
