/*
 * Starts the plug-in in an in-process server that is driven by text lines, then checks the files
 * it writes, the chat and console output, and the menus the player sees. Each test begins with an
 * emptied working folder, so files from one test never reach the next. start loads WorldManager,
 * and WorldFlags if asked; run feeds lines to server.handle; the helpers strip colour codes before
 * comparing. Tests that call start twice get a fresh server that reads the files the first one
 * left behind.
 */
package dev.torreto.worldmanager;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plug-in in the stand-in server, as a player (or the console) uses it. */
class WorldManagerTest {

    /**
     * Both fields are replaced on every start, so the helpers always read the latest server.
     */
    private Server server;
    private WorldManager plugin;

    @BeforeEach
    void emptyServerFolder() throws Exception {
        // Relative paths, in the tests and in the plug-in, resolve against this folder. The
        // assertion keeps the wipe below from running anywhere else.
        Path folder = Path.of("").toAbsolutePath();
        assertTrue(folder.endsWith(Path.of("target", "server")), "surefire runs the tests in target/server");
        try (Stream<Path> files = Files.walk(folder)) {
            // Reverse order deletes nested paths before their directories, since File.delete fails
            // on a non-empty directory. The folder itself is kept.
            files.filter(file -> !file.equals(folder)).sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
        }
    }

    private void start(boolean withWorldFlags) throws Exception {
        server = new Server();
        plugin = (WorldManager) server.load(getClass().getClassLoader());
        // WorldFlags is loaded from the folder that holds its plugin.yml, found relative to the
        // basedir property.
        if (withWorldFlags)
            server.load(new URLClassLoader(new URL[]{new File(System.getProperty("basedir"), "../stubs/worldflags").toURI().toURL()}));
        server.start();
    }

    private void run(String... lines) {
        for (String line : lines) server.handle(line);
    }

    private static String plain(String text) {
        // "§." removes each section sign together with the character after it, so "§8» §cNo
        // Permissions." becomes "» No Permissions.". A null passes through unchanged.
        return text == null ? null : text.replaceAll("§.", "");
    }

    private List<String> chat() {
        return server.player.messages.stream().map(WorldManagerTest::plain).collect(Collectors.toList());
    }

    private String console() {
        // Lines are joined with newlines so that one check can span several lines, as the update
        // notice does.
        return plain(String.join("\n", server.console.messages));
    }

    private String title() {
        // A null title means the player has no inventory open.
        return server.player.getOpenInventory() == null ? null : server.player.getOpenInventory().title;
    }

    private String slot(int slot) {
        ItemStack item = server.player.getOpenInventory().items[slot];
        return item == null ? null : plain(item.getItemMeta().getDisplayName());
    }

    private static String file(String name) throws Exception {
        return Files.readString(Path.of("plugins/WorldManager", name));
    }

    private static void write(String name, String text) throws Exception {
        // Parent directories are created first, so nested names such as "old/level.dat" can be
        // written.
        Files.createDirectories(Path.of(name).toAbsolutePath().getParent());
        Files.writeString(Path.of(name), text);
    }

    private String version() {
        return plugin.getDescription().getVersion();
    }

    @Test
    void firstStartWritesTheFilesAndRegistersTheCommands() throws Exception {
        start(false);
        YamlConfiguration messages = YamlConfiguration.loadConfiguration(new File("plugins/WorldManager/messages.yml"));
        // getKeys(false) counts only the direct children, so the default file must hold exactly 15
        // message keys and 23 gui keys.
        assertEquals(15, messages.getConfigurationSection("messages").getKeys(false).size());
        assertEquals(23, messages.getConfigurationSection("gui").getKeys(false).size());
        assertEquals("&7Setup canceled.", messages.getString("messages.setup_canceled"));
        assertEquals("check_for_updates: true\n", file("config.yml"));
        assertEquals("worlds:\n- world\n", file("worlds.yml"));
        assertTrue(console().contains("» WorldManager " + version() + " loaded."));
        run("worlds");
        // A line without a slash comes from the console, which the player check refuses.
        assertTrue(console().contains("» You're not a player."));
    }

