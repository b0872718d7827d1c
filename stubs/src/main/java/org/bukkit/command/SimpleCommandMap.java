// Stand-in for the server API (org.bukkit.command.SimpleCommandMap): runs the command or alias a line names.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleCommandMap {
    private final Map<String, Command> known = new HashMap<>();

    public void registerAll(String fallbackPrefix, List<Command> commands) {
        for (Command command : commands) {
            register(fallbackPrefix, command.getName(), command);
            for (String alias : command.getAliases()) register(fallbackPrefix, alias, command);
        }
    }

    private void register(String prefix, String label, Command command) {
        known.putIfAbsent(label.toLowerCase(), command);
        known.putIfAbsent(prefix.toLowerCase() + ":" + label.toLowerCase(), command);
    }

    /** Returns false when no command has the line's first word as its name or alias. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String label = words[0].toLowerCase();
        Command command = known.get(label);
        if (command == null) return false;
        // Exceptions from execute pass through here; Bukkit wraps them in CommandException.
        if (!command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length)) && !command.getUsage().isEmpty()) {
            sender.sendMessage(command.getUsage().replace("<command>", label));
        }
        return true;
    }
}
