// Stand-in for the Bukkit API: holds the listeners' @EventHandler methods and calls them with events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(listener, method));
			}
		}
	}

	/** Calls each handler that takes this type of event; one that throws is reported, and the others still run. */
	public void callEvent(Object event) {
		for (Handler handler : handlers) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				}
				catch (ReflectiveOperationException e) {
					System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName());
					e.printStackTrace();
				}
			}
		}
	}
}
