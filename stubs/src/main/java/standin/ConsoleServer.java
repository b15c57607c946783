// Stand-in for the Minecraft server's console: loads one plugin jar, with its data under plugins/<name>/, and
// plays the players' actions read from standard input, a line each, running one scheduler tick after each.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ConsoleServer {
    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ConsoleServer.class.getClassLoader());
        PluginManager pluginManager = Bukkit.getPluginManager();
        JavaPlugin plugin = pluginManager.loadPlugin(loader, new File("plugins"));
        World world = new World();
        Map<String, Player> players = new HashMap<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Time moves one scheduler tick per input line, so delays and periods count lines, unlike
        // a real server, which ticks about twenty times a second on its own clock.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); BukkitRunnable.tick()) {
            String[] words = line.trim().split(" ", 3);
            if (words.length < 2) {
                System.out.println("Usage: <player> /<command> [args] | grant <permission> | click <slot> | sneak | unsneak; or stop");
                continue;
            }
            // A player comes into being on the first line that names it, with no join step as on a
            // real server.
            Player player = players.computeIfAbsent(words[0], name -> new Player(name, world));
            String argument = words.length > 2 ? words[2] : "";
            try {
                if (words[1].startsWith("/")) {
                    if (!Bukkit.dispatchCommand(player, (words[1] + " " + argument).trim().substring(1))) {
                        System.out.println("Unknown command: " + words[1]);
                    }
                } else if (words[1].equals("grant")) {
                    player.grant(argument);
                } else if (words[1].equals("click")) {
                    player.click(Integer.parseInt(argument));
                } else if (words[1].equals("sneak") || words[1].equals("unsneak")) {
                    player.sneak(words[1].equals("sneak"));
                } else {
                    System.out.println("Unknown action: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("Cannot do '" + line + "': " + e);
            }
        }
        pluginManager.disablePlugin(plugin);
    }
}
