package teldevel

import com.destroystokyo.paper.event.player.PlayerJumpEvent
import org.bukkit.event.EventHandler

class JumpListener(owner: Owner) : AbstractNamedEntry(MessageBuilder.decode("", 411802069), owner), EventHook {
    @EventHandler
    fun onPlayerJump(event: PlayerJumpEvent) {
        if (!hasClearSpace(event.from)) {
            owner.applyValue(PlayerProfiles.cache.getForPlayer(event.player), this, 2.0)
        }
    }
}
