/*
 * Callback for position packets, given the sender's state, its movement tracker and the typed
 * event.
 */
package teldevel

import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerPosition

interface PositionListener2 : NamedEntry {
    fun onMovement(state: PlayerState2, tracker: PlayerMovementTracker, event: PacketEventHolder<WrapperPlayClientPlayerPosition>)
}
