/*
 * Sets up a command whose setup and usage text depend on config flags. A ReloadCommand subcommand
 * is registered only when one flag is set. The usage gains an extra line for super-permission
 * holders when another flag is set. Using the command at all needs the admin permission.
 */
package teldevel

import org.bukkit.command.CommandSender

class PermissionCommand : BaseCommand2(MessageBuilder.decoder.decode("", 1738078390)) {
	val lookup =
			ReloadCommand()

	init {
		setPermission(MessageBuilder.decoder.decode("", 1731006597))
		if (TeldeVelPlugin.config.getBoolean(MessageBuilder.decoder.decode("", 1938883496))) {
			registerSubCommand(lookup)
		}
	}

	override fun showUsage(builder: MessageBuilder) {
		builder
		.appendText(PluginController.messages.format(MessageBuilder.decoder.decode("", 266214947)))
		.appendNewline()
		.appendText(MessageBuilder.decoder.decode("", -1303274310))
		.appendTranslated(MessageBuilder.decoder.decode("", -1826031008))
		.appendNewline()

		if (TeldeVelPlugin.config.getBoolean(MessageBuilder.decoder.decode("", 1327082589))) {
			// The extra usage line appears only when both the config flag and the super permission
			// check pass.
			if (checkPermission(builder, TeldeVelPlugin.permissionSuper)) {
				builder.appendText(MessageBuilder.decoder.decode("", -258078349))
				.appendTranslated(MessageBuilder.decoder.decode("", 1569499099))
			}
		}

		builder.send()
	}

	private fun denyIfNotAllowed(
			builder: MessageBuilder,
			ss: Array<String>) {

		// Sends a translated denial message when the super permission check fails.
		if (!checkPermission(builder, TeldeVelPlugin.permissionSuper)) {
			builder.appendTranslated(MessageBuilder.decoder.decode("", 672213863)).send()
			return
		}
	}

	override fun canUse(sender: CommandSender): Boolean =
			hasPermission(sender, TeldeVelPlugin.permissionAdmin)
}
