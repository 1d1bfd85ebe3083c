// A stand-in for the Bukkit server and its plugin manager: loads a plug-in jar, enables it,
// fires each click named in the arguments (ACTION:ITEM:HAND, :CANCELLED to fire it cancelled) and disables it.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods())
            if (m.isAnnotationPresent(EventHandler.class))
                handlers.put(m, listener);
    }

    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]).getAbsoluteFile();
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
        Server server = new Server();
        plugin.server = server;
        plugin.dataFolder = new File(jar.getParentFile(), description.get("name"));
        plugin.onEnable();
        for (int i = 1; i < args.length; i++) {
            String[] click = args[i].split(":");
            PlayerInteractEvent e = new PlayerInteractEvent(new Player(new ItemStack(Material.valueOf(click[1]))), Action.valueOf(click[0]), EquipmentSlot.valueOf(click[2]));
            e.setCancelled(click.length > 3);
            for (Map.Entry<Method, Listener> h : server.handlers.entrySet())
                h.getKey().invoke(h.getValue(), e);
            System.out.println(args[i] + " cancelled: " + e.isCancelled());
        }
        plugin.onDisable();
    }
}
