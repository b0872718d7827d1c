// Stand-in for the server API (org.bukkit.permissions.Permission).
package org.bukkit.permissions;

public class Permission {
    private final String name;

    public Permission(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    /**
     * Links nothing here; the server adds this as the parent's child.
     */
    public Permission addParent(Permission parent, boolean value) {
        return parent;
    }
}
