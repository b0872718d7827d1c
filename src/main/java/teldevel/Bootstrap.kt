/*
 * Server-facing plugin class that keeps no state of its own; each of its load, enable and disable
 * callbacks forwards straight to PluginController.
 */
package teldevel

import org.bukkit.plugin.java.JavaPlugin

/**
 * 插件主类：由服务器加载，并交给控制器运行
 */
class Bootstrap : JavaPlugin() {
    override fun onLoad() = PluginController.load(this)

    override fun onEnable() = PluginController.enable()

    override fun onDisable() = PluginController.disable()
}
