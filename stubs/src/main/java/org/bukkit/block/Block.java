// Stand-in for the server API (org.bukkit.block.Block).
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() { return type; }

    public boolean isLiquid() {
        return type == Material.WATER;
    }
}
