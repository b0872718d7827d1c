// Stand-in for the server API (org.bukkit.entity.HumanEntity).
package org.bukkit.entity;

public abstract class HumanEntity {
}
