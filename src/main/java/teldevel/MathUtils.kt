/*
 * Stateless geometry helpers: the straight-line distance between two points, and the total angular
 * change between two view directions.
 */
package teldevel

import kotlin.math.abs
import kotlin.math.sqrt

object MathUtils {
    @JvmStatic
    fun distance(x: Double, y: Double, z: Double, x2: Double, y2: Double, z2: Double): Double {
        return sqrt((x - x2) * (x - x2) + (y - y2) * (y - y2) + (z - z2) * (z - z2))
    }

    /**
     * 两次朝向之差，偏航角按最短方向计算
     */
    @JvmStatic
    fun rotationDelta(yaw1: Float, pitch1: Float, yaw2: Float, pitch2: Float): Float {
        // Kotlin's % keeps the dividend's sign, so abs comes first and anything past 180 is folded
        // back: yaw1 10, yaw2 350 gives 340, folded to 20.
        val yaw = abs((yaw2 - yaw1) % 360f).let { if (it > 180f) 360f - it else it }
        return yaw + abs(pitch2 - pitch1)
    }
}
