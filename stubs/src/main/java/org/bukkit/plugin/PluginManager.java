// Stand-in for the Bukkit API: holds the listeners' @EventHandler methods and calls them with events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Cancellable;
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
		handlers.sort(Comparator.comparing(handler -> handler.method.getAnnotation(EventHandler.class).priority()));
	}

	/**
	 * Calls each handler that takes this type of event, in the order of their priorities, and skips those that ignore
	 * a cancelled event once it is cancelled; one that throws is reported, and the others still run.
	 */
	public void callEvent(Object event) {
		for (Handler handler : handlers) {
			boolean skip = event instanceof Cancellable cancellable && cancellable.isCancelled() && handler.method.getAnnotation(EventHandler.class).ignoreCancelled();
			if (handler.method.getParameterTypes()[0].isInstance(event) && !skip) {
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
