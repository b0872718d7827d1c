/*
 * Handles a command that takes a player name, looks up that player and sends one message with
 * their name, UUID and last login and exit times. The player data comes from
 * TeldeVelPlugin.dataStore, and each time is formatted with TimeFormatter. When a time was never
 * recorded, a translated message is shown in its place. Tab completion suggests player names.
 */
package teldevel

import teldevel.MessageBuilder.StringDecoder.decode
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender

class ReloadCommand : BaseCommand(decode("", 1285794192)) {

    init {
        // Uses the same permission that canUse checks.
        setPermission(TeldeVelPlugin.permissionSuper.name)
    }

    private val label = decode("", -298486373)
    override val description get() = label
    override fun getUsage() = decode("", 2095828540)

    override fun runCommand(builder: MessageBuilder, args: List<String>): Boolean {
        // With no player name given, it returns false and sends nothing.
        if (isFirstArgBlank(args))
            return false

        val sender = builder.sender!!

        sender.sendMessage(PluginController.messages.format(decode("", -1982078935)))

        val info =
            Bukkit.getPlayer(args[0]) ?: Bukkit.getOfflinePlayer(args[0])
        val data = TeldeVelPlugin.dataStore.loadPlayerData(info)
        builder
            .appendFormatted(
                decode("", 1099501473),
                mapOf(
                    decode("", 1937877040) to (info.name ?: decode("", 1141903008))
                )
            )
            .appendNewline()
            .appendTranslated(
                decode("", -1792264555)
            )
            .appendText(
                info.uniqueId.toString()
            )
            .appendNewline()
        // -1 marks a login that was never recorded, so a placeholder message replaces the date.
        if (data.lastLogin != -1L) {
            builder
                .appendFormatted(
                    decode("", 438489302),
                    mapOf(
                        decode("", 1750357543) to TimeFormatter.formatDateTime(data.lastLogin)
                    )
                )
        } else {
            builder
                .appendFormatted(
                    decode("", 1585596550),
                    mapOf(
                        decode("", 492157916) to PluginController.messages.format(decode("", 1241114546))
                    )
                )
        }
        builder
            .appendNewline()
        // Same rule as for the login time: -1 means no exit was recorded.
        if (data.lastExit != -1L) {
            builder
                .appendFormatted(
                    decode("", -737979642),
                    mapOf(
                        decode("", -602531139) to TimeFormatter.formatDateTime(data.lastExit)
                    )
                )
        } else {
            builder
                .appendFormatted(
                    decode("", -483894528),
                    mapOf(
                        decode("", -1352960235) to PluginController.messages.format(decode("", 1768296530))
                    )
                )
        }
        // Lines are only collected until here, so the whole report goes out in one send.
        builder.send()
        return true
    }

    override fun tabComplete(sender: CommandSender, alias: String, args: Array<String>): List<String> {
        // With no argument typed, names are matched against a fixed decoded prefix instead of the
        // first argument.
        return if (isBlankArgs(args)) {
            matchPlayerNames(decode("", -1601869222))
        } else {
            matchPlayerNames(args[0])
        }
    }

    override fun canUse(sender: CommandSender) = hasPermission(sender, TeldeVelPlugin.permissionSuper)
}
