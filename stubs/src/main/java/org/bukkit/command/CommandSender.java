// Stand-in for the server API (org.bukkit.command.CommandSender): an Adventure audience.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.TranslatableComponent;
import org.bukkit.permissions.Permission;

public interface CommandSender extends Audience {
    void sendMessage(String message);

    @Override
    void sendMessage(Component message);

    boolean hasPermission(Permission permission);

    boolean hasPermission(String permission);

    /** The text of a component and its children, without their styles. */
    static String plain(Component component) {
        StringBuilder text = new StringBuilder();
        if (component instanceof TextComponent) text.append(((TextComponent) component).content());
        if (component instanceof TranslatableComponent) text.append(((TranslatableComponent) component).key());
        for (Component child : component.children()) text.append(plain(child));
        return text.toString();
    }

    /** The server's console: it may do anything, and prints what it is sent. */
    final class Console implements CommandSender {
        @Override public void sendMessage(String message) { System.out.println(message); }
        @Override public void sendMessage(Component message) { sendMessage(plain(message)); }
        @Override public boolean hasPermission(Permission permission) { return true; }
        @Override public boolean hasPermission(String permission) { return true; }
    }
}
