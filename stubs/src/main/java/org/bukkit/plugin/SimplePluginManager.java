// Stand-in for the server API (org.bukkit.plugin.SimplePluginManager): keeps the permissions and
// listeners registered with it, and the command map in a private field.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public final class SimplePluginManager implements PluginManager {
    private final SimpleCommandMap commandMap;
    private final Map<String, Permission> permissions = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public SimplePluginManager(SimpleCommandMap commandMap) {
        this.commandMap = commandMap;
    }

    @Override
    public void addPermission(Permission permission) {
        String name = permission.getName().toLowerCase();
        if (permissions.containsKey(name)) throw new IllegalArgumentException("The permission " + name + " is already defined");
        permissions.put(name, permission);
    }

    @Override
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // The plugin is ignored here; the server ties each handler to its plugin, so a disabled
        // plugin's handlers stop running.
        listeners.add(listener);
    }

    @Override
    public void callEvent(Object event) {
        List<Object[]> handlers = new ArrayList<>();
        for (Listener listener : listeners) {
            // Only public methods count here; the server's manager also runs private and protected
            // @EventHandler methods of the listener's own class.
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler != null && method.getParameterCount() == 1 && method.getParameterTypes()[0] == event.getClass()) {
                    handlers.add(new Object[] {handler.priority(), listener, method});
                }
            }
        }
        handlers.sort(Comparator.comparing(handler -> (Comparable) handler[0]));
        for (Object[] handler : handlers) {
            try {
                ((Method) handler[2]).invoke(handler[1], event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                Logger.getLogger("Server").log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(), cause);
            }
        }
    }
}
