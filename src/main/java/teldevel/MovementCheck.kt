/*
 * Cancels position packets sent while the player's inventory is open and reports each one to the
 * owning entry with a value of 1.0.
 */
package teldevel

import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerPosition

class MovementCheck(owner: ConfigEntry) : AbstractNamedEntry(StringDecoder.instance.decode("", 2004044241), owner), PositionListener2 {
    override fun onMovement(
        data: PlayerState2,
        tracker: PlayerMovementTracker,
        event: PacketEventHolder<WrapperPlayClientPlayerPosition>
    ) {
        // Position packets sent with the inventory closed pass through untouched.
        if (!data.getPlayerState().inventoryOpen)
            return

        event.cancel()
        owner.applyValue(data, this, 1.0)
    }
}
