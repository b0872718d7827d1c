/*
 * Takes each received packet along with the player's state, keeps only movement packets as judged
 * by MovementPacketTypes, and wraps each one in its matching packetevents wrapper if it has one. A
 * single PacketEventHolder then goes to every registered listener in turn. If one listener fails,
 * the error is logged through the host and the remaining listeners still run. After all listeners
 * finish, a cancel flag set on the holder is copied onto the original event.
 */
package teldevel

import com.github.retrooper.packetevents.event.PacketReceiveEvent
import com.github.retrooper.packetevents.protocol.packettype.PacketType
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerAbilities
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerBlockPlacement
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerDigging
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerFlying
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerPosition
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerPositionAndRotation
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerRotation

class PacketDispatcher(val host: AntiCheatPlugin) {
    /**
     * Dispatch follows insertion order, and duplicates are kept, so a listener added twice runs
     * twice for each packet.
     */
    private val listeners: MutableList<PacketListener> = mutableListOf()

    /**
     * Returns the result of MutableList.add, which for this list is always true.
     */
    fun addListener(listener: PacketListener): Boolean {
        return listeners.add(listener)
    }


    fun onPacketReceive(state: PlayerState2, event: PacketReceiveEvent) {
        val packetType = event.packetType

        // Packets that fail this check reach no listener, and their event is left unchanged.
        if (MovementPacketTypes.isMovementPacket(packetType)) {
            dispatchToListeners(state, event)
        }
    }

    private fun dispatchToListeners(state: PlayerState2, event: PacketReceiveEvent) {
        val packetType = event.packetType

        // Types are matched by identity against the packetevents constants. A movement packet
        // outside these seven still reaches the listeners, but with a null wrapper.
        val wrapper = when {
            packetType === PacketType.Play.Client.PLAYER_ABILITIES -> WrapperPlayClientPlayerAbilities(event)
            packetType === PacketType.Play.Client.PLAYER_DIGGING -> WrapperPlayClientPlayerDigging(event)
            packetType === PacketType.Play.Client.PLAYER_BLOCK_PLACEMENT -> WrapperPlayClientPlayerBlockPlacement(event)
            packetType === PacketType.Play.Client.PLAYER_POSITION_AND_ROTATION -> WrapperPlayClientPlayerPositionAndRotation(event)
            packetType === PacketType.Play.Client.PLAYER_POSITION -> WrapperPlayClientPlayerPosition(event)
            packetType === PacketType.Play.Client.PLAYER_ROTATION -> WrapperPlayClientPlayerRotation(event)
            packetType === PacketType.Play.Client.PLAYER_FLYING -> WrapperPlayClientPlayerFlying(event)
            else -> null  // Other packet types carry no wrapper
        }

        // Every listener gets this same instance, so a cancel set by one is seen by later
        // listeners and by the check after the loop.
        val wrappedEvent = PacketEventHolder(event, true, wrapper)

        // Dispatch to listeners
        for (listener in listeners) {
            // Catching Throwable, not just Exception, means even an Error from one listener does
            // not skip the rest; the log tag carries that listener's name.
            try {
                listener.onPacket(state, wrappedEvent)
            } catch (e: Throwable) {
                host.logError("PlayerUpdate-${listener.name()}", state, e)
            }
        }
        // This can only set the cancel flag on the event, never clear a cancellation made
        // elsewhere.
        if (wrappedEvent.isCancelled) {
            event.isCancelled = true
        }
    }
}
