// Stand-in for PacketEvents (com.github.retrooper.packetevents.PacketEvents).
package com.github.retrooper.packetevents;

import com.github.retrooper.packetevents.event.EventManager;
import com.github.retrooper.packetevents.manager.player.PlayerManager;

public final class PacketEvents {
    private static final PacketEvents api = new PacketEvents();
    private final EventManager eventManager = new EventManager();
    private final PlayerManager playerManager = new PlayerManager();

    /**
     * Never null here, unlike the library's before setAPI.
     */
    public static PacketEvents getAPI() {
        return api;
    }

    public EventManager getEventManager() { return eventManager; }
    public PlayerManager getPlayerManager() { return playerManager; }
}
