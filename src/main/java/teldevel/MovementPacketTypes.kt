/*
 * Classifies a client packet type by checking it against a fixed set of seven play packets:
 * rotation, position, position-and-rotation, flying, digging, block placement and abilities.
 */
package teldevel

import com.github.retrooper.packetevents.protocol.packettype.PacketType
import com.github.retrooper.packetevents.protocol.packettype.PacketTypeCommon

object MovementPacketTypes {
    @JvmStatic
    private val movementTypes = arrayOf(
        PacketType.Play.Client.PLAYER_ROTATION,
        PacketType.Play.Client.PLAYER_POSITION,
        PacketType.Play.Client.PLAYER_POSITION_AND_ROTATION,
        PacketType.Play.Client.PLAYER_DIGGING,
        PacketType.Play.Client.PLAYER_FLYING,
        PacketType.Play.Client.PLAYER_BLOCK_PLACEMENT,
        PacketType.Play.Client.PLAYER_ABILITIES,
    )
    @JvmStatic
    fun isMovementPacket(common: PacketTypeCommon): Boolean {
        movementTypes.forEach { type ->
            if (type == common) return true
        }
        return false
    }
}
