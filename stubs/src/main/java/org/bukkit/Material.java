// Stand-in for the server API (org.bukkit.Material).
package org.bukkit;

public enum Material {
    AIR, WATER;

    public boolean isAir() {
        return this == AIR;
    }
}
