/*
 * Gives subclasses a shared command flow: execute wraps the sender in a MessageBuilder, replies
 * with a translated message when canUse is false, and otherwise passes the arguments as a list to
 * runCommand. When runCommand returns false, it sends another translated message, the usage text
 * and the description.
 */
package teldevel

import org.bukkit.command.CommandSender

abstract class BaseCommand(name: String) : BaseCommand2(name) {
    abstract val description: String

    public override fun canUse(sender: CommandSender): Boolean = true
    abstract fun runCommand(builder: MessageBuilder, args: List<String>): Boolean

    override fun execute(sender: CommandSender, label: String, args: Array<String>): Boolean {
        val builder = MessageBuilder(sender)
        if (!canUse(sender)) {
            builder.appendTranslated(MessageBuilder.decode("", 839201026)).send()
        } else if (!runCommand(builder, args.toList())) {
            builder.appendTranslated(MessageBuilder.decode("", -207258750))
                .appendNewline()
                .appendText("$usage")
                .appendTranslated(description)
                .send()
        }
        return true
    }

    protected fun isFirstArgBlank(args: List<String>): Boolean {
        // Treats a missing, empty or whitespace-only first argument the same way.
        return args.isEmpty() || args[0].isEmpty() || args[0].isBlank()
    }
}
