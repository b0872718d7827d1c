/*
 * Singleton that holds the plugin's shared objects and drives them in server lifecycle order: load
 * reads settings, loads messages for the configured mode, registers three modules and calls
 * enableModules; enable starts the database, then registers permissions and commands; disable
 * stops the modules, then the database if it is running. The lateinit fields are set only in load,
 * so reading them before load throws.
 */
package teldevel

import org.bukkit.Bukkit
import org.bukkit.plugin.java.JavaPlugin

/**
 * 插件控制器：加载设置与语言文件，并运行各模块
 */
object PluginController {
    val instance get() = this

    lateinit var plugin: JavaPlugin
        private set
    lateinit var settings: ConfigManager
        private set
    lateinit var messages: ConfigLoader
        private set
    lateinit var permissions: PluginPermissions
        private set
    lateinit var modules: PluginModuleManager
        private set
    val database = DatabaseConnector()

    fun load(plugin: JavaPlugin) {
        this.plugin = plugin
        settings = ConfigManager(this)
        settings.reload()
        messages = ConfigLoader()
        messages.load(settings.getMode())
        permissions = PluginPermissions()
        modules = PluginModuleManager(this)
        modules.registerModule(PluginMain)
        modules.registerModule(TeldeVelPlugin)
        modules.registerModule(TeldeVelPlugin2)
        modules.enableModules()
    }

    fun enable() {
        database.start(settings.entries)
        // Blocks until the database start thread ends, so the permission and command registration
        // that follows waits for it.
        database.thread.join()
        permissions.registerPermissions()
        modules.loadCommands()
        modules.registerCommands(HelpCommand())
    }

    fun disable() {
        modules.disableModules()
        if (database.isRunning) database.stop()
    }

    fun reload() {
        settings.reload()
        messages.load(settings.getMode())
    }

    fun runOnMainThread(task: () -> Unit) {
        Bukkit.getScheduler().runTask(plugin, task)
    }
}
