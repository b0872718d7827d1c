// Stand-in for PacketEvents (wrapper.play.client.WrapperPlayClientPlayerDigging): read, not looked into.
package com.github.retrooper.packetevents.wrapper.play.client;

import com.github.retrooper.packetevents.event.PacketReceiveEvent;

public class WrapperPlayClientPlayerDigging {
    /**
     * Reads no fields, unlike PacketEvents.
     */
    public WrapperPlayClientPlayerDigging(PacketReceiveEvent event) {
    }
}
