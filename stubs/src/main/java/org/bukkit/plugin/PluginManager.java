/* Stand-in for the plug-in manager: the enabled plug-ins by name, and the listeners' @EventHandler methods
 * (private ones too), each called with the events of its parameter's type. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, JavaPlugin> plugins = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public void add(JavaPlugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                // Handlers run in the order they were registered, with no regard to EventPriority
                // or ignoreCancelled, unlike Bukkit.
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    public void callEvent(Object event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (ReflectiveOperationException e) {
                    // Bukkit logs a failing handler's exception and goes on to the next handler;
                    // this stub throws.
                    throw new IllegalStateException("Could not pass event " + event.getClass().getSimpleName() + " to " + handler[0].getClass().getName(), e);
                }
            }
        }
    }
}
