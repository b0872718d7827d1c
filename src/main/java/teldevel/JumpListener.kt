/*
 * On each player jump where hasClearSpace(event.from) is false, passes that player's cached entry,
 * this hook and 2.0 to the owner's applyValue.
 */
package teldevel

import com.destroystokyo.paper.event.player.PlayerJumpEvent
import org.bukkit.event.EventHandler
import teldevel.LocationUtils.hasClearSpace

class JumpListener(owner: ConfigEntry) : AbstractNamedEntry(MessageBuilder.decode("", 411802069), owner), EventHook {
    @EventHandler
    fun onPlayerJump(event: PlayerJumpEvent) {
        if (!hasClearSpace(event.from)) {
            owner.applyValue(PluginMain.cache.getForPlayer(event.player), this, 2.0)
        }
    }
}
