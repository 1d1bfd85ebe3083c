// A stand-in for the Bukkit server: runs the plug-in jar and fires the clicks named in the arguments.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    public Server getPluginManager() {
        return this;
    }

    /**
     * Bukkit sorts handlers by EventPriority and matches them to event types. This stub ignores
     * the plugin argument and later calls every annotated method with each PlayerInteractEvent.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods())
            if (m.isAnnotationPresent(EventHandler.class))
                handlers.put(m, listener);
    }

    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]);
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
        plugin.config = new FileConfiguration(jar.toPath().resolveSibling(description.get("name") + "/config.yml"), new Yaml().load(loader.getResourceAsStream("config.yml")));
        plugin.server = new Server();
        plugin.onEnable();
        for (int i = 1; i < args.length; i++) {
            String[] click = args[i].split(":");
            PlayerInteractEvent e = new PlayerInteractEvent(new Player(new ItemStack(Material.valueOf(click[1]))), Action.valueOf(click[0]), EquipmentSlot.valueOf(click[2]));
            e.setCancelled(e.isCancelled() || click.length > 3);
            for (Map.Entry<Method, Listener> h : plugin.server.handlers.entrySet())
                h.getKey().invoke(h.getValue(), e);
            System.out.println(args[i] + " cancelled: " + e.isCancelled());
        }
        plugin.onDisable();
    }
}
