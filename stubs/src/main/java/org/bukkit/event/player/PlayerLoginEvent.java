// Stand-in for the server API (org.bukkit.event.player.PlayerLoginEvent).
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {
    /**
     * The server also has KICK_FULL, KICK_BANNED and KICK_OTHER.
     */
    public enum Result { ALLOWED, KICK_WHITELIST }

    private Result result = Result.ALLOWED;
    private Component kickMessage;

    public PlayerLoginEvent(Player player) {
        super(player);
    }

    public Result getResult() { return result; }
    public Component kickMessage() { return kickMessage; }

    public void disallow(Result result, Component message) {
        this.result = result;
        this.kickMessage = message;
    }
}
