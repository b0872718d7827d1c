// Stand-in for PacketEvents (com.github.retrooper.packetevents.protocol.packettype.PacketTypeCommon).
package com.github.retrooper.packetevents.protocol.packettype;

public interface PacketTypeCommon {
}
