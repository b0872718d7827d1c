/*
 * Reads five settings from a Bukkit configuration section once, at construction, so later edits to
 * the section do not change these fields.
 */
package teldevel

import org.bukkit.configuration.ConfigurationSection

class SettingsSection(section: ConfigurationSection) {
    val section: ConfigurationSection

    val debug: Boolean
    val notify: Boolean
    val lowLimit: Int
    val midLimit: Int
    val highLimit: Int

    init {
        this.section = section

        debug = this.section.getBoolean(StringDecoder.decode("", -19463676))
        notify = this.section.getBoolean(StringDecoder.decode("", -1531459791))
        // If a limit entry is missing, the fallback is 1, 5 or 10 in turn. The two flags use
        // getBoolean's own default.
        lowLimit = this.section.getInt(StringDecoder.decode("", -703061177), 1)
        midLimit = this.section.getInt(StringDecoder.decode("", 1712658698), 5)
        highLimit = this.section.getInt(StringDecoder.decode("", -388481104), 10)
    }
}
