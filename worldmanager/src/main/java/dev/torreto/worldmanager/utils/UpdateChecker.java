/*
 * Fetches the newest published version of a resource on a scheduler thread and passes the first
 * whitespace-separated token of the reply to the consumer. The consumer therefore runs off the
 * main thread. It is not called if the reply is empty or the request fails; a failure is only
 * printed to the console.
 */
package dev.torreto.worldmanager.utils;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads the newest version of a Spigot resource, off the main thread. The system property
 * "worldmanager.update-url" replaces the endpoint's address.
 */
public class UpdateChecker {

    private JavaPlugin plugin;
    private int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getVersion(Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            // The property is read on every call, so a test can point it at a local HTTP server
            // before the plug-in starts.
            String address = System.getProperty("worldmanager.update-url", "https://api.spigotmc.org/legacy/update.php?resource=" + resourceId);
            try (InputStream in = new URL(address).openStream(); Scanner scanner = new Scanner(in)) {
                // Scanner.next stops at the first whitespace, so a reply of "9.9\n" yields "9.9".
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (Exception e) {
                // Any exception lands here, such as a refused connection or an HTTP error. The §
                // code colours the console line.
                Bukkit.getConsoleSender().sendMessage("§cUnable to check for updates: " + e);
            }
        });
    }
}
