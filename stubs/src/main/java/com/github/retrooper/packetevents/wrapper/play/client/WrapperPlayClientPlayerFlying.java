// Stand-in for PacketEvents (wrapper.play.client.WrapperPlayClientPlayerFlying): a movement packet,
// read from the event; the subclasses carry a position, a rotation or both.
package com.github.retrooper.packetevents.wrapper.play.client;

import com.github.retrooper.packetevents.event.PacketReceiveEvent;
import com.github.retrooper.packetevents.util.Vector3d;

public class WrapperPlayClientPlayerFlying {
    private final PacketReceiveEvent event;
    private final boolean positionChanged, rotationChanged;

    public WrapperPlayClientPlayerFlying(PacketReceiveEvent event) {
        this(event, false, false);
    }

    protected WrapperPlayClientPlayerFlying(PacketReceiveEvent event, boolean positionChanged, boolean rotationChanged) {
        this.event = event;
        this.positionChanged = positionChanged;
        this.rotationChanged = rotationChanged;
    }

    public boolean hasPositionChanged() { return positionChanged; }
    public boolean hasRotationChanged() { return rotationChanged; }
    /**
     * These read the event's fixed fields rather than decoding packet bytes as the library's
     * wrapper does.
     */
    public Vector3d getPosition() { return event.getPosition(); }
    public float getYaw() { return event.getYaw(); }
    public float getPitch() { return event.getPitch(); }
}
