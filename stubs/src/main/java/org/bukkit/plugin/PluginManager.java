// Stand-in for the server API (org.bukkit.plugin.PluginManager).
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public interface PluginManager {
    /** Refuses a permission whose name is already defined (IllegalArgumentException). */
    void addPermission(Permission permission);

    void registerEvents(Listener listener, JavaPlugin plugin);

    /** The server's part: hands an event to the handlers registered for its class. */
    void callEvent(Object event);
}
