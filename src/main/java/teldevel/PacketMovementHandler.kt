/*
 * Routes a player's incoming position, rotation and combined position-and-rotation packets to
 * registered listeners, after updating that player's stored position or rotation data.
 * onPacketReceive picks a handler by packet type and ignores every other type. Each handler first
 * checks the player's teleport flag: while it is set, the packet is skipped and the flag is
 * cleared, so neither the state nor the listeners see it. Listeners run in registration order,
 * each in its own try/catch, so an error is logged under the listener's name and the remaining
 * listeners still run.
 */
package teldevel

import com.github.retrooper.packetevents.event.PacketReceiveEvent
import com.github.retrooper.packetevents.protocol.packettype.PacketType
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerPosition
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerPositionAndRotation
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerRotation

class PacketMovementHandler(val plugin: AntiCheatPlugin) {

    /**
     * Kept in registration order with no duplicate check, so a listener registered twice runs
     * twice per packet.
     */
    private val positionListeners = ArrayList<PositionListener2>()
    private val rotationListeners = ArrayList<RotationListener>()

    /**
     * ArrayList.add always returns true here, so the result never signals a rejected registration.
     */
    fun registerPositionListener(positionListener: PositionListener2): Boolean {
        return positionListeners.add(positionListener)
    }

    fun registerRotationListener(rotationListener: RotationListener): Boolean {
        return rotationListeners.add(rotationListener)
    }

    fun onPacketReceive(player: PlayerState2, event: PacketReceiveEvent) {

        val packetType = event.packetType

        if (packetType == PacketType.Play.Client.PLAYER_POSITION) {
            handlePositionPacket(player, WrapperPlayClientPlayerPosition(event), event)
        } else if (packetType == PacketType.Play.Client.PLAYER_ROTATION) {
            handleRotationPacket(player, WrapperPlayClientPlayerRotation(event), event)
        } else if (packetType == PacketType.Play.Client.PLAYER_POSITION_AND_ROTATION) {
            handlePositionAndRotationPacket(player, WrapperPlayClientPlayerPositionAndRotation(event), event)
        }


    }

    private fun handlePositionPacket(player: PlayerState2, position: WrapperPlayClientPlayerPosition, event: PacketReceiveEvent) {
        // A set flag skips this one packet and is then cleared
        if(player.isTeleported()) {
            player.setTeleported(false)
            return
        }

        // A packet with no position change updates nothing and reaches no listener.
        if(!position.hasPositionChanged()) return

        val newPosition = position.position
        player.positionData.updatePosition(newPosition.x, newPosition.y, newPosition.z)
        // The stand-alone packet passes its typed wrapper with true; the combined path below
        // passes false and null instead.
        val holder = PacketEventHolder(event, true, position)
        for (listener in positionListeners) {
            try {
                listener.onMovement(player, player.positionData, holder)
            } catch (throwable: Throwable) {
                plugin.logError("MovementUpdate-" + listener.name(), player, throwable)
            }
        }

        // Only the holder's state after all listeners have run decides whether the network event
        // is cancelled.
        if(holder.isCancelled) event.isCancelled = true
    }

    private fun handleRotationPacket(player: PlayerState2, rotation: WrapperPlayClientPlayerRotation, event: PacketReceiveEvent) {
        if(player.isTeleported()) {
            player.setTeleported(false)
            return
        }
        // An unchanged rotation leaves the rotation data and the listeners untouched.
        if(rotation.hasRotationChanged()){
            val rotationData = player.rotationData
            rotationData.updateRotation(rotation.getYaw(), rotation.getPitch())
            val holder = PacketEventHolder(event, true, rotation)
            for (listener in rotationListeners) {
                try {
                    listener.onRotation(player, player.rotationData, holder)
                } catch (throwable: Throwable) {
                    plugin.logError("RotationUpdate-" + listener.name(), player, throwable)
                }
            }

            // Same rule as for position: the holder's final cancelled state carries over to the
            // event.
            if(holder.isCancelled) event.isCancelled = true
        }
    }

    /**
     * Position and rotation are handled independently, position first, so rotation listeners
     * already see the updated position data; both, one or neither part may run.
     */
    private fun handlePositionAndRotationPacket(player: PlayerState2, rotation: WrapperPlayClientPlayerPositionAndRotation, event: PacketReceiveEvent) {

        // A pending teleport skips both parts of the packet.
        if(player.isTeleported()) {
            player.setTeleported(false)
            return
        }
        if(rotation.hasPositionChanged()){
            val newPosition = rotation.position
            player.positionData.updatePosition(newPosition.x, newPosition.y, newPosition.z)
            // There is no stand-alone position wrapper for this packet, so the holder gets false
            // and a null wrapper, and listeners must accept a null.
            val holder = PacketEventHolder<WrapperPlayClientPlayerPosition>(event, false, null)

            for (listener in positionListeners) {
                try {
                    listener.onMovement(player, player.positionData, holder)
                } catch (throwable: Throwable) {
                    plugin.logError("MovementUpdate@PosRot-" + listener.name(), player, throwable)
                }
            }
        }

        // The holders in this method are never read after the listeners run, so a listener's
        // cancel does not cancel this packet's event.
        if(rotation.hasRotationChanged()){
            player.rotationData.updateRotation(rotation.yaw, rotation.pitch)
            // As with position, a null rotation wrapper is passed, with false marking the combined
            // packet.
            val holder = PacketEventHolder<WrapperPlayClientPlayerRotation>(event, false, null)


            for (listener in rotationListeners) {
                try {
                    listener.onRotation(player, player.rotationData, holder)
                } catch (throwable: Throwable) {
                    plugin.logError("RotationUpdate@PosRot-" + listener.name(), player, throwable)
                }
            }
        }


    }




}
