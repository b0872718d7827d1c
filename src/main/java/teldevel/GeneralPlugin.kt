package teldevel

import org.bukkit.command.Command
import org.bukkit.permissions.Permission
import java.io.File

abstract class GeneralPlugin {
    abstract val name: String
    /**
     * Logger wraps the main plugin's logger, so the main plugin must already exist when this is
     * constructed.
     */
    val manager = PluginLogger(TeldeVel.getPlugin().logger, this)

    open fun onLoad() {}
    open fun onEnable() {}
    open fun onDisable() {}
    /**
     * Defaults return empty lists, so subclasses override only what they register.
     */
    open fun getPermissions(): List<Permission> = emptyList()
    open fun getAliases(): List<String> = emptyList()
    open fun getCommands(): List<Command> = emptyList()

    // Resolves a file inside this plugin's own subfolder of the main data folder
    fun getDataFile(fileName: String): File {
        // A name containing slashes resolves to nested folders.
        val dataFolder = TeldeVel.getPlugin().dataFolder
        return File(dataFolder, "$name/$fileName")
    }

}
