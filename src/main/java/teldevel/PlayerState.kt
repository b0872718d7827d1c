/*
 * Holds a per-player inventory-open flag and a lastSeen time, which starts as the construction
 * time in milliseconds.
 */
package teldevel

import org.bukkit.entity.Player

class PlayerState(player: Player) {
    var inventoryOpen = false
    var lastSeen = System.currentTimeMillis()
}
