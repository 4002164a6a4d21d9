// Stand-in for the Bukkit API: whoever sends a command; keeps the messages it gets.
package org.bukkit.command;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommandSender {
    private final String name;
    public final List<String> messages = new CopyOnWriteArrayList<>();

    public CommandSender(String name) { this.name = name; }

    public String getName() { return name; }
    public void sendMessage(String message) { messages.add(message); }
    public boolean hasPermission(String permission) { return true; }
}
