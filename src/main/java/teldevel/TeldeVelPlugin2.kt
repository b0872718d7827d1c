/*
 * Singleton plugin module that reads its configuration file in onLoad. In onEnable it uses
 * booleans from that file to decide whether to register the MotdListener and whether to build a
 * RuleSetConfig from a second file and activate it. The host reads name, aliases, permissions and
 * commands, and onEnable needs onLoad to have set config first.
 */
package teldevel

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.configuration.file.FileConfiguration
import org.bukkit.permissions.Permission

internal object TeldeVelPlugin2 : GeneralPlugin() {
    private val pluginName = MessageBuilder.decode("", -521023287)
    lateinit var config: FileConfiguration
        private set
    lateinit var mainCommand: RootCommand
    lateinit var basePermission : Permission
        private set
    lateinit var adminPermission : Permission
        private set
    lateinit var vipPermission : Permission
        private set

    val listener = MotdListener()
    var isMotdEnabled = false
        private set

    lateinit var delegate: RuleSetConfig
        private set
    var isDelegateEnabled = false
        private set

    override val name: String get() {
        return pluginName
    }

    override fun onLoad() {
        config = PluginController.settings.loadFile(MessageBuilder.decode("", -507306716))
    }

    override fun onEnable() {
        if (config.getBoolean(MessageBuilder.decode("", -2021111077))) {
            isMotdEnabled = true
            listener.reload(config.getBoolean(MessageBuilder.decode("", -1444371078)))
            Bukkit.getPluginManager().registerEvents(listener, PluginController.plugin)
        }

        try {
            if (!config.getBoolean(MessageBuilder.decode("", -212775246))) {
                // Returning here leaves delegate uninitialized and isDelegateEnabled false, so
                // callers must check the flag before reading delegate.
                return
            }
            delegate = RuleSetConfig(PluginController.settings.loadFile(MessageBuilder.decode("", -294421214)))
            // The flag is set before activate(), so it stays true even when activate throws and
            // the error is only logged below.
            isDelegateEnabled = true
            delegate.activate()
        } catch (e: Throwable) {
            manager.severe(MessageBuilder.decode("", -1065325958), e)
        }
    }

    override val aliases: List<String> get() {
        return listOf(
            MessageBuilder.decode("", 1519286248),
            MessageBuilder.decode("", -1504196513),
            MessageBuilder.decode("", 202438842)
        )
    }

    override val permissions: List<Permission> get() {
        basePermission = Permission(MessageBuilder.decode("", 715390782))
        adminPermission = Permission(MessageBuilder.decode("", 2070101981))
        // Makes admin a child of base, so holding base also grants admin and, through the vip link
        // below, vip.
        adminPermission.addParent(basePermission, true)
        vipPermission = Permission(MessageBuilder.decode("", -2051824589))
        vipPermission.addParent(adminPermission, true)
        return listOf(basePermission, adminPermission, vipPermission)
    }

    override val commands: List<Command> get() {
        // Each read builds a new RootCommand and overwrites mainCommand, just as the permissions
        // getter replaces its fields on each read.
        mainCommand = RootCommand()
        return listOf(mainCommand)
    }
}
