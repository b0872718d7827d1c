// Stand-in for the server API (org.bukkit.permissions.Permission): a parent grants its children.
package org.bukkit.permissions;

import java.util.ArrayList;
import java.util.List;

public class Permission {
    private final String name;
    private final List<Permission> parents = new ArrayList<>();

    public Permission(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public List<Permission> getParents() { return parents; }

    public Permission addParent(Permission parent, boolean value) {
        if (value) parents.add(parent);
        return parent;
    }
}
