/*
 * Callback for packets that the packet dispatcher hands on, along with the sender's state.
 */
package teldevel

interface PacketListener : NamedEntry {
    fun onPacket(state: PlayerState2, event: PacketEventHolder<*>)
}
