// Stand-in for PacketEvents (wrapper.play.client.WrapperPlayClientPlayerPosition).
package com.github.retrooper.packetevents.wrapper.play.client;

import com.github.retrooper.packetevents.event.PacketReceiveEvent;

public class WrapperPlayClientPlayerPosition extends WrapperPlayClientPlayerFlying {
    public WrapperPlayClientPlayerPosition(PacketReceiveEvent event) {
        super(event, true, false);
    }
}