    @Test
    void startWithFilesPresentUsesThemAsTheyStand() throws Exception {
        // The partial file stays byte for byte as written. Keys it lacks still get default texts,
        // while its own prefix is used: world_not_deleted becomes the file's "§c>>" plus the
        // default text.
        String messages = "messages:\n  prefix: '&c>>'\n  no_permissions: '&eNope'\ngui:\n  next_page: '&7next'\n";
        write("plugins/WorldManager/messages.yml", messages);
        write("plugins/WorldManager/config.yml", "check_for_updates: false\n");
        write("plugins/WorldManager/worlds.yml", "worlds:\n- world\n- extra\n");
        write("version.txt", "9.9");
        start(false);
        // After deop the permission check fails, so the reply is the file's prefix and its
        // no_permissions text joined by a space.
        run("deop", "/worlds");
        assertEquals(List.of("§c>> §eNope"), server.player.messages);
        assertEquals(messages, file("messages.yml"));
        assertEquals("§7next", plugin.gui.get("next_page"));
        assertEquals("§aEdit flags", plugin.gui.get("worldflags_display_name"));
        assertEquals("§c>> §7World §c%world% §7could not be deleted.", plugin.messages.get("world_not_deleted"));
        assertNotNull(server.getWorld("extra"));
        // stop lets the scheduler's pending tasks finish, so no update text can still appear
        // afterwards; with check_for_updates false none appears at all.
        server.stop();
        assertFalse(console().contains("update"));

        // The new key is indented under gui, after next_page, and it overrides the default on the
        // next start.
        write("plugins/WorldManager/messages.yml", messages + "  worldflags_display_name: '&bFlags'\n");
        start(false);
        assertEquals("§bFlags", plugin.gui.get("worldflags_display_name"));
        assertNull(plugin.gui.get("worldflags_lore"));
    }

