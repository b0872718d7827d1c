/*
 * Cancels each packet it receives while the player's inventory is open, then reports the
 * cancellation to the owning entry with value 1.0.
 */
package teldevel

class GeneralCommand(owner: ConfigEntry) : AbstractNamedEntry(StringDecoder.decode("\u3b78\u3b4c\u3b4d\u3b56\u3b7f\u3b58\u3b4b\u3b54\u3b14\u3b78", -1363753786), owner), PacketListener {
    /**
     * 背包打开时取消移动数据包，与 MovementCheck 对位置数据包的处理相同
     */
    override fun onPacket(state: PlayerState2, event: PacketEventHolder<*>) {
        // Packets pass through untouched while the inventory is closed.
        if (!state.getPlayerState().inventoryOpen)
            return

        event.cancel()
        owner.applyValue(state, this, 1.0)
    }
}
