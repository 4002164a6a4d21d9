// Stand-in for a Bukkit server (the host program, which can't be had here): it loads plug-ins from
// their plugin.yml, holds the worlds and one player, and reads what that player or the console types.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    public final List<Player> players = new ArrayList<>();
    public final CommandSender console = new CommandSender("CONSOLE") {
        @Override
        public void sendMessage(String message) {
            super.sendMessage(message);
            System.out.println(plain(message));
        }
    };
    public Player player;
    private Location shown;

    public Server() { Bukkit.server = this; }

    public World getWorld(String name) { return worlds.get(name); }
    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }
    public File getWorldContainer() { return new File("."); }
    public CommandSender getConsoleSender() { return console; }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    /**
     * Any name gives a command here, while Bukkit gives null for a command no plug-in declares.
     */
    public PluginCommand getPluginCommand(String name) { return commands.computeIfAbsent(name, PluginCommand::new); }

    public World createWorld(WorldCreator creator) {
        World world = worlds.get(creator.name);
        if (world != null) return world;
        world = new World(creator);
        try {
            File folder = new File(getWorldContainer(), creator.name);
            folder.mkdirs();
            // Only an empty level.dat is written, while a real server writes the world's data.
            new File(folder, "level.dat").createNewFile();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        if (creator.generator != null)
            world.spawnChunk = creator.generator.generateChunkData(world, new Random(), 0, 0, new ChunkGenerator.BiomeGrid());
        worlds.put(creator.name, world);
        console.sendMessage("[Server] Loaded world " + world);
        return world;
    }

    public boolean unloadWorld(World world, boolean save) {
        // As a server does, the main world (the first) and a world with players stay loaded.
        if (world == getWorlds().get(0) || !world.getPlayers().isEmpty()) return false;
        worlds.remove(world.getName());
        console.sendMessage("[Server] Unloaded world " + world.getName() + (save ? " (saved)" : ""));
        return true;
    }

    /** Loads the plug-in whose plugin.yml the class loader holds; it is enabled by start. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> yml;
        // A plug-in's own jar is read first, as a server reads plugin.yml from the jar itself.
        URL url = loader instanceof URLClassLoader own ? own.findResource("plugin.yml") : loader.getResource("plugin.yml");
        try (InputStream in = url.openStream()) {
            yml = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.description = new PluginDescriptionFile(yml);
        pluginManager.plugins.add(plugin);
        return plugin;
    }

    public void start() {
        createWorld(new WorldCreator("world"));
        for (JavaPlugin plugin : pluginManager.plugins) plugin.onEnable();
        player = new Player("Steve", getWorld("world").getSpawnLocation());
        players.add(player);
    }

    public void stop() throws InterruptedException {
        scheduler.shutdown();
        for (JavaPlugin plugin : pluginManager.plugins) plugin.onDisable();
    }

    /** One line typed: a command (with "/" by the player, without by the console) or a player's action. */
    public void handle(String line) {
        String[] words = line.trim().split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        Inventory open = player.getOpenInventory();
        if (open == null && words[0].matches("click|type")) throw new IllegalStateException("Nothing is open.");
        switch (words[0]) {
            case "click" -> pluginManager.callEvent(new InventoryClickEvent(player, open, Integer.parseInt(arg)));
            case "type" -> {
                if (open.text == null) throw new IllegalStateException("No anvil is open.");
                open.text = arg;
                pluginManager.callEvent(new InventoryClickEvent(player, open, 2));
            }
            case "close" -> player.closeInventory();
            case "op", "deop" -> player.op = words[0].equals("op");
            default -> dispatch(line.startsWith("/") ? player : console, line.trim().replaceFirst("^/", ""));
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" +");
        PluginCommand command = commands.get(words[0]);
        if (command == null) sender.sendMessage("Unknown command.");
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Prints what the player now sees: the chat he got and the menu or anvil he has open. */
    private void show() {
        player.messages.forEach(message -> System.out.println("[Chat] " + plain(message)));
        player.messages.clear();
        if (player.getLocation() != shown) System.out.println("[Player] " + player.getName() + " stands at " + (shown = player.getLocation()));
        Inventory open = player.getOpenInventory();
        if (open == null) return;
        System.out.println("[Menu] " + open.title + (open.text == null ? "" : " | text field: " + plain(open.text)));
        for (int slot = 0, next; slot < open.items.length; slot = next) {
            String item = describe(open.items[slot]);
            for (next = slot + 1; next < open.items.length && Objects.equals(item, describe(open.items[next])); next++);
            if (item != null) System.out.println("  " + slot + (next - slot > 1 ? "-" + (next - 1) : "") + ": " + item);
        }
    }

    private static String describe(ItemStack item) {
        if (item == null) return null;
        ItemMeta meta = item.getItemMeta();
        return plain((meta.getDisplayName() == null ? item.getType().name() : meta.getDisplayName())
                + (meta.getLore() == null ? "" : " | " + String.join(" / ", meta.getLore())));
    }

    /** Text as the console shows it: without colour codes. */
    private static String plain(String text) {
        return text.replaceAll("§.", "");
    }

    /** Loads each plug-in jar (or folder) named, then reads lines until "stop" or the end of input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String path : args)
            server.load(new URLClassLoader(new URL[]{new File(path).toURI().toURL()}, Server.class.getClassLoader()));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
            server.show();
        }
        server.stop();
    }
}
