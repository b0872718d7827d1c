/*
 * Admin-only root command. Its maintenance subcommand is always built, but registered only when
 * both the MOTD flag and the listener are enabled.
 */
package teldevel

import org.bukkit.command.CommandSender

class RootCommand : BaseCommand2(MessageBuilder.decode("", -1924967621)) {

	val maintenance: ToggleCommand

	init {
		maintenance = ToggleCommand()
		if (TeldeVelPlugin2.isMotdEnabled && TeldeVelPlugin2.listener.isEnabled) {
			this.registerSubCommand(maintenance)
		}
	}

	override fun canUse(sender: CommandSender): Boolean = this.hasPermission(sender, TeldeVelPlugin2.adminPermission)

}
