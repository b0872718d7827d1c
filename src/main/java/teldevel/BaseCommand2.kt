/*
 * Routes one top-level command to subcommands keyed by lowercase name. execute checks canUse
 * first. Blank input goes to handleArgs. A fixed keyword or an unknown name goes to showUsage.
 * Otherwise the named subcommand gets the remaining arguments. tabComplete follows the same split.
 */
package teldevel

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.permissions.Permission

abstract class BaseCommand2(name: String) : Command(name) {

	open fun canUse(sender: CommandSender): Boolean = true

	/**
	 * Sends a header, then one line per subcommand in HashMap order: its usage with the first
	 * match of one string replaced, then its translated description.
	 */
	protected open fun showUsage(builder: MessageBuilder) {
		builder.appendTranslated(MessageBuilder.decode("", -1562962280)).appendNewline()
		commands.values.forEach { command ->
			builder.appendText("      " + command.usage.replaceFirst(MessageBuilder.decode("", 882892791), MessageBuilder.decode("", -180167290)) + "").appendTranslated(command.description).appendNewline()
		}
		builder.send()
	}

	/**
	 * Subclass init blocks can call registerSubCommand because this map is set up in the base
	 * constructor, which runs first.
	 */
	private val commands = HashMap<String, BaseCommand>()

	protected fun hasPermission(sender: CommandSender, permission: Permission): Boolean = sender.hasPermission(permission)

	protected fun checkPermission(builder: MessageBuilder, permission: Permission): Boolean = hasPermission(builder.sender!!, permission)

	protected open fun handleArgs(builder: MessageBuilder, args: Array<String>): Boolean {
		return false
	}

	protected fun isBlankArgs(args: Array<String>): Boolean {
		return args.isEmpty() || args[0].isEmpty() || args[0].isBlank()
	}

	override fun execute(sender: CommandSender, label: String, args: Array<String>): Boolean {
		val builder = MessageBuilder(sender)
		if (!this.canUse(sender)) {
			builder.appendTranslated(MessageBuilder.decode("", 176811805)).send()
			return true
		}
		if (isBlankArgs(args)) {
			if (!this.handleArgs(builder, args)) {
				this.showUsage(builder)
			}
		} else {
			// Drops the subcommand name, so args ["name", "a", "b"] reach the subcommand as ["a",
			// "b"].
			val newArgs = mutableListOf(*args)
			newArgs.removeAt(0)
			if (args[0].equals(MessageBuilder.decode("", -856694641), true)) {
				this.showUsage(builder)
			} else {
				if (commands.containsKey(args[0].lowercase())) {
					val subCommand = commands[args[0].lowercase()]!!
					// A sender that this subcommand refuses gets no reply. Usage appears only when
					// runCommand returns false.
					if (subCommand.canUse(sender)) {
						if (!subCommand.runCommand(builder, newArgs)) {
							this.showUsage(builder)
						}
					}
				} else {
					this.showUsage(builder)
				}
			}
		}
		return true
	}

	override fun tabComplete(sender: CommandSender, alias: String, args: Array<String>): List<String> {
		val completions = ArrayList<String>()
		if (this.canUse(sender)) {
			if (!isBlankArgs(args)) {
				for (key in commands.keys) {
					// Delegates only on an exact match, ignoring case, and passes the full args.
					// Otherwise it offers keys that start with args[0], case-sensitively, so "to"
					// offers "toggle" but "To" offers nothing.
					if (args[0].equals(key, true)) {
						completions.addAll(commands[key]!!.tabComplete(sender, alias, args))
						break
					} else if (key.startsWith(args[0])) {
						completions.add(key)
					}
				}
			} else {
				completions.add(MessageBuilder.decode("", -1180491365))
				completions.addAll(commands.keys)
			}
		}
		return completions
	}

	protected fun registerSubCommand(command: BaseCommand) {
		// Registering a second command whose name lowercases the same replaces the first.
		commands[command.name.lowercase()] = command
	}

	protected fun matchPlayerNames(name: String): List<String> {
		val arr = ArrayList<String>()
		Bukkit.getOnlinePlayers().forEach { player: Player ->
			if (player.name.startsWith(name)) {
				arr.add(player.name)
			}
		}
		return arr
	}
}
