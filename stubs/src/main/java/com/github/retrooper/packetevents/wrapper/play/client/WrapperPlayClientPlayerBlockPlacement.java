// Stand-in for PacketEvents (wrapper.play.client.WrapperPlayClientPlayerBlockPlacement): read, not looked into.
package com.github.retrooper.packetevents.wrapper.play.client;

import com.github.retrooper.packetevents.event.PacketReceiveEvent;

public class WrapperPlayClientPlayerBlockPlacement {
    /**
     * Reads no fields, unlike PacketEvents.
     */
    public WrapperPlayClientPlayerBlockPlacement(PacketReceiveEvent event) {
    }
}
