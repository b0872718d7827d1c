// Stand-in for PacketEvents (wrapper.play.client.WrapperPlayClientPlayerRotation).
package com.github.retrooper.packetevents.wrapper.play.client;

import com.github.retrooper.packetevents.event.PacketReceiveEvent;

public class WrapperPlayClientPlayerRotation extends WrapperPlayClientPlayerFlying {
    public WrapperPlayClientPlayerRotation(PacketReceiveEvent event) {
        super(event, false, true);
    }
}
