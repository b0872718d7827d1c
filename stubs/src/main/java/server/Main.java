// Stand-in for the game server: the example that does the server's part. It loads one plugin jar
// as a server would (plugin.yml, onLoad, onEnable), then runs each console line on the main thread.
// Lines: join NAME, quit NAME, chat NAME TEXT, jump NAME, move NAME X Y Z, ping, stop; any other
// line is a command run by the console.
package server;

import com.destroystokyo.paper.event.player.PlayerJumpEvent;
import com.github.retrooper.packetevents.PacketEvents;
import com.github.retrooper.packetevents.event.PacketReceiveEvent;
import com.github.retrooper.packetevents.protocol.packettype.PacketType;
import com.github.retrooper.packetevents.util.Vector3d;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.kyori.adventure.text.Component;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Main {
    static {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %3$s: %5$s%6$s%n");
    }

    private static final Logger log = Logger.getLogger("Server");
    private static volatile boolean running = true;

    public static void main(String[] args) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Main.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(name, new File("plugins", name));

        log.info("Loading " + name);
        boolean enabled = run("loading", name, plugin::onLoad);
        if (enabled) {
            log.info("Enabling " + name);
            enabled = run("enabling", name, plugin::onEnable);
            if (!enabled) disable(plugin);
        }
        final boolean pluginEnabled = enabled;

        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                String line;
                while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
                    String command = line.trim();
                    Bukkit.getScheduler().runTask(plugin, () -> handle(command));
                }
            } catch (Exception e) {
                log.log(Level.SEVERE, "Console", e);
            }
            Bukkit.getScheduler().runTask(plugin, () -> running = false);
        }, "Console");
        console.setDaemon(true);
        console.start();
        while (running) {
            Bukkit.getScheduler().runPending();
            // Polls every 20 ms; the server runs tasks handed to runTask on its next 50 ms tick.
            Thread.sleep(20);
        }
        if (pluginEnabled) disable(plugin);
        log.info("Stopped");
        System.exit(0);
    }

    private static boolean run(String step, String name, Runnable action) {
        try {
            action.run();
            return true;
        } catch (Throwable e) {
            log.log(Level.SEVERE, "Error occurred while " + step + " " + name, e);
            return false;
        }
    }

    private static void disable(JavaPlugin plugin) {
        log.info("Disabling " + plugin.getName());
        run("disabling", plugin.getName(), plugin::onDisable);
    }

    private static void handle(String line) {
        String[] words = line.split(" ", 3);
        Player player = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
        try {
            switch (words[0]) {
                case "join" -> {
                    Player joining = new Player(words[1]);
                    PlayerLoginEvent login = new PlayerLoginEvent(joining);
                    Bukkit.getPluginManager().callEvent(login);
                    if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
                        log.info(words[1] + " was refused: " + CommandSender.plain(login.kickMessage()));
                        return;
                    }
                    Bukkit.addPlayer(joining);
                    Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(joining));
                    log.info(words[1] + " joined the game");
                }
                case "quit" -> {
                    Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
                    Bukkit.removePlayer(player);
                    log.info(words[1] + " left the game");
                }
                case "chat" -> {
                    // Fired on the main thread here; the server fires this event off the main
                    // thread for a player's own chat.
                    AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, words[2]);
                    Bukkit.getPluginManager().callEvent(chat);
                    Bukkit.broadcast(Component.text("<" + words[1] + "> " + chat.getMessage()));
                }
                case "jump" -> Bukkit.getPluginManager().callEvent(new PlayerJumpEvent(player, player.getLocation()));
                case "move" -> {
                    String[] xyz = words[2].split(" ");
                    PacketEvents.getAPI().getEventManager().callEvent(new PacketReceiveEvent(
                        PacketEvents.getAPI().getPlayerManager().getUser(player), PacketType.Play.Client.PLAYER_POSITION,
                        new Vector3d(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2])), 0f, 0f));
                }
                case "ping" -> {
                    ServerListPingEvent ping = new ServerListPingEvent();
                    Bukkit.getPluginManager().callEvent(ping);
                    log.info("MOTD: " + CommandSender.plain(ping.motd()));
                }
                default -> {
                    // Unlike the server, fires no ServerCommandEvent before running a console
                    // line.
                    if (!Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line)) log.info("Unknown command: " + line);
                }
            }
        } catch (Exception e) {
            log.log(Level.SEVERE, "Could not run '" + line + "'", e);
        }
    }
}
