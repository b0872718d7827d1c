/*
 * Keeps a registry of GeneralPlugin modules keyed by lowercased name and drives them through load,
 * enable and shutdown phases. registerModule stores a module only when the settings flag named
 * after it is enabled. enableModules saves each module's files and adds its permissions before
 * calling onLoad. loadCommands calls onEnable and then puts the module's commands into the
 * server's command map, and disableModules calls onDisable. Each phase catches a module's
 * Throwable and logs it through that module's manager, so the remaining modules still run.
 */
package teldevel

import java.io.File
import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.SimpleCommandMap
import org.bukkit.plugin.SimplePluginManager

class PluginModuleManager(private val core: PluginController) {
    /**
     * Lowercased keys make "Chat" and "chat" the same module; HashMap iteration gives no
     * guaranteed order, so phases may not follow registration order.
     */
    private val modules: HashMap<String, GeneralPlugin> = HashMap()

    fun registerModule(module: GeneralPlugin) {
        // Only stored modules are checked, so a module skipped by its flag never causes a
        // duplicate error.
        if (modules.containsKey(module.name.lowercase())) {
            throw IllegalArgumentException("${module.name}")
        }
        // A module whose flag is off is dropped and never reaches any later phase.
        if (PluginController.instance.settings.isFlagEnabled(module.name)) {
            modules[module.name.lowercase()] = module
            core.plugin.logger.info(core.messages.replacePlaceholders(
                ca.cb.`_̈́`("", 1516538309),
                mapOf(
                    ca.cb.`_̈́`("", -1195465171) to module.name
                )))
        }
    }

    fun enableModules() {
        // LOAD TIME
        modules.values.forEach {
            PluginController.instance.plugin.logger.info(PluginController.instance.messages.replacePlaceholders(
                ca.cb.`_̈́`("", -1803125296),
                mapOf(
                    ca.cb.`_̈́`("", 829652942) to it.name
                )))
            try {
                // 1. Load files for plugin
                for (alias in it.aliases) {
                    val filename = it.name.lowercase() + "" + alias
                    val file = File(PluginController.instance.plugin.dataFolder, filename)
                    // Passing false to saveResource together with the exists check leaves files
                    // already on disk untouched. A resource missing from the jar throws, and the
                    // outer catch then skips the rest of this module, including onLoad.
                    if (!file.exists()) PluginController.instance.plugin.saveResource(filename, false)
                }
                // 2. Register permissions
                for (perm in it.permissions) {
                    try {
                        // Bukkit throws IllegalArgumentException when a permission with the same
                        // name is already defined.
                        Bukkit.getPluginManager().addPermission(perm)
                    } catch (ex: IllegalArgumentException) {
                        // Whatever the message says, the exception stops here, so a rejected
                        // permission never aborts the module's onLoad.
                        if (ex.message?.contains(ca.cb.`_̈́`("", -35360272)) == true) continue
                    }
                }
                // 3. Run onLoad
                it.onLoad()
            } catch (th: Throwable) {
                it.manager.severe(PluginController.instance.messages.replacePlaceholders(
                    ca.cb.`_̈́`("", -1961084965),
                    mapOf(
                        ca.cb.`_̈́`("", 409801623) to it.name, ca.cb.`_̈́`("", 1641308284) to th.stackTraceToString()
                    )
                ))
            }
        }
    }

    fun loadCommands() {
        // ENABLE TIME
        modules.values.forEach {
            PluginController.instance.plugin.logger.info(PluginController.instance.messages.replacePlaceholders(
                ca.cb.`_̈́`("", 1719538638),
                mapOf(
                    ca.cb.`_̈́`("", 583304292) to it.name,
                )))
            try {
                // 1. Enable modules
                it.onEnable()

                // 2. Register commands
                registerCommands(*it.commands.toTypedArray<Command>())
            } catch (th: Throwable) {
                it.manager.severe(PluginController.instance.messages.replacePlaceholders(
                    ca.cb.`_̈́`("", -1904956497),
                    mapOf(
                        ca.cb.`_̈́`("", -766699803) to it.name, ca.cb.`_̈́`("", 2054816437) to th.stackTraceToString()
                    )
                ))
            }
        }
    }

    fun disableModules() {
        // SHUTDOWN TIME
        modules.values.forEach {
            PluginController.instance.plugin.logger.info(PluginController.instance.messages.replacePlaceholders(
                ca.cb.`_̈́`("", 831887976),
                mapOf(
                    ca.cb.`_̈́`("", 1973298918) to it.name,
                )))
            try {
                // 1. Disable modules
                it.onDisable()
            } catch (th: Throwable) {
                it.manager.severe(PluginController.instance.messages.replacePlaceholders(
                    ca.cb.`_̈́`("", -2115718638),
                    mapOf(
                        ca.cb.`_̈́`("", 524041051) to it.name, ca.cb.`_̈́`("", 2071557173) to th.stackTraceToString()
                    )
                ))
            }
        }
    }

    fun registerCommands(vararg commands: Command) {
        // The server's command map is only reachable through the plugin manager's private field
        val commandMapField = SimplePluginManager::class.java.getDeclaredField(ca.cb.`_̈́`("", -706345673))
        // The field is private, so reading it without this would throw IllegalAccessException.
        commandMapField.isAccessible = true
        // The field is looked up again on every call. The cast assumes the server's map is a
        // SimpleCommandMap.
        val commandMap = commandMapField[Bukkit.getPluginManager()] as SimpleCommandMap
        // registerAll uses this first argument as the fallback prefix for each command.
        commandMap.registerAll(ca.cb.`_̈́`("", -2045171808), commands.asList())
    }
}
