package teldevel

import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerQuitEvent

class PlayerSessionListener : Listener {

    // --- Listen to PlayerJoinEvent ---
    @EventHandler
    fun onPlayerJoin(event: PlayerJoinEvent) {
        val db = TeldeVelPlugin.dataStore
        val player = event.player
        val playerData = db.loadPlayerData(player)
        // Update the last login time in the PlayerData object.
        playerData.lastLogin = System.currentTimeMillis()
        // Save the updated player data.
        db.savePlayerData(playerData)
    }

    // --- Listen to PlayerQuitEvent ---
    @EventHandler
    fun onPlayerQuit(event: PlayerQuitEvent) {
        val db = TeldeVelPlugin.dataStore
        val player = event.player
        val playerData = db.loadPlayerData(player)
        // Update the last exit time in the PlayerData object.
        playerData.lastExit = System.currentTimeMillis()
        // Save the updated player data.
        db.savePlayerData(playerData)
    }
}
