/*
 * Sets the isMaintenance flag on the shared TeldeVelPlugin2.listener for senders who hold
 * TeldeVelPlugin2.vipPermission. It then replies through the MessageBuilder with a formatted
 * message that carries the flag's new value. The command name, description, argument keywords and
 * message keys are all stored encoded and decoded at runtime by MessageBuilder.StringDecoder.
 */
package teldevel

import org.bukkit.command.CommandSender

class ToggleCommand : BaseCommand(MessageBuilder.StringDecoder.decode("\u134f\u1343\u134b\u134c\u1356\u1343\u134b\u134c", 1354362077)) {
    override val description: String = MessageBuilder.StringDecoder.decode("\u5dde\u5dc8\u5dce\u5dc9\u5dd2\u5dd0\u5dd4\u5dc7\u5ddc\u5dc9\u5dd4\u5dd2\u5dd3\u5d93\u5dde\u5dd2\u5dd0\u5dd0\u5ddc\u5dd3\u5dd9\u5d93\u5dd5\u5dd8\u5dd1\u5dcd\u5d93\u5dd0\u5ddc\u5dd4\u5dd3\u5dc9\u5ddc\u5dd4\u5dd3", -1574002110)
    override fun canUse(sender: CommandSender): Boolean {
        return hasPermission(sender, TeldeVelPlugin2.vipPermission)
    }

    /**
     * If the first argument matches neither decoded keyword (ignoring case), the flag stays
     * unchanged. The reply is still sent and true is returned, so the message just reports the
     * current state.
     */
    override fun runCommand(builder: MessageBuilder, list: List<String>): Boolean {
        val listener = TeldeVelPlugin2.listener
        // No argument flips the state; otherwise the first argument sets it explicitly
        if (isFirstArgBlank(list)) {
            listener.isMaintenance = !listener.isMaintenance
        } else if (list[0].equals(MessageBuilder.StringDecoder.decode("\u58da\u58dc\u58db\u58cb", 1418110801), true)) {
            listener.isMaintenance = true
        } else if (list[0].equals(MessageBuilder.StringDecoder.decode("\u1219\u121e\u1213\u120c\u121a", 709815680), true)) {
            listener.isMaintenance = false
        }
        val messageKey = MessageBuilder.StringDecoder.decode("\u8d6b\u8d7d\u8d7b\u8d7c\u8d67\u8d65\u8d61\u8d72\u8d69\u8d7c\u8d61\u8d67\u8d66\u8d26\u8d6b\u8d67\u8d65\u8d65\u8d69\u8d66\u8d6c\u8d26\u8d65\u8d69\u8d61\u8d66\u8d7c\u8d69\u8d61\u8d66\u8d26\u8d6b\u8d67\u8d65\u8d78\u8d64\u8d6d\u8d7c\u8d6d", 2135126775)
        val stateKey = MessageBuilder.StringDecoder.decode("\ufa09\ufa0b\ufa00\ufa01", -194443877)
        // The format map has one entry, the decoded state key mapped to the flag's Boolean value,
        // and the message is sent right away.
        builder.appendFormatted(messageKey, mapOf<String,Any?>((stateKey to listener.isMaintenance))).send()
        return true
    }
}
