package teldevel

import org.bukkit.Location

object LocationUtils {
    /**
     * Checks if a block at the specified location is air.
     * @param location the location to check
     * @return `true` if the block is air, `false` otherwise
     */
    @JvmStatic
    fun isAirBlock(location: Location): Boolean {
        return location.block.type.isAir
    }

    /**
     * Checks if a block at the specified location is liquid.
     * @param location the location to check
     * @return `true` if the block is liquid, `false` otherwise
     */
    @JvmStatic
    fun isLiquidBlock(location: Location): Boolean {
        return location.block.isLiquid
    }

    @JvmStatic
    fun hasClearSpace(location: Location): Boolean {
        if (!isAirBlock(location)) return false
        return offset(location, y = 1.0).getBlock().getType().isAir
    }

    @JvmStatic
    fun offset(location: Location, x: Double = 0.0, y: Double = 0.0, z: Double = 0.0): Location {
        return Location(location.world, location.x + x, location.y + y, location.z + z)
    }
}
