/*
 * Keeps per-player data keyed by UUID: accumulated Double values per ConfigEntry, a teleport flag
 * and a Grade that is loaded from and saved to the plugin's recordStore through executor tasks.
 * The constructor needs the player to be online; it builds the trackers and queues a task that
 * reads the stored grade. addValue adds to an entry's value and notifies when the value passes
 * thresholds that depend on the current grade. lowerState, raiseState and calculateLevel change
 * the grade, and each change queues a task that saves it.
 */
package teldevel

import com.github.retrooper.packetevents.PacketEvents
import com.github.retrooper.packetevents.manager.player.PlayerManager
import com.github.retrooper.packetevents.protocol.player.User
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import java.util.UUID

class PlayerState2(
    val uuid: UUID
) {

    private val values: HashMap<ConfigEntry, Double> = HashMap<ConfigEntry, Double>()
    private var teleported: Boolean = false
    /**
     * Volatile because refreshState writes it inside an executor task while the other methods read
     * it.
     */
    @Volatile private var state: Grade = Grade.NONE

    private val movementTracker: PlayerMovementTracker
    private val rotationTracker: RotationTracker
    private val playerState: PlayerState
    val positionData get() = movementTracker
    val rotationData get() = rotationTracker

    init {
        // Bukkit.getPlayer returns null when no online player has this UUID, so the !! makes
        // construction throw for an offline player.
        val bukkitPlayer: Player = getPlayer()!!
        this.movementTracker = PlayerMovementTracker(bukkitPlayer)
        this.rotationTracker = RotationTracker(bukkitPlayer)
        this.playerState = PlayerState(bukkitPlayer)
        // Until the queued refreshState runs, state stays NONE.
        this.scheduleStateRefresh()
    }

    fun getMovementTracker(): PlayerMovementTracker {
        return movementTracker
    }

    fun getRotationTracker(): RotationTracker {
        return rotationTracker
    }

    fun getPlayerState(): PlayerState {
        return playerState
    }

    fun isTeleported(): Boolean {
        return teleported
    }

    fun setTeleported(isTeleported: Boolean) {
        teleported = isTeleported
    }

    fun getState(): Grade {
        return state
    }

    fun getPlayer(): Player? {
        return Bukkit.getPlayer(uuid)
    }

    fun getUser(): User {
        val playerManager: PlayerManager = PacketEvents.getAPI().playerManager
        // Throws the same way if the player has gone offline.
        return playerManager.getUser(getPlayer()!!)
    }

    fun getValue(entry: ConfigEntry): Double {
        // An entry that was never added reads as 0.0.
        return values[entry] ?: 0.0
    }

    fun addValue(entry: ConfigEntry, sender: AbstractNamedEntry, amount: Double) {
        val newValue = getValue(entry) + amount
        values[entry] = newValue

        // The margin is checked first, so a value above both thresholds triggers only
        // notifyPlayer; with margin 10 and difference 5, a value of 7 triggers notifyAndSchedule.
        if (newValue > entry.getMargin(state)) {
            CommandNotifier.notifyPlayer(this, entry, sender)
        } else if (newValue > entry.getDifference(state)) {
            CommandNotifier.notifyAndSchedule(this, entry, sender)
        }
    }

    private fun scheduleStateRefresh() {
        val plugin = PluginMain.instance
        plugin.executor.addTask { task -> refreshState(this, task) }
    }

    fun lowerState(): Grade {
        var newState: Grade = Grade.NONE

        // Steps down one grade, and NONE stays at NONE.
        when (state) {
            Grade.NONE -> newState = Grade.NONE
            Grade.LOW -> newState = Grade.NONE
            Grade.MEDIUM -> newState = Grade.LOW
            Grade.HIGH -> newState = Grade.MEDIUM
        }
        setState(newState)
        return newState
    }

    fun raiseState(): Grade {
        var newState: Grade = Grade.NONE

        // Steps up one grade, and HIGH stays at HIGH.
        when (state) {
            Grade.NONE -> newState = Grade.LOW
            Grade.LOW -> newState = Grade.MEDIUM
            Grade.MEDIUM -> newState = Grade.HIGH
            Grade.HIGH -> newState = Grade.HIGH
        }
        setState(newState)
        return newState
    }

    private fun setState(newState: Grade) {
        state = newState
        // The task captures newState, so it saves that grade even if state changes before the task
        // runs.
        PluginMain.instance.executor.addTask { task -> applyState(this, newState, task) }
    }

    fun calculateLevel(): Int {
        val level = PluginMain.instance.recordStore.incrementIndex(this)
        val settings = PluginMain.instance.commandSettings

        // With highLimit 10 and midLimit 5, a level of 10 gives MEDIUM, because the high and mid
        // checks are strict and the low check is inclusive; a level below lowLimit leaves the
        // grade unchanged.
        if (settings.notify) {
            if (level > settings.highLimit) {
                setState(Grade.HIGH)
            } else if (level > settings.midLimit) {
                setState(Grade.MEDIUM)
            } else if (level >= settings.lowLimit) {
                setState(Grade.LOW)
            }
        }

        return level
    }

    companion object {
        private fun refreshState(state: PlayerState2, task: ContextHolder) {
            // Assigns the field directly instead of calling setState, so loading a grade does not
            // queue a save.
            state.state = PluginMain.instance.recordStore.findByKey(state)
        }

        private fun applyState(state: PlayerState2, grade: Grade, task: ContextHolder) {
            PluginMain.instance.recordStore.update(state, grade)
        }
    }
}
