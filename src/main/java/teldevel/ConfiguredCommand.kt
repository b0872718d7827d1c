/*
 * Builds a Bukkit command from an AliasDefinition: it checks the argument count, turns each
 * argument into a value by its declared type, and then dispatches each RUN_COMMAND action as the
 * sender.
 */
package teldevel

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import strings.StringDecoder
import java.util.ArrayList

class ConfiguredCommand(val definition: AliasDefinition) : Command(definition.name, definition.desc, definition.usage, definition.alias) {

    init {
        if (definition.permission.isNotEmpty()) {
            permission = definition.permission
        }
    }

    override fun execute(sender: CommandSender, label: String, args: Array<out String>): Boolean {
        // collect argument values by their declared type
        val data = ArrayList<String>()
        // The count must match exactly, so no optional or extra arguments are accepted.
        if (args.size != definition.args.size) {
            sender.sendMessage(TeldeVelPlugin2.delegate.invalidArgumentsMessage)
            return false
        }
        for (i in 0 until definition.args.size) {
            when(definition.args[i].type) {
                ArgType.PLAYER_NAME -> data.add(args[i])
                // If the player lookup fails, the command stops with true and no action runs.
                ArgType.ONLINE_PLAYER_NAME -> {
                    val player = Bukkit.getPlayer(args[i])
                    if (player == null) {
                        sender.sendMessage(TeldeVelPlugin2.delegate.playerNotFoundMessage)
                        return true
                    } else {
                        data.add(player.name)
                    }
                }
                else -> {}
            }
        }

        for (action in definition.actions) {
            when(action.type) {
                ActionType.RUN_COMMAND -> {
                    val builder = StringBuilder()
                    // The action's own args come first and the collected values follow, with the
                    // decoded separator after every piece, including the last: ["give"] plus
                    // ["p1"] gives "give", separator, "p1", separator.
                    for (s in action.args + data) {
                        builder.append(s).append(StringDecoder.decode("\uc526", 83966713))
                    }

                    Bukkit.dispatchCommand(sender, builder.toString())
                }
                else -> {}
            }
        }

        return true
    }
}