    @Test
    void updateCheckTellsOfAnotherVersionOnly() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the property.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-element array lets the handler see the answer change between the two starts.
        String[] answer = {"9.9"};
        http.createContext("/", exchange -> {
            byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        String address = System.getProperty("worldmanager.update-url");
        System.setProperty("worldmanager.update-url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        try {
            start(false);
            // Stopping waits for the asynchronous check to finish, so the console is complete
            // before the assertion.
            server.stop();
            assertTrue(console().contains("There is a new update for WorldManager available.\nDownload latest version (9.9): "));
            // When the reply equals the plug-in's own version, nothing about an update is printed.
            answer[0] = version();
            start(false);
            server.stop();
            assertFalse(console().contains("update"));
        } finally {
            System.setProperty("worldmanager.update-url", address);
            http.stop(0);
        }
    }

    @Test
    void stopSaysUnloaded() throws Exception {
        start(false);
        server.stop();
        // The unload message must be the console's last line.
        assertTrue(console().endsWith("» WorldManager " + version() + " unloaded."));
    }

    @Test
    void worldsMenuListsTheWorldsAndOpensOne() throws Exception {
        start(false);
        run("/worlds");
        assertEquals("WorldManager " + version(), title());
        assertEquals("world", slot(10));
        // The page buttons sit at slots 9 and 17, on either side of the world list that starts at
        // slot 10.
        assertEquals("«", slot(9));
        assertEquals("»", slot(17));
        assertEquals("Create World", slot(30));
        assertEquals("Import World", slot(32));
        // Clicking a world opens its edit menu, whose title is the world's name.
        run("click 10");
        assertEquals("world", title());
        run("close", "deop", "/worlds");
        assertEquals(List.of("§8» §cNo Permissions."), server.player.messages);
        // The refused command opened nothing, so no inventory is open after the close.
        assertNull(title());
    }

    @Test
    void pagesOfSevenWithoutWrap() throws Exception {
        start(false);
        // Together with "world" this makes ten worlds, and the list shows seven per page.
        for (int i = 1; i < 10; i++) server.createWorld(new WorldCreator("w" + i));
        run("/worlds", "click 9");
        assertEquals("world", slot(10));
        assertEquals("w6", slot(16));
        // Trace: with 10 items and 7 slots, the first » moves to page 1 because 7 < 10, and the
        // second stays there because 14 < 10 is false. Page 1 shows items 7 to 9 (w7 to w9) in
        // slots 10 to 12 and empties slots 13 to 16.
        run("click 17", "click 17");
        assertEquals("w7", slot(10));
        assertEquals("w9", slot(12));
        assertNull(slot(13));
        assertNull(slot(16));
        run("click 9");
        assertEquals("w6", slot(16));
    }

    @Test
    void worldCommandOpensALoadedWorld() throws Exception {
        start(false);
        // The three lines are: /world with no name, an unknown name, and the console sending the
        // command.
        run("/world", "/world nope", "world world");
        // Only the two player replies appear in chat; the console's refusal goes to the console.
        assertEquals(List.of("» Please use: /world <name>", "» World nope not found."), chat());
        assertTrue(console().contains("» You're not a player."));
        run("/world world");
        assertEquals("world", title());
    }

    @Test
    void editMenuTeleportsSetsSpawnAndDeletes() throws Exception {
        write("plugins/WorldManager/worlds.yml", "worlds:\n- world\n- other\n");
        start(false);
        World world = server.getWorld("world"), other = server.getWorld("other");
        Player alex = new Player("Alex", world.getSpawnLocation());
        // A second player in "world" must be left alone when "other" is deleted.
        server.players.add(alex);
        run("/world other", "click 12");
        assertSame(other.getSpawnLocation(), server.player.getLocation());
        Location spot = new Location(other, 5, 70, 5);
        server.player.teleport(spot);
        // Setting the spawn needs the player to be in that world. The player stands in "other", so
        // spot itself becomes its spawn, while the attempt on "world" is refused.
        run("/world other", "click 14", "/world world", "click 14");
        assertSame(spot, other.getSpawnLocation());
        assertNotSame(spot, world.getSpawnLocation());
        assertEquals(List.of("» Spawn-point for world other has been set.", "» You're not in the world world."), chat());
        run("/world other", "click 10");
        assertEquals("WorldManager " + version(), title());
        server.player.messages.clear();
        // Slot 11 holds the second listed world, "other", and slot 16 of its edit menu deletes it.
        run("click 11", "click 16");
        assertEquals(List.of("» Deleting world other...", "» World other has been deleted."), chat());
        // Only the player who was in "other" is kicked (the console names Steve); Alex stays.
        assertEquals(List.of(alex), server.players);
        assertTrue(console().contains("Steve was kicked"));
        assertNull(server.getWorld("other"));
        // The world is unloaded and removed from worlds.yml, but its level.dat is still on disk.
        assertTrue(new File("other/level.dat").exists());
        assertEquals("worlds:\n- world\n", file("worlds.yml"));
        server.player.messages.clear();
        // Deleting "world" is reported as failed, and it leaves the players and the world as they
        // were.
        run("/world world", "click 16");
        assertEquals(List.of("» Deleting world world...", "» World world could not be deleted."), chat());
        assertEquals(List.of(alex), server.players);
        assertSame(world, server.getWorld("world"));
    }

    @Test
    void flagsButtonOnlyWithWorldFlags() throws Exception {
        start(true);
        run("/world world", "click 13");
        assertEquals("Edit flags", slot(13));
        assertEquals("world", title());
        // Without WorldFlags, slot 13 holds the "-/-" filler instead of the flags button.
        start(false);
        run("/world world");
        assertEquals("-/-", slot(13));
    }

    @Test
    void createAsksForAFreeName() throws Exception {
        start(false);
        run("/worlds", "click 30");
        assertEquals("Enter a world name", title());
        run("type world");
        // A taken name keeps the name prompt open, with the error in its text field.
        assertEquals("Map already exists", server.player.getOpenInventory().text);
        run("type neu");
        assertEquals("Choose a generator", title());
        // Slot 10 of the generator menu goes back to the name prompt, and closing there cancels
        // the setup.
        run("click 10");
        assertEquals("Enter a world name", title());
        run("close");
        assertEquals(List.of("» Setup canceled."), chat());
    }

    @Test
    void generatorMenuCreatesEachKind() throws Exception {
        start(false);
        // The settings are indexed by slot minus 12, so slots 12 to 16 map to the five generator
        // kinds; for example, slot 15 gives a flat world without structures.
        String[] settings = {"NORMAL, NORMAL, structures true", "NETHER, NORMAL, structures true",
                "THE_END, NORMAL, structures true", "NORMAL, FLAT, structures false",
                "NORMAL, FLAT, structures false, generator EmptyChunkGenerator, blocks in spawn chunk 0"};
        for (int slot = 12; slot <= 16; slot++) {
            server.player.messages.clear();
            run("/worlds", "click 30", "type g" + slot);
            assertEquals("-/-", slot(0));
            run("click " + slot);
            assertTrue(console().contains("Loaded world g" + slot + " (" + settings[slot - 12] + ")"));
            assertEquals(List.of("» Creating world g" + slot + "...", "» World g" + slot + " has been created."), chat());
        }
        // worlds.yml lists each created world in the order it was created.
        assertEquals("worlds:\n- world\n- g12\n- g13\n- g14\n- g15\n- g16\n", file("worlds.yml"));
        server.player.messages.clear();
        // Closing the generator menu after a free name was accepted cancels as well.
        run("/worlds", "click 30", "type g", "close");
        assertEquals(List.of("» Setup canceled."), chat());
    }

    @Test
    void importListsUnloadedWorldFoldersOnly() throws Exception {
        start(false);
        run("/worlds", "click 32");
        assertEquals("Unloaded World Folder", title());
        // With no unloaded folders, slot 13 says so, and slot 27 returns to the worlds menu.
        assertEquals("No unloaded worlds found", slot(13));
        run("click 27");
        assertEquals("WorldManager " + version(), title());
        write("old/level.dat", "");
        // Only a folder holding level.dat counts as a world, so "old" is listed and "junk" is not.
        write("junk/region.dat", "");
        run("click 32");
        assertEquals("old", slot(0));
        assertNull(slot(1));
        assertNull(slot(13));
        // Importing loads the world and appends it to worlds.yml.
        run("click 0");
        assertEquals(List.of("» Importing world old...", "» World old has been imported."), chat());
        assertNotNull(server.getWorld("old"));
        assertEquals("worlds:\n- world\n- old\n", file("worlds.yml"));
    }
}
