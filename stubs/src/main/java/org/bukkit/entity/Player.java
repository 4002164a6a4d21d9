// Stand-in for the Bukkit API: the one player of the stand-in server; an op has every permission.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    /**
     * Starts as op, unlike a real player, who joins without op.
     */
    public boolean op = true;
    private Location location;
    private Inventory open;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location; }
    public boolean teleport(Location location) { this.location = location; return true; }
    public Inventory getOpenInventory() { return open; }

    @Override
    public boolean hasPermission(String permission) { return op; }

    public void kickPlayer(String reason) {
        Bukkit.getServer().players.remove(this);
        Bukkit.getConsoleSender().sendMessage("[Server] " + getName() + " was kicked: " + reason);
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
        Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(this, inventory));
    }

    public void closeInventory() {
        Inventory closed = open;
        if (closed == null) return;
        open = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
    }
}
