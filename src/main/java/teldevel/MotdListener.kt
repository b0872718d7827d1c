/*
 * Serves server-list MOTDs and blocks logins based on a loaded configuration. reload reads the
 * two-line entries, the kick message and the maintenance MOTD from the settings file. The two
 * event handlers then read that shared state: pings get the maintenance MOTD or a random entry,
 * and logins are refused while isMaintenance is set.
 */
package teldevel

import kotlin.random.Random
import net.kyori.adventure.text.Component.text
import net.kyori.adventure.text.TextComponent
import org.bukkit.event.EventHandler
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerLoginEvent
import org.bukkit.event.server.ServerListPingEvent

class MotdListener: Listener {
    /**
     * Holds one built-in entry until reload clears the list and refills it from the configuration.
     */
    private val entries: MutableList<MotdEntry> = mutableListOf(
        MotdEntry(
            text(ca.cb.`_̈́`("", -1339137891)).appendNewline().append(text(ca.cb.`_̈́`("", -1919855354)))
        )
    )

    private var kickMessage: TextComponent = text(ca.cb.`_̈́`("", 1283754293))

    /**
     * Only reload sets this, so reload must run before a ping arrives with isMaintenance true.
     */
    private lateinit var maintenanceMotd: MotdEntry

    var isMaintenance = false
    var isEnabled = false
        private set

    fun reload(enabled: Boolean) {
        val cfg = PluginController.settings.loadFile(ca.cb.`_̈́`("", 1570876252))
        entries.clear()
        val root = cfg.getConfigurationSection(ca.cb.`_̈́`("", 753356909)) ?: throw NullPointerException(ca.cb.`_̈́`("", 1799896765))
        // getKeys(false) yields direct children only, and keys that are not sections are skipped;
        // a section missing either line aborts reload with the key name as the message.
        for (name in root.getKeys(false)) {
            if (root.isConfigurationSection(name)) {
                val section = root.getConfigurationSection(name)!!
                val line1 = section.getString(ca.cb.`_̈́`("", -1265870949)) ?: throw NullPointerException("" + name)
                val line2 = section.getString(ca.cb.`_̈́`("", -1444445240)) ?: throw NullPointerException("" + name)
                entries.add(MotdEntry(text(line1).appendNewline().append(text(line2))))
            }
        }

        kickMessage = text(cfg.getString(ca.cb.`_̈́`("", 2089655600)) ?: ca.cb.`_̈́`("", -942413766))

        val maintenanceLine1 = cfg.getString(ca.cb.`_̈́`("", -1483493124)) ?: throw NullPointerException(ca.cb.`_̈́`("", -1642206337))
        val maintenanceLine2 = cfg.getString(ca.cb.`_̈́`("", -1479599077)) ?: throw NullPointerException(ca.cb.`_̈́`("", -1613658018))
        maintenanceMotd =
            MotdEntry(text(maintenanceLine1).appendNewline().append(text(maintenanceLine2)))

        // Reached only when every lookup above succeeded.
        this.isEnabled = enabled

        TeldeVelPlugin2.manager.info(PluginController.messages.replacePlaceholders(ca.cb.`_̈́`("", -2041672436), mapOf(ca.cb.`_̈́`("", -647591175) to entries.size)))
    }

    @EventHandler(priority = EventPriority.MONITOR)
    fun onServerListPing(event: ServerListPingEvent) {
        // Maintenance takes precedence over the random pick; with no entries, the ping's own MOTD
        // is left unchanged.
        if (isMaintenance) {
            event.motd(maintenanceMotd.motd)
        } else if (entries.isNotEmpty()) event.motd(entries[Random.nextInt(entries.size)].motd)
    }

    @EventHandler(priority = EventPriority.MONITOR)
    fun onPlayerLogin(event: PlayerLoginEvent) {
        if (isMaintenance) {
            event.disallow(PlayerLoginEvent.Result.KICK_WHITELIST, kickMessage)
        }
    }
}
