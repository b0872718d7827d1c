/*
 * Handles a command with one subcommand and prints usage when there are no arguments or the first
 * argument is not recognized. The matching subcommand reloads the plugin controller, but only if
 * the sender has the reload permission. Otherwise the sender gets a translated denial message. The
 * usage text shows the reload line only to senders who pass the view-reload check. Tab completion
 * filters the fixed completion list by the first argument.
 */
package teldevel

import org.bukkit.command.CommandSender

internal class HelpCommand : BaseCommand2(MessageBuilder.Strings.decode("", -719172031)) {
  private val completions = arrayOf(MessageBuilder.Strings.decode("", 1282204552))

  init {
    setAliases(listOf(MessageBuilder.Strings.decode("", 1678048994), MessageBuilder.Strings.decode("", -2074932122), MessageBuilder.Strings.decode("", 64845104)))
  }

  /**
   * Returns true on every path, including permission denial and usage output.
   */
  public override fun execute(sender: CommandSender, label: String, args: Array<String>): Boolean {
    val builder = MessageBuilder(sender)

    if (isBlankArgs(args)) {
      showUsage(builder)
    } else if (args[0] == MessageBuilder.Strings.decode("", -378868828)) {
      // Permission is checked only after the subcommand matches, and a denied sender gets the
      // denial text through the same builder.
      if (hasPermission(sender, PluginController.permissions.reloadPermission)) {
        PluginController.reload()
        builder.appendTranslated(MessageBuilder.Strings.decode("", 292462450))
      } else builder.appendTranslated(MessageBuilder.Strings.decode("", -154906901))

      // Sends in both the granted and denied cases, while the usage branches rely on showUsage
      // sending for itself.
      builder.send()
    } else showUsage(builder)

    return true
  }

  override fun showUsage(builder: MessageBuilder) {
    builder
      .appendTranslated(MessageBuilder.Strings.decode("", -2097604835))
      .appendNewline()

    // The header is always sent, and the reload line is added only when this check passes.
    if (checkPermission(builder, PluginController.permissions.viewReloadPermission)) {
      builder.appendText(MessageBuilder.Strings.decode("", 1115260303)).appendTranslated(MessageBuilder.Strings.decode("", 606074764))
    }

    builder.send()
  }

  override fun tabComplete(sender: CommandSender, alias: String, args: Array<String>): List<String> {
    val tab = ArrayList<String>()

    // args[0] is read only after isBlankArgs is false, and blank arguments offer every completion
    // unfiltered.
    if (!isBlankArgs(args)) {
      for (completion in completions) {
        if (completion.startsWith(args[0])) tab += completion
      }
    } else tab.addAll(completions)

    return tab
  }


}
