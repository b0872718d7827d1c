// Stand-in for the server API (org.bukkit.World): a world of blocks, air wherever none is set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.block.Block;

public class World {
    public static final World DEFAULT = new World();
    private final Map<String, Material> blocks = new HashMap<>();

    private static String key(Location location) {
        return (int) Math.floor(location.getX()) + "," + (int) Math.floor(location.getY()) + "," + (int) Math.floor(location.getZ());
    }

    public Block getBlockAt(Location location) {
        return new Block(blocks.getOrDefault(key(location), Material.AIR));
    }

    /** The server's part: a block is placed. */
    public void setType(Location location, Material type) {
        blocks.put(key(location), type);
    }
}
