/*
 * Keeps one player's current and previous coordinates and the speed between the last two updates.
 * Construction seeds both positions from the player's location with zero speed. Each
 * updatePosition call shifts current into previous, stores the new point and recomputes speed.
 */
package teldevel

import org.bukkit.entity.Player

class PlayerMovementTracker(player: Player) {
    var prevX: Double = 0.0
        private set
    var prevY: Double = 0.0
        private set
    var prevZ: Double = 0.0
        private set
    var x: Double = 0.0
        private set
    var y: Double = 0.0
        private set
    var z: Double = 0.0
        private set
    var speed: Double = 0.0
        private set
    var lastUpdateTime: Long = 0
        private set

    // Initialize with the player's current location.
    init {
        val loc = player.location
        prevX = loc.x
        prevY = loc.y
        prevZ = loc.z
        x = loc.x
        y = loc.y
        z = loc.z
        speed = 0.0
        lastUpdateTime = System.currentTimeMillis()
    }

    fun updatePosition(newX: Double, newY: Double, newZ: Double) {
        // Save the current (then) positions into "previous" values.
        prevX = x
        prevY = y
        prevZ = z

        x = newX
        y = newY
        z = newZ

        val currentTime = System.currentTimeMillis()
        val deltaTime = currentTime - lastUpdateTime
        lastUpdateTime = System.currentTimeMillis()

        // Distance covered per millisecond since the last update.
        val distance = MathUtils.distance(x, y, z, prevX, prevY, prevZ)
        // Speed is distance per elapsed millisecond. The clamp to 1 avoids dividing by zero when
        // two updates land in the same millisecond. For example, a distance of 3 over 150 ms gives
        // 0.02.
        speed = distance / deltaTime.coerceAtLeast(1)
    }
}
