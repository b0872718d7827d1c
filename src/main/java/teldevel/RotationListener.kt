/*
 * Callback for rotation packets, given the sender's state, its rotation tracker and the typed
 * event.
 */
package teldevel

import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerRotation

interface RotationListener : NamedEntry {
    fun onRotation(state: PlayerState2, tracker: RotationTracker, event: PacketEventHolder<WrapperPlayClientPlayerRotation>)
}
