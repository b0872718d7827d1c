// Stand-in for PacketEvents (wrapper.play.client.WrapperPlayClientPlayerAbilities): read, not looked into.
package com.github.retrooper.packetevents.wrapper.play.client;

import com.github.retrooper.packetevents.event.PacketReceiveEvent;

public class WrapperPlayClientPlayerAbilities {
    /**
     * Reads no fields, unlike PacketEvents.
     */
    public WrapperPlayClientPlayerAbilities(PacketReceiveEvent event) {
    }
}
