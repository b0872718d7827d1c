/*
 * Holds a received PacketEvents event and an optional payload, with its own cancellation flag.
 * cancel() sets that flag only when the holder was built as cancellable.
 */
package teldevel

import com.github.retrooper.packetevents.event.PacketReceiveEvent

/**
 * 包事件
 *
 * 暂存接收到的数据包事件及其负载
 */
class PacketEventHolder<PW>(private val event: PacketReceiveEvent, private val cancellable: Boolean, private val payload: PW?) {

    /**
     * 内部取消标记
     */
    private var cancelled = false

    fun getEvent() = event

    /**
     * 此事件是否允许取消
     */
    fun isCancellable() = cancellable

    fun getPayload() = payload

    /**
     * 此事件是否已被取消
     */
    val isCancelled get() = cancelled

    fun cancel() {
        if (isCancellable()) {
            cancelled = true
        }
    }
}
