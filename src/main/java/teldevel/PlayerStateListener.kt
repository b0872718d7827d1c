/*
 * Keeps per-player flags in PluginMain.cache in step with Bukkit events. A teleport flag is set on
 * teleport and cleared on movement, and an inventoryOpen flag is toggled by inventory open and
 * close.
 */
package teldevel

import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.inventory.InventoryCloseEvent
import org.bukkit.event.inventory.InventoryOpenEvent
import org.bukkit.event.player.PlayerMoveEvent
import org.bukkit.event.player.PlayerTeleportEvent

class PlayerStateListener : Listener {
	@EventHandler
	fun onPlayerTeleport(event: PlayerTeleportEvent) {
		// Set the player's flag on teleport; the next move clears it again.
		PluginMain.cache.getForPlayer(event.player).setTeleported(true)
	}

	@EventHandler
	fun onPlayerMove(event: PlayerMoveEvent) {
		PluginMain.cache.getForPlayer(event.player).setTeleported(false)
	}

	@EventHandler
	fun onInventoryOpen(event: InventoryOpenEvent) {
		// Inventory events carry a HumanEntity, so only Player instances are looked up in the
		// cache.
		if (event.player is Player) {
			PluginMain.cache.getForPlayer((event.player as Player)).getPlayerState().inventoryOpen = true
		}
	}

	@EventHandler
	fun onInventoryClose(event: InventoryCloseEvent) {
		if (event.player is Player) {
			PluginMain.cache.getForPlayer((event.player as Player)).getPlayerState().inventoryOpen = false
		}
	}
}
