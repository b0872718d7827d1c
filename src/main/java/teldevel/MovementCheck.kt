package teldevel

import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerPosition

class MovementCheck(owner: ConfigEntry) : AbstractNamedEntry(StringDecoder.instance.decode("", 2004044241), owner), PositionListener2 {
    override fun handlePlayerPosition(
        data: PlayerContext,
        tracker: PlayerMovementTracker,
        event: PacketEventHolder<WrapperPlayClientPlayerPosition>
    ) {
        if (!data.status.isActive)
            return

        event.cancel()
        owner.applyValue(data, this, 1.0)
    }
}
