// Stand-in for the server API (org.bukkit.event.inventory.InventoryOpenEvent).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryOpenEvent {
    private final HumanEntity player;

    public InventoryOpenEvent(HumanEntity player) {
        this.player = player;
    }

    public HumanEntity getPlayer() { return player; }
}
