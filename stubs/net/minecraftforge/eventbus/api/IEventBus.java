// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;
import java.util.function.Consumer;

public interface IEventBus {
	void register(Object target);

	void unregister(Object target);

	/**
	 * Forge's bus has no such method; generic listeners go through addGenericListener.
	 */
	void addListener(Class<?> eventType, Type genericType, Consumer<Event> listener);

	void post(Event event);
}
