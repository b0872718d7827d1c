// Stand-in for the server API (org.bukkit.event.player.PlayerCommandPreprocessEvent).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Lacks the server event's cancel flag.
 */
public class PlayerCommandPreprocessEvent extends PlayerEvent {
    private String message;

    public PlayerCommandPreprocessEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    public String getMessage() { return message; }

    public void setMessage(String message) {
        this.message = message;
    }
}
