// Stand-in for the Paper API (com.destroystokyo.paper.event.player.PlayerJumpEvent).
package com.destroystokyo.paper.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PlayerJumpEvent extends PlayerEvent {
    private final Location from;

    /**
     * Paper's event also takes a destination and can be cancelled.
     */
    public PlayerJumpEvent(Player player, Location from) {
        super(player);
        this.from = from;
    }

    public Location getFrom() { return from; }
}
