/*
 * Fires Bukkit login and server-list ping events at TeldeVelPlugin2's listener to check
 * maintenance mode and the MOTD. login builds a PlayerLoginEvent for a new player, calls it
 * through the plugin manager and returns the result the listeners left on it.
 */
package teldevel

import net.kyori.adventure.text.Component.text
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerLoginEvent
import org.bukkit.event.server.ServerListPingEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class MotdListenerTest {
    private fun login() = PlayerLoginEvent(Player("Kim")).also { Bukkit.getPluginManager().callEvent(it) }.result

    @Test
    fun `maintenance refuses a login, and without it a ping gets a MOTD from the list`() {
        val listener = TeldeVelPlugin2.listener
        Bukkit.getPluginManager().registerEvents(listener, TestServer.plugin)

        listener.isMaintenance = true
        assertEquals(PlayerLoginEvent.Result.KICK_WHITELIST, login())

        listener.isMaintenance = false
        assertEquals(PlayerLoginEvent.Result.ALLOWED, login())
        val ping = ServerListPingEvent().also { Bukkit.getPluginManager().callEvent(it) }
        // The expected MOTD is two empty text components joined by a newline.
        assertEquals(text("").appendNewline().append(text("")), ping.motd())
    }
}
