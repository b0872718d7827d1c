/*
 * Reads plugin settings through Bukkit's configuration API. reload re-reads the main config and
 * caches a mode name, a flags section and an entries section, throwing if either section is
 * missing. getMode and isFlagEnabled use those cached values, so reload must run first or the
 * lateinit fields throw. loadFile makes sure a named YAML file exists in the data folder: it
 * copies the bundled resource on first use, or fills in missing default keys on an existing file
 * and saves it. It then returns a freshly loaded copy.
 */
package teldevel

import java.io.File
import java.io.InputStreamReader
import org.bukkit.configuration.ConfigurationSection
import org.bukkit.configuration.file.FileConfiguration
import org.bukkit.configuration.file.YamlConfiguration

class ConfigManager(private val plugin: PluginController) {
    lateinit var entries: ConfigurationSection
        private set

    private lateinit var modeName: String
    private lateinit var flags: ConfigurationSection

    /**
     * An unknown or unmatched mode name falls back to ConfigFile.default.
     */
    fun getMode() = ConfigFile.findMode(modeName) ?: ConfigFile.default

    fun reload() {
        plugin.plugin.reloadConfig()
        plugin.plugin.config.run {
            modeName = getString(ca.cb.`_̈́`("", -1650749557), ca.cb.`_̈́`("", -1968431243)) ?: ca.cb.`_̈́`("", -1076645884)
            flags = getConfigurationSection(ca.cb.`_̈́`("", 1377065787)) ?: throw NullPointerException(ca.cb.`_̈́`("", 402779320))
            entries = getConfigurationSection(ca.cb.`_̈́`("", -376994690)) ?: throw NullPointerException(ca.cb.`_̈́`("", -1261407305))
        }
    }

    fun isFlagEnabled(flag: String): Boolean {
        // A flag that is absent, or not a boolean, reads as false.
        return flags.getBoolean(flag, false)
    }

    // Copies values present in the bundled resource but missing from the given config.
    fun copyMissingDefaults(name: String, config: FileConfiguration) {
        // The !! throws if no resource with this name is bundled.
        val resource = PluginController.plugin.getResource(name)!!
        val defaults = InputStreamReader(resource).use { YamlConfiguration.loadConfiguration(it) }
        for (key in defaults.getKeys(true)) {
            // getKeys(true) lists nested paths, and sections are skipped so only leaf values are
            // copied; with defaults a.b=1, a.c=2 and config a.b=5, only a.c is added.
            if (!defaults.isConfigurationSection(key) && !config.contains(key)) {
                config[key] = defaults[key]
            }
        }
    }

    fun loadFile(name: String): FileConfiguration {
        val file = File(PluginController.plugin.dataFolder, name)
        if (!file.exists()) {
            // saveResource with false does not overwrite; both branches end by reloading the file
            // from disk.
            PluginController.plugin.saveResource(name, false)
        } else {
            val config = YamlConfiguration.loadConfiguration(file)
            copyMissingDefaults(name, config)
            config.save(file)
        }
        return YamlConfiguration.loadConfiguration(file)
    }
}
