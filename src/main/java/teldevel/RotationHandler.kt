/*
 * Adds a rotation listener entry under the given root whose onRotation does nothing, so rotation
 * packets leave player values untouched.
 */
package teldevel

import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerRotation
import strings.StringDecoder

class RotationHandler(root: ConfigEntry) : AbstractNamedEntry(StringDecoder.decode("", 205590516), root), RotationListener {
    override fun onRotation(state: PlayerState2, tracker: RotationTracker, event: PacketEventHolder<WrapperPlayClientPlayerRotation>) {
        // Rotation packets are accepted without any check.
    }
}
