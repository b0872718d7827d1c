/*
 * JUnit tests that drive the anti-cheat through its two dispatchers with hand-built packets from
 * one joined player, Steve. The init block loads the plugin through TestServer and runs
 * PluginMain.onLoad before any field below is built. JUnit makes a new instance per test, so each
 * test gets a fresh AntiCheatPlugin and player state; send feeds one packet to the check
 * dispatcher, then the packet dispatcher, and Probe counts and reacts to what reaches it. Other
 * tests cover grade steps, speed arithmetic, the jump listener and concurrent cache access.
 */
package teldevel

import com.destroystokyo.paper.event.player.PlayerJumpEvent
import com.github.retrooper.packetevents.PacketEvents
import com.github.retrooper.packetevents.event.PacketReceiveEvent
import com.github.retrooper.packetevents.protocol.packettype.PacketType.Play.Client
import com.github.retrooper.packetevents.util.Vector3d
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerPosition
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientPlayerRotation
import java.util.concurrent.Callable
import java.util.concurrent.CyclicBarrier
import java.util.concurrent.Executors
import java.util.logging.Level
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.World
import org.bukkit.block.Block
import org.bukkit.configuration.file.YamlConfiguration
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AntiCheatTest {
    init {
        // Touching TestServer.plugin is enough to load the plugin once; Kotlin runs this block
        // before the property initialisers that follow it.
        TestServer.plugin
        PluginMain.onLoad()
    }

    private val player = TestServer.join("Steve")
    private val state = PlayerCache().getForPlayer(player)
    private val antiCheat = AntiCheatPlugin()

    /** Takes every kind of packet that the dispatchers hand on, and does what it is told with it. */
    private class Probe(val action: (PacketEventHolder<*>) -> Unit = {}) : PositionListener2, RotationListener, PacketListener {
        // Counts every hand-off, whichever of the three callbacks it came through, before running
        // action.
        var calls = 0
        override fun name() = "probe"
        override fun onMovement(state: PlayerState2, tracker: PlayerMovementTracker, event: PacketEventHolder<WrapperPlayClientPlayerPosition>) = handle(event)
        override fun onRotation(state: PlayerState2, tracker: RotationTracker, event: PacketEventHolder<WrapperPlayClientPlayerRotation>) = handle(event)
        override fun onPacket(state: PlayerState2, event: PacketEventHolder<*>) = handle(event)
        private fun handle(event: PacketEventHolder<*>) { calls++; action(event) }
    }

    /**
     * Both dispatchers get the same event object, so a cancel from either one shows in the
     * returned isCancelled.
     */
    private fun send(type: Client, x: Double = 0.0, yaw: Float = 0f): PacketReceiveEvent {
        // Only x and yaw vary; y stays 64, and z and pitch stay 0.
        val event = PacketReceiveEvent(PacketEvents.getAPI().playerManager.getUser(player), type, Vector3d(x, 64.0, 0.0), yaw, 0f)
        antiCheat.checkDispatcher.onPacketReceive(state, event)
        antiCheat.packetDispatcher.onPacketReceive(state, event)
        return event
    }

    @Test
    fun `a position packet moves the player's tracker and reaches the position listeners`() {
        val probe = Probe().also { antiCheat.checkDispatcher.registerPositionListener(it) }
        send(Client.PLAYER_POSITION, x = 3.0)

        assertEquals(3.0, state.positionData.x)
        assertEquals(1, probe.calls)
    }

    @Test
    fun `a set teleport flag drops exactly one packet`() {
        val probe = Probe().also { antiCheat.checkDispatcher.registerPositionListener(it) }
        state.setTeleported(true)
        send(Client.PLAYER_POSITION, x = 5.0)
        send(Client.PLAYER_POSITION, x = 6.0)

        // One call only: the x = 5 packet neither reaches the listener nor is stored, so prevX
        // stays 0 while x becomes 6.
        assertEquals(1, probe.calls)
        assertEquals(0.0 to 6.0, state.positionData.prevX to state.positionData.x)
    }

    @Test
    fun `a listener's cancel cancels the packet, but not a combined position and rotation packet`() {
        // One probe is registered for both position and rotation and cancels every packet it is
        // given.
        Probe { it.cancel() }.also { antiCheat.checkDispatcher.registerPositionListener(it); antiCheat.checkDispatcher.registerRotationListener(it) }

        assertTrue(send(Client.PLAYER_POSITION, x = 1.0).isCancelled)
        assertTrue(send(Client.PLAYER_ROTATION, yaw = 90f).isCancelled)
        // The combined packet must come back uncancelled even with the cancelling probe
        // registered.
        assertFalse(send(Client.PLAYER_POSITION_AND_ROTATION, x = 2.0, yaw = 45f).isCancelled)
    }

    @Test
    fun `a listener that throws is logged and the next still runs`() {
        // The first listener throws; the dispatcher must log it and still call the one after.
        antiCheat.checkDispatcher.registerPositionListener(Probe { error("broken check") })
        val next = Probe().also { antiCheat.checkDispatcher.registerPositionListener(it) }
        send(Client.PLAYER_POSITION, x = 1.0)

        assertEquals(1, next.calls)
        // The warning must name the check and player as MovementUpdate-probeSteve and carry the
        // thrown message.
        assertTrue(TestServer.records.any { it.level == Level.WARNING && "MovementUpdate-probeSteve" in it.message && "broken check" in it.message })
    }

    /**
     * An empty YamlConfiguration serves as the section of the module the checks below are built
     * with.
     */
    private val module = FeatureModule().apply { section = YamlConfiguration() }

    @Test
    fun `only movement packets reach the packet listeners, which cancel them while the inventory is open`() {
        antiCheat.packetDispatcher.addListener(GeneralCommand(module))
        state.getPlayerState().inventoryOpen = true

        // CHAT_MESSAGE must come back uncancelled while PLAYER_DIGGING, sent under the same open
        // inventory, must be cancelled.
        assertFalse(send(Client.CHAT_MESSAGE).isCancelled)
        assertTrue(send(Client.PLAYER_DIGGING).isCancelled)
    }

    @Test
    fun `MovementCheck cancels a position packet while the inventory is open`() {
        antiCheat.checkDispatcher.registerPositionListener(MovementCheck(module))
        // With the inventory closed the same check lets a position packet through, so the cancel
        // below comes from the flag.
        assertFalse(send(Client.PLAYER_POSITION, x = 1.0).isCancelled)

        state.getPlayerState().inventoryOpen = true
        assertTrue(send(Client.PLAYER_POSITION, x = 2.0).isCancelled)
    }

    @Test
    fun `the grade steps up to HIGH and back down to NONE`() {
        // From a fresh state at NONE, each raise moves one step and stops at HIGH, and each lower
        // moves one step back and stops at NONE.
        assertEquals(listOf(Grade.LOW, Grade.MEDIUM, Grade.HIGH, Grade.HIGH), List(4) { state.raiseState() })
        assertEquals(listOf(Grade.MEDIUM, Grade.LOW, Grade.NONE, Grade.NONE), List(4) { state.lowerState() })
    }

    @Test
    fun `speeds stay finite when packets come within one millisecond`() {
        // Packets go out back to back, so two can share a millisecond; dividing a distance by a
        // zero time gap would give Infinity or NaN.
        val speeds = List(20) {
            send(Client.PLAYER_POSITION, x = it.toDouble())
            send(Client.PLAYER_ROTATION, yaw = it.toFloat())
            listOf(state.positionData.speed, state.rotationData.speed.toDouble())
        }.flatten()

        // The list is the failure message, showing all 40 values.
        assertTrue(speeds.all { it.isFinite() }, speeds.toString())
    }

    @Test
    fun `a jump from a spot that is not air is counted, and one with clear space is not`() {
        // Reflection replaces PluginMain's static cache with an empty PlayerCache, so the count
        // starts at 0 here.
        PluginMain::class.java.getDeclaredField("cache").apply { isAccessible = true }.set(null, PlayerCache())
        Bukkit.getPluginManager().registerEvents(JumpListener(module), TestServer.plugin)
        // Blocks below y 65 are water and the rest air, so the jump spot at y 64 is water.
        val water = object : World() { override fun getBlockAt(location: Location) = Block(if (location.y < 65) Material.WATER else Material.AIR) }
        fun jumpFrom(world: World): Double {
            Bukkit.getPluginManager().callEvent(PlayerJumpEvent(player, Location(world, 0.0, 64.0, 0.0)))
            return PluginMain.cache.getForPlayer(player).getValue(module)
        }

        assertEquals(0.0, jumpFrom(World.DEFAULT))
        // The jump from the default world leaves the count at 0, while the one from water brings
        // it to 2.
        assertEquals(2.0, jumpFrom(water))
    }

    @Test
    fun `packets from several threads get one state per player`() {
        // Twenty rounds, each with a new cache; the barrier holds all eight threads until they can
        // call getForPlayer together.
        val pool = Executors.newFixedThreadPool(8)
        repeat(20) {
            val cache = PlayerCache()
            val start = CyclicBarrier(8)
            val states = pool.invokeAll(List(8) { Callable { start.await(); cache.getForPlayer(player) } }).map { it.get() }
            // All eight results must be equal, so no racing thread may create a second state for
            // the player.
            assertEquals(1, states.distinct().size)
        }
        pool.shutdown()
    }
}
