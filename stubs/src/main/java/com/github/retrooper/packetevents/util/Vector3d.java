// Stand-in for PacketEvents (com.github.retrooper.packetevents.util.Vector3d).
package com.github.retrooper.packetevents.util;

public class Vector3d {
    public final double x, y, z;

    public Vector3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
