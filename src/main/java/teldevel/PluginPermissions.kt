/*
 * Builds three Bukkit permissions linked as root, then reload, then view-reload.
 * registerPermissions must be called to add them to the plugin manager.
 */
package teldevel

import org.bukkit.Bukkit
import org.bukkit.permissions.Permission
import strings.StringDecoder

class PluginPermissions {
    val rootPermission = Permission(StringDecoder.decode("", 562020456))
    val reloadPermission = Permission(StringDecoder.decode("", 657002025))
    val viewReloadPermission = Permission(StringDecoder.decode("", -332022864))

    init {
        // Passing true means holding the parent grants the child, so root also grants view-reload.
        reloadPermission.addParent(rootPermission, true)
        viewReloadPermission.addParent(reloadPermission, true)
    }

    fun registerPermissions() {
        val pluginManager = Bukkit.getPluginManager()
        pluginManager.addPermission(rootPermission)
        pluginManager.addPermission(reloadPermission)
        pluginManager.addPermission(viewReloadPermission)
    }
}
