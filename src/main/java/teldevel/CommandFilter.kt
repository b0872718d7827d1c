package teldevel

import org.bukkit.Bukkit
import org.bukkit.configuration.ConfigurationSection
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerCommandPreprocessEvent

class CommandFilter : Listener
{
    private var enabled: Boolean = false             //初始化命令过滤器默认模式
    private var blockedCommands: List<String> = emptyList()   //初始化命令列表

    private val exemptions: HashMap<Player, List<Player>> = HashMap()
    
    fun loadSettings(settings: ConfigurationSection)  //加载设置
    {
        enabled = settings.getBoolean("")
        blockedCommands = settings.getStringList("")
        if (enabled) Bukkit.getPluginManager().registerEvents(this, PluginController.plugin)
    }
    
    /**
     * Called when a player executes a command. If the command is in the blocked commands list and
     * its second word names an online player, that player's cached data is notified unless the
     * sender is exempt for that player.
     * @param event Command event
     */
    @EventHandler
    fun onPlayerCommand(event: PlayerCommandPreprocessEvent)
    {
        val raw = event.message.removePrefix("")
        val parts = raw.split("")
        
        //如果这个指令在系统屏蔽列表中,则检测玩器的id是否存在于屏蔽指令用户设置中
        if (parts.size >= 2 && blockedCommands.any { parts[0].equals(it, true) })
        {

            try {
                val target = Bukkit.getPlayer(parts[1]) ?: return
                
                if (exemptions.containsKey(target) && exemptions[target]!!.contains(event.player))
                    return
                
                PluginMain.cache.getForPlayer(target).calculateLevel()
            }catch (ex: Throwable){  PluginMain.manager.warn("" + event.message + "" + event.player.name, ex)
            }
        }
    }
}
