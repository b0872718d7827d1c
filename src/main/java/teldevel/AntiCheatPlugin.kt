/*
 * Reads a settings file, then builds each given module class through its no-argument constructor
 * and keeps only those switched on in that file. Each enabled module's entries are given their
 * settings and then handed to the dispatcher or event bus matching the listener types they
 * implement. enable() must run before anything else, because config is only assigned there and
 * module loading reads it. A module that fails to load is logged as a warning and does not stop
 * the others. logError attaches a player's name to a warning, using the offline record when the
 * player is not online.
 */
package teldevel

import com.github.retrooper.packetevents.PacketEvents
import org.bukkit.Bukkit
import org.bukkit.configuration.file.FileConfiguration

class AntiCheatPlugin {
    private val packetListener = PacketRouter()
    private val eventListener = PlayerStateListener()
    private val modules = HashMap<String, ConfigEntry>()
    val checkDispatcher = PacketMovementHandler(this)
    val packetDispatcher = PacketDispatcher(this)
    private lateinit var config: FileConfiguration

    fun enable() {
        config = PluginController.settings.loadFile(StringDecoder.instance.decode("", 496807275))
        PluginMain.instance.manager.info(StringDecoder.instance.decode("", 892805192))

        loadModules(FeatureModule::class.java)

        PluginMain.instance.manager.info("${modules.size}")
        PacketEvents.getAPI().eventManager.registerListener(packetListener)
        Bukkit.getPluginManager().registerEvents(eventListener, PluginController.plugin)

        PluginMain.instance.manager.info(StringDecoder.instance.decode("", -596603216))
    }

    private fun loadModule(moduleClass: Class<out ConfigEntry>) {
        val module = moduleClass.getDeclaredConstructor().newInstance()
        // Bukkit's getBoolean yields false for a missing key, so a module with no entry is
        // skipped.
        if (!config.getBoolean("${module.name}"))
            return

        module.section = config.getConfigurationSection(module.name)!!
        module.onInit()

        // onUpdate runs before registration, so each entry has its settings before it can receive
        // a packet or event.
        module.getAllEntries().forEach {
            it.onUpdate()
            registerModule(it)
        }
    }

    /**
     * The checks are separate ifs rather than else-ifs, so an entry implementing several listener
     * types is registered with each matching target.
     */
    private fun registerModule(entry: NamedEntry) {
        if (entry is PositionListener2) checkDispatcher.registerPositionListener(entry)
        if (entry is RotationListener) checkDispatcher.registerRotationListener(entry)
        if (entry is PacketListener) packetDispatcher.addListener(entry)
        if (entry is EventHook) Bukkit.getPluginManager().registerEvents(entry, PluginController.plugin)
    }

    private fun loadModules(vararg moduleClasses: Class<out ConfigEntry>) {
        for (moduleClass in moduleClasses) {
            // runCatching catches any throwable here, including reflection errors and the null
            // assertion on a missing section, and the loop moves on.
            runCatching { loadModule(moduleClass) }.onFailure {
                PluginMain.instance.manager.warn(StringDecoder.instance.decode("", 1063920264), it)
            }
        }
    }

    fun logError(message: String, data: PlayerState2, e: Throwable) {
        // The offline lookup can itself give a null name, which the string template then prints as
        // "null".
        val name = data.getPlayer()?.name ?: Bukkit.getOfflinePlayer(data.uuid).name
        PluginMain.instance.manager.warn("${message}$name", e)
    }
}
