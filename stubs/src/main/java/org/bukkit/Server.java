// Stand-in for the Minecraft server: loads plug-in jars and runs the console's lines, one tick after each.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.MapInitializeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Server is an interface that the server software implements. This class is built
 * directly by the tests instead, and its constructor also sets the static server field read by the
 * Bukkit class here.
 */
public class Server {

    public final File folder;
    private final PrintStream out;
    private final World world;
    private final ConsoleCommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<MapView> maps = new ArrayList<>();

    public Server(File folder, long seed, PrintStream out) {
        this.folder = folder;
        this.out = out;
        world = new World(seed);
        console = new ConsoleCommandSender(out);
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), Long.getLong("seed", 0), System.out);
        for (String jar : args) {
            try {
                server.load(new File(jar));
            } catch (RuntimeException e) {
                System.out.println("Cannot enable " + jar + ": " + e);
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.line(line);
            } catch (RuntimeException e) {
                System.out.println("Cannot run '" + line + "': " + e);
            }
        }
        server.stop();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Loads and enables the plug-in of a jar or a classes folder.
     */
    public void load(File file) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(this, file);
        plugins.add(plugin);
        plugin.onEnable();
        commands.putAll(plugin.commands);
        out.println("Enabled " + plugin.getDataFolder().getName());
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
    }

    /**
     * Runs one console line, then one tick.
     */
    public void line(String line) {
        String[] words = line.split(" ", line.startsWith("tab ") ? -1 : 0);
        Player player = words.length > 1 ? players.get(words[1].toLowerCase()) : null;
        String[] rest = Arrays.copyOfRange(words, Math.min(3, words.length), words.length);
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "op" -> player.op = true;
            case "perm" -> player.permissions.add(words[2]);
            case "as" -> dispatch(player, words[2], rest);
            case "tab" -> out.println(commands.get(words[2]).tabComplete(player, words[2], rest));
            case "orb" -> {
                PlayerExpChangeEvent event = new PlayerExpChangeEvent(player, Integer.parseInt(words[2]));
                pluginManager.callEvent(event);
                out.println(player.getName() + " picks up " + event.getAmount() + " XP");
            }
            case "die" -> {
                PlayerDeathEvent event = new PlayerDeathEvent(player, Math.min(player.level * 7, 100));
                pluginManager.callEvent(event);
                out.println(player.getName() + " drops " + event.droppedExp + " XP, keeps level: " + event.keepLevel);
            }
            case "tp" -> player.location = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "hold" -> hold(player, Material.valueOf(words[2]));
            case "click" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
            case "render" -> render(player);
            case "status" -> out.println(player.getName() + ": level " + player.level + ", bar " + player.exp);
            default -> dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        // Real servers tick about twenty times a second on their own. Here a tick runs only after
        // each console line, so scheduled tasks advance by line count, not by time.
        scheduler.tick();
    }

    private void join(String name) {
        Player player = players.computeIfAbsent(name.toLowerCase(), key -> new Player(out, name, world));
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void dispatch(CommandSender sender, String label, String[] args) {
        Command command = commands.get(label.toLowerCase());
        if (command == null) sender.sendMessage("Unknown command: " + label);
        else command.execute(sender, label, args);
    }

    /**
     * An empty map is drawn at once: it becomes a filled map, centred on the player.
     */
    private void hold(Player player, Material type) {
        MapMeta meta = null;
        if (type == Material.MAP) {
            // Vanilla Minecraft snaps a new map's centre to a grid. Here the centre is the floored
            // block under the player, so the map's middle pixel is the player's own block.
            MapView map = new MapView(maps.size(), (int) Math.floor(player.location.getX()), (int) Math.floor(player.location.getZ()));
            maps.add(map);
            meta = new MapMeta(map.getId());
            pluginManager.callEvent(new MapInitializeEvent(map));
            out.println("Map " + map.getId());
            type = Material.FILLED_MAP;
        }
        player.getInventory().mainHand = new ItemStack(type, meta);
    }

    private void render(Player player) {
        MapView map = maps.get(player.getInventory().getItemInMainHand().getItemMeta().getMapId());
        MapCanvas canvas = new MapCanvas();
        for (MapRenderer renderer : map.getRenderers()) renderer.render(map, canvas, player);
        for (int y = 0; y < 128; y += 4) {
            StringBuilder row = new StringBuilder();
            for (int x = 0; x < 128; x += 4) row.append(canvas.getPixel(x, y) == 0 ? '.' : '#');
            out.println(row);
        }
    }
}
