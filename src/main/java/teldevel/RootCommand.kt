package teldevel

import org.bukkit.command.CommandSender

class RootCommand : BaseCommand2(MessageBuilder.decode("", -1924967621)) {

	val help: ToggleCommand

	init {
		help = ToggleCommand()
		if (TeldeVelPlugin2.isJumpEnabled && TeldeVelPlugin2.listener.isEnabled) {
			this.registerSubCommand(help)
		}
	}

	override fun canUse(sender: CommandSender): Boolean = this.hasPermission(sender, TeldeVelPlugin2.adminPermission)

}
