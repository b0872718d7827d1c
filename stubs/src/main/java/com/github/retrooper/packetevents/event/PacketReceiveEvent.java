// Stand-in for PacketEvents (com.github.retrooper.packetevents.event.PacketReceiveEvent): a packet a
// client sent, with the fields that the movement wrappers read.
package com.github.retrooper.packetevents.event;

import com.github.retrooper.packetevents.protocol.packettype.PacketTypeCommon;
import com.github.retrooper.packetevents.protocol.player.User;
import com.github.retrooper.packetevents.util.Vector3d;

public class PacketReceiveEvent {
    private final User user;
    private final PacketTypeCommon packetType;
    private final Vector3d position;
    private final float yaw, pitch;
    private boolean cancelled;

    /**
     * The library's event carries raw packet bytes that wrappers decode; here the values come
     * fixed from this constructor.
     */
    public PacketReceiveEvent(User user, PacketTypeCommon packetType, Vector3d position, float yaw, float pitch) {
        this.user = user;
        this.packetType = packetType;
        this.position = position;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public User getUser() { return user; }
    public PacketTypeCommon getPacketType() { return packetType; }
    public Vector3d getPosition() { return position; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
