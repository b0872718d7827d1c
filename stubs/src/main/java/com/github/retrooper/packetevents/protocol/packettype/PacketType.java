// Stand-in for PacketEvents (com.github.retrooper.packetevents.protocol.packettype.PacketType).
package com.github.retrooper.packetevents.protocol.packettype;

public final class PacketType {
    public static final class Play {
        /**
         * Eight of the library's many client packet types.
         */
        public enum Client implements PacketTypeCommon {
            PLAYER_ROTATION, PLAYER_POSITION, PLAYER_POSITION_AND_ROTATION, PLAYER_DIGGING, PLAYER_FLYING,
            PLAYER_BLOCK_PLACEMENT, PLAYER_ABILITIES, CHAT_MESSAGE
        }
    }
}
