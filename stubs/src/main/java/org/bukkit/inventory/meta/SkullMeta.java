// Stand-in for the Bukkit API: a player head's meta.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
    private String owner;

    public boolean setOwner(String owner) { this.owner = owner; return true; }
}
