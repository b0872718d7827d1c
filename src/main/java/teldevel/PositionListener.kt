/*
 * Registers a named entry whose player-position packet handler does nothing, so position packets
 * have no effect here.
 */
package teldevel

import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerPosition

/**
 * Listens for player position packets
 */
class PositionListener(entry: ConfigEntry) : AbstractNamedEntry(StringDecoder.decode("", 1756811227), entry), PositionListener2 {

    override fun onMovement(
        state: PlayerState2,
        tracker: PlayerMovementTracker,
        event: PacketEventHolder<WrapperPlayClientPlayerPosition>
    ) {
        // Intentionally empty
    }
}
