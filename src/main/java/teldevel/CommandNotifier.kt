/*
 * Broadcasts a notice about a player's config entry to holders of the plugin permission, with a
 * gray hover showing the entry's value. notifyAndSchedule also builds a command from the entry and
 * queues it for the console on the main thread. Both functions take the player and value from the
 * same PlayerState2.
 */
package teldevel

import net.kyori.adventure.text.Component

import org.bukkit.Bukkit
import org.bukkit.entity.Player

object CommandNotifier {
    @JvmStatic
    fun notifyPlayer(state: PlayerState2, entry: ConfigEntry, namedEntry: AbstractNamedEntry) {
        // The !! throws if the state has no player, so callers must pass a state whose player is
        // present.
        val player = state.getPlayer()!!
        val message = MessageBuilder(null)
        val hover = MessageBuilder(null, false)
        hover.append(Component.text("").color(ChatColors.grayColor))
            .appendText(state.getValue(entry).toString())
            .appendNewline()
            .append(Component.text("").color(ChatColors.grayColor))
            .appendLocation(player.location)
        message.appendFormatted("", mapOf("" to player.name, "" to namedEntry.name))
            .hover(hover)
            .broadcast(PluginMain.instance.permission)
    }

    @JvmStatic
    fun notifyAndSchedule(state: PlayerState2, entry: ConfigEntry, namedEntry: AbstractNamedEntry) {
        val player = state.getPlayer()!!
        // The text is resolved here, on the calling thread, and the scheduled lambda captures it.
        val command = entry.getMessage(state)
        // Bukkit command dispatch belongs on the main server thread, hence the hop.
        PluginController.runOnMainThread {
            runConsoleCommand(player, command, namedEntry)
        }

        val message = MessageBuilder(null)
        val hover = MessageBuilder(null, false)
        // Unlike notifyPlayer, this hover omits the player's location.
        hover.append(Component.text("").color(ChatColors.grayColor))
            .appendText(state.getValue(entry).toString())
            .appendNewline()
        message.appendFormatted("", mapOf("" to player.name, "" to namedEntry.name))
            .hover(hover)
            .broadcast(PluginMain.instance.permission)
    }

    // Runs the configured console command with the player, message and entry placeholders filled in.
    private fun runConsoleCommand(player: Player, s: String, namedEntry: AbstractNamedEntry) {
        // The command template is read from config on every dispatch, so reloaded config applies
        // to later calls.
        Bukkit.dispatchCommand(
            Bukkit.getConsoleSender(),
            (PluginMain.instance.config.getString("") ?: "")
                .replace("", player.name)
                .replace("", s)
                .replace("", namedEntry.name)
        )
    }
}
