/*
 * Looks up the per-user state for every received packet and passes both to the movement
 * dispatcher, then to the general packet dispatcher, in that order.
 */
package teldevel

import com.github.retrooper.packetevents.event.PacketListenerAbstract
import com.github.retrooper.packetevents.event.PacketReceiveEvent

class PacketRouter : PacketListenerAbstract() {
    override fun onPacketReceive(event: PacketReceiveEvent) {
        val data = PluginMain.instance.cache.getForUser(event.user)
        val plugin = PluginMain.instance.antiCheat
        plugin.checkDispatcher.onPacketReceive(data, event)
        plugin.packetDispatcher.onPacketReceive(data, event)
    }
}
