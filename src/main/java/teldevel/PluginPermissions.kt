package teldevel

import org.bukkit.Bukkit
import org.bukkit.permissions.Permission
import strings.StringDecoder

class PluginPermissions {
    val rootPermission = Permission(StringDecoder.decode("", 562020456))
    val midPermission = Permission(StringDecoder.decode("", 657002025))
    val leafPermission = Permission(StringDecoder.decode("", -332022864))

    init {
        midPermission.addParent(rootPermission, true)
        leafPermission.addParent(midPermission, true)
    }

    fun registerPermissions() {
        val pluginManager = Bukkit.getPluginManager()
        pluginManager.addPermission(rootPermission)
        pluginManager.addPermission(midPermission)
        pluginManager.addPermission(leafPermission)
    }
}
