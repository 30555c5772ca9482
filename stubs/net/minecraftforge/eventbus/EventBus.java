// Stand-in for Forge's event bus, both the Forge bus and the mod bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	private record Listener(Object owner, Class<?> eventType, Type genericType, Consumer<Event> call) {
	}

	// A post walks a snapshot, so listeners may register and unregister while it runs.
	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	// A class gives its static @SubscribeEvent methods, any other object its instance ones.
	@Override
	public void register(Object target) {
		boolean statics = target instanceof Class;
		for (Method method : (statics ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
			if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics)
				continue;
			method.setAccessible(true);
			Type parameter = method.getGenericParameterTypes()[0];
			listeners.add(new Listener(target, method.getParameterTypes()[0],
					parameter instanceof ParameterizedType type ? type.getActualTypeArguments()[0] : null, event -> {
						try {
							method.invoke(statics ? null : target, event);
						} catch (ReflectiveOperationException e) {
							throw new RuntimeException(e);
						}
					}));
		}
	}

	@Override
	public void unregister(Object target) {
		listeners.removeIf(listener -> listener.owner == target);
	}

	@Override
	public void addListener(Class<?> eventType, Type genericType, Consumer<Event> listener) {
		listeners.add(new Listener(listener, eventType, genericType, listener));
	}

	@Override
	public void post(Event event) {
		// Listeners run in the order they were added, with none of Forge's priorities or
		// cancelling.
		for (Listener listener : listeners)
			if (listener.eventType.isInstance(event) && (listener.genericType == null
					|| event instanceof GenericEvent<?> generic && generic.getGenericType() == listener.genericType))
				listener.call.accept(event);
	}
}
