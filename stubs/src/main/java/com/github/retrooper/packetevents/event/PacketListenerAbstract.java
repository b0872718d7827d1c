// Stand-in for PacketEvents (com.github.retrooper.packetevents.event.PacketListenerAbstract).
package com.github.retrooper.packetevents.event;

public abstract class PacketListenerAbstract {
    public void onPacketReceive(PacketReceiveEvent event) {
    }
}
