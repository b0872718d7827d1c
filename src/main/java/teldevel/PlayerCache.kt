package teldevel

import com.github.retrooper.packetevents.protocol.player.User
import org.bukkit.entity.Player
import java.util.HashMap
import java.util.UUID

/**
 * 玩家数据缓存。
 * 按 UUID 缓存玩家数据
 */
class PlayerCache {

    private val dataByUuid = HashMap<UUID, PlayerState2>()

    /**
     * 获取或创建玩家的上下文
     */
    fun getForPlayer(player: Player) = getOrCreate(player.uniqueId)

    /**
     * 为 packetevent User 获取或创建上下文
     */
    fun getForUser(user: User) = getOrCreate(user.uuid)

    /**
     * 基于提供的 uuid 获取或创建上下文
     *
     * 实际上这个函数更像 SQL 的 INSERT INTO xx ON DUPLICATE KEY IGNORE
     */
    @Synchronized
    fun getOrCreate(uuid: UUID) = if (!dataByUuid.containsKey(uuid)) {
        val created = PlayerState2(uuid)
        dataByUuid[uuid] = created
        // 新建的上下文经由任务交给 recordStore 登记
        PluginMain.instance.executor.addTask { PluginMain.instance.recordStore.insert(created) }
        created
    } else {
        dataByUuid[uuid]!!
    }
}
