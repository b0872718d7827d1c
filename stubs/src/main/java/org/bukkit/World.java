// Stand-in for the server API (org.bukkit.World): a world of air.
package org.bukkit;

import org.bukkit.block.Block;

public class World {
    public static final World DEFAULT = new World();

    /**
     * Always air here, whatever the location, unlike a server world.
     */
    public Block getBlockAt(Location location) {
        return new Block(Material.AIR);
    }
}
