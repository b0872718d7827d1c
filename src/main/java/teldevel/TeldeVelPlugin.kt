/*
 * Sets up the plugin: onLoad loads the YAML config from the data folder, fills in defaults and
 * saves it, and onEnable creates the player data store and its tables, registers a chat filter
 * only when enabled, and always registers a session listener. The commands and permissions getters
 * build new objects on each read and assign them to the lateinit fields, so those fields stay
 * unset until the getters are read.
 */
package teldevel

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.configuration.file.FileConfiguration
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.permissions.Permission
import java.io.File

object TeldeVelPlugin : GeneralPlugin()
{
    override val name: String = ""
    
    lateinit var dataStore: PlayerDataStore
        private set
    
    private lateinit var configFile: File
    
    lateinit var config: FileConfiguration
        private set
    
    lateinit var permissionBase: Permission      //基础权限
        private set
    
    lateinit var permissionAdmin: Permission
        private set
    
    lateinit var permissionSuper: Permission
        private set
    
    lateinit var permissionOther: Permission
        private set
    
    lateinit var listener: ChatFilter
        private set
    
    lateinit var command: PermissionCommand
        private set
    
    override fun onLoad()
    {
        configFile = File(PluginController.plugin.dataFolder, "")
        config = YamlConfiguration.loadConfiguration(configFile)
        PluginController.settings.copyMissingDefaults("", config)
        // Saving after the defaults are copied writes the merged settings back to the file.
        config.save(configFile)
    }
    
    override fun onEnable()
    {
        manager.info(PluginController.messages.format(""))
        dataStore = PlayerDataStore()
        dataStore.createTables()

        // The !! throws if the section is missing, which stops onEnable before the session
        // listener is registered.
        val chatSettings = config.getConfigurationSection("")!!
        if (chatSettings.getBoolean(""))
        {
            // The listener field is only assigned on this path, so reading it when the filter is
            // off throws.
            listener = ChatFilter()
            listener.loadConfig(chatSettings)
            Bukkit.getPluginManager().registerEvents(listener, PluginController.plugin)  //注册过滤器事件
        }
        
        Bukkit.getPluginManager().registerEvents(PlayerSessionListener(), PluginController.plugin)
    }
    
    override val commands: List<Command> get()
    {
        val result = mutableListOf<Command>()
        command = PermissionCommand()
        result += command //添加命令给一个可变列表
        
        // The lookup command is added only when both flags are true.
        if (config.getBoolean(""))
        {
            if (config.getBoolean("")) result += command.lookup
        }
        
        return result
    }
    
    override val permissions: List<Permission> get()
    {
        // addParent with true makes the parent grant the child: base grants admin and other, and
        // admin grants super.
        permissionBase = Permission("")
        
        permissionAdmin = Permission("")
        permissionAdmin.addParent(permissionBase, true)
        
        permissionSuper = Permission("")
        permissionSuper.addParent(permissionAdmin, true)
        
        permissionOther = Permission("")
        permissionOther.addParent(permissionBase, true)
        
        return listOf(
            permissionBase,
            permissionAdmin,
            permissionSuper,
            permissionOther)
    }
    
    override val aliases: List<String> get()
    {
        return listOf("")
    }
}
