/*
 * Keeps a player's current and previous yaw and pitch, plus how fast the rotation changed between
 * the last two updates.
 */
package teldevel

import org.bukkit.entity.Player

class RotationTracker(player: Player) {
    var lastYaw: Float
        private set
    var yaw: Float
        private set
    var pitch: Float
        private set
    var lastPitch: Float
        private set
    var lastTime: Long
        private set
    var speed: Float
        private set

    fun updateRotation(yaw: Float, pitch: Float) {
        this.lastYaw = this.yaw
        this.lastPitch = this.pitch
        this.yaw = yaw
        this.pitch = pitch
        // Elapsed time is taken before lastTime is overwritten; with a delta of 10 and 0 ms
        // elapsed, the floor of 1 gives a speed of 10 instead of a division by zero.
        val time = System.currentTimeMillis() - lastTime
        this.lastTime = System.currentTimeMillis()
        val delta = MathUtils.rotationDelta(this.lastYaw, this.lastPitch, this.yaw, this.pitch)
        // Rotation change per millisecond since the previous update
        this.speed = delta / time.coerceAtLeast(1)
    }

    /**
     * Seeding from the player's location makes the first update measure rotation from the current
     * orientation, with the time counted from construction.
     */
    init {
        val location = player.location
        lastYaw = location.yaw
        lastPitch = location.pitch
        yaw = lastYaw
        pitch = lastPitch
        lastTime = System.currentTimeMillis()
        speed = 0f
    }
}
