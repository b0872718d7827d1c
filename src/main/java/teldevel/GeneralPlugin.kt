/*
 * Base type for sub-plugins that share the host plugin's logger and data folder; subclasses
 * override the empty hooks and contribution lists as needed.
 */
package teldevel

import org.bukkit.command.Command
import org.bukkit.permissions.Permission
import java.io.File

abstract class GeneralPlugin {
    abstract val name: String
    val manager = PluginLogger(PluginController.plugin.logger, this)

    open fun onLoad() {}
    open fun onEnable() {}
    open fun onDisable() {}
    /**
     * Each default returns an empty list, so a subclass contributes nothing unless it overrides.
     */
    open val permissions: List<Permission> get() = emptyList()
    open val aliases: List<String> get() = emptyList()
    open val commands: List<Command> get() = emptyList()

    // Resolves a file inside this plugin's own subfolder of the main data folder
    fun getDataFile(fileName: String): File {
        val dataFolder = PluginController.plugin.dataFolder
        // For name "foo" and fileName "a.yml", this yields dataFolder/foo/a.yml.
        return File(dataFolder, "$name/$fileName")
    }

}
