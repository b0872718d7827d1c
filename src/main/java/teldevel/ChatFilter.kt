/*
 * Rewrites player chat messages and selected commands by swapping configured words and regex
 * matches for repeated copies of a replacement string. loadConfig has to run first to set the
 * flags and fill the word list and compiled patterns. After that, both LOWEST-priority handlers
 * send the message text through filterMessage, which runs the word pass and then the regex pass.
 * Players with TeldeVelPlugin.permissionOther skip both handlers.
 */
package teldevel

import org.bukkit.configuration.ConfigurationSection
import org.bukkit.event.EventHandler
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.event.player.AsyncPlayerChatEvent
import org.bukkit.event.player.PlayerCommandPreprocessEvent
import java.util.regex.Pattern

/**
 * Filters out banned words from chat messages and commands
 */
class ChatFilter : Listener {

    private var replacement = StringDecoder.decode("", 1388204130)
    private var commandFilterEnabled = true
    private var wordFilterEnabled = true
    private val words = arrayListOf<String>()
    private var regexFilterEnabled = false
    private val patterns = arrayListOf<Pattern>()

    companion object {
        @JvmStatic
        val blockedCommands: Array<String> = arrayOf(
            StringDecoder.decode("", -483040006),
            StringDecoder.decode("", -343690559),
            StringDecoder.decode("", -648599029),
            StringDecoder.decode("", 1988618497)
        )
    }

    fun loadConfig(section: ConfigurationSection) {
        replacement = section.getString(StringDecoder.decode("", 1997983365), StringDecoder.decode("", 2116219632))!!
        commandFilterEnabled = section.getBoolean(StringDecoder.decode("", 2009308974), true)
        wordFilterEnabled = section.getBoolean(StringDecoder.decode("", 576162253), true)

        words.clear()
        words.addAll(section.getStringList(StringDecoder.decode("", 1279138793)))

        regexFilterEnabled = section.getBoolean(StringDecoder.decode("", -1722071762), false)
        patterns.clear()
        // Each entry is compiled case-insensitively; an invalid expression makes Pattern.compile
        // throw, which stops loadConfig with only the earlier patterns added.
        for (pattern in section.getStringList(StringDecoder.decode("", -872980091))) {
            patterns.add(Pattern.compile(pattern, Pattern.CASE_INSENSITIVE))
        }

        TeldeVelPlugin.manager.info(
            PluginController.messages.replacePlaceholders(
                StringDecoder.decode("", 375792690),
                mapOf(
                    StringDecoder.decode("", 1253777626) to words.size,
                    StringDecoder.decode("", 1768616726) to patterns.size
                )
            )
        )
    }

    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    fun onChat(event: AsyncPlayerChatEvent) {
        if (event.player.hasPermission(TeldeVelPlugin.permissionOther)) return
        event.message = filterMessage(event.message)
    }

    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    fun onCommandPreprocess(event: PlayerCommandPreprocessEvent) {
        if (event.player.hasPermission(TeldeVelPlugin.permissionOther)) return
        if (!commandFilterEnabled) return

        // Check if this is a filterable command
        if (Helpers.containsAny(event.message, *blockedCommands)) {
            event.message = filterMessage(event.message)
        }
    }

    private fun filterMessage(input: String): String {
        var message = input

        // Apply word filters
        if (wordFilterEnabled) {
            for (word in words) {
                // Word matching is case-sensitive, unlike the regex patterns; a 4-character word
                // becomes four copies of replacement.
                if (message.contains(word, ignoreCase = false)) {
                    message = message.replace(word, buildReplacement(word.length))
                }
            }
        }

        // Apply regex filters
        if (regexFilterEnabled) {
            // This runs after the word pass, so patterns see already-masked text, and every match
            // becomes exactly three copies of replacement whatever its length.
            for (pattern in patterns) {
                val matcher = pattern.matcher(message)
                if (matcher.find()) {
                    message = matcher.replaceAll(buildReplacement(3))
                }
            }
        }

        return message
    }

    /**
     * Repeats replacement length times; a length of 0 yields an empty string because the range is
     * empty.
     */
    private fun buildReplacement(length: Int): String {
        val sb = StringBuilder()
        for (i in 0 until length) {
            sb.append(replacement)
        }
        return sb.toString()
    }
}
