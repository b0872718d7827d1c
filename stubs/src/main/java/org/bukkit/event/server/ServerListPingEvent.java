// Stand-in for the server API (org.bukkit.event.server.ServerListPingEvent).
package org.bukkit.event.server;

import net.kyori.adventure.text.Component;

public class ServerListPingEvent {
    /**
     * Fixed here; the server's event starts from its configured MOTD.
     */
    private Component motd = Component.text("A Minecraft Server");

    public Component motd() { return motd; }

    public void motd(Component motd) {
        this.motd = motd;
    }
}
