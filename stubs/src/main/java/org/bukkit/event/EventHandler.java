// Stand-in for the Bukkit API: marks a listener's method that the server calls with events of the type it takes.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {

	/** Handlers run from the first priority to the last. */
	EventPriority priority() default EventPriority.NORMAL;

	/** When true, the handler is not called with an event that an earlier handler cancelled. */
	boolean ignoreCancelled() default false;
}
