/*
 * Runs as the singleton plugin entry point and wires its components across the load, enable and
 * disable lifecycle. onLoad creates the record store and the async executor. onEnable loads the
 * config file and the records, builds the command settings and command filter from two config
 * sections, then creates the cache and anti-cheat. It starts the executor last. onDisable logs a
 * message and stops the executor, waiting for it to finish.
 */
package teldevel

import org.bukkit.configuration.ConfigurationSection
import org.bukkit.configuration.file.FileConfiguration
import org.bukkit.permissions.Permission

object PluginMain : GeneralPlugin() {
  val instance get() = this
  private val pluginName = MessageBuilder.Strings.decode("", 2070625054)
  /**
   * Assigned in onEnable, so reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var config: FileConfiguration
    private set

  lateinit var recordStore: RecordStore
    private set
  lateinit var antiCheat: AntiCheatPlugin
    private set
  lateinit var cache: PlayerCache
    private set
  lateinit var commandSettings: SettingsSection
    private set
  lateinit var commandFilter: CommandFilter
    private set
  public val permission = Permission(
    MessageBuilder.Strings.decode("", -126105153))
  /**
   * Created in onLoad, so it already exists when onEnable starts it.
   */
  public lateinit var executor: AsyncExecutor

  override val name
    get(): String {
      return pluginName
    }

  override val permissions
    get(): List<Permission> {
      return listOf(permission)
    }

  override val aliases
    get(): List<String> {
      return listOf(MessageBuilder.Strings.decode("", 936127433), MessageBuilder.Strings.decode("", 1473277810))
    }

  override fun onLoad() {
    recordStore = RecordStore()

    executor = AsyncExecutor(MessageBuilder.Strings.decode("", -2011349239), interval = 100L)
  }

  override fun onEnable() {
    config = PluginController.settings.loadFile(MessageBuilder.Strings.decode("", 1626506416))
    // Records load only after the config file, but the store itself was created earlier in onLoad.
    recordStore.load()

    // A missing section throws NullPointerException and aborts the rest of onEnable. The filter,
    // cache, anti-cheat and executor then stay unset or unstarted.
    commandSettings = SettingsSection(config.
      getConfigurationSection(MessageBuilder.Strings.decode("", 45495620))
      ?: throw NullPointerException(MessageBuilder.Strings.decode("", -1384095697)))

    commandFilter = CommandFilter()
    commandFilter.loadSettings(config.
      getConfigurationSection(MessageBuilder.Strings.decode("", 2643243))
      ?: throw NullPointerException(MessageBuilder.Strings.decode("", -2113419777)))

    cache = PlayerCache()

    antiCheat = AntiCheatPlugin()
    antiCheat.enable()

    // Started last, so queued work runs only once every component is created.
    executor.start()
  }

  override fun onDisable() {
    try {
      manager.info(PluginController.messages.format(MessageBuilder.Strings.decode("", -1193062273)))

      // wait = true blocks until the executor stops, and any Throwable from logging or stopping is
      // logged as a warning instead of propagating.
      executor.stop(wait = true)
    } catch (thwb: Throwable) {
      manager.warn(MessageBuilder.Strings.decode("", 222778339), thwb)
    }
  }


}
