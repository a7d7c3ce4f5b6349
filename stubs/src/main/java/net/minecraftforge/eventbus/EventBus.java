// Game stand-in.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;
import net.jodah.typetools.*;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
  private record Listener(Class<?> type, EventPriority priority, Consumer<Event> call) {}
  private final List<Listener> listeners = new ArrayList<>();
  private final Set<Object> registered = new HashSet<>();
  public void register(Object target) {
    if (!registered.add(target)) return;
    // Takes only a class and its static handlers; Forge also registers an object's instance
    // methods.
    for (Method method : ((Class<?>) target).getMethods()) {
      SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
      if (subscribe != null && Modifier.isStatic(method.getModifiers())) listeners.add(new Listener(method.getParameterTypes()[0], subscribe.priority(), event -> {
        try {
          method.invoke(null, event);
        } catch (ReflectiveOperationException e) {
          throw new RuntimeException(e.getCause());
        }
      }));
    }
  }
  public <T extends Event, F> void addGenericListener(Class<F> genericType, Consumer<T> listener) { addListener(listener); }
  @SuppressWarnings("unchecked")
  public <T extends Event> void addListener(Consumer<T> listener) {
    listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), EventPriority.NORMAL, (Consumer<Event>) listener));
  }
  public boolean post(Event event) {
    for (Listener listener : listeners.stream().sorted(Comparator.comparing(Listener::priority)).toList()) {
      // Stops once the event is canceled; Forge still calls listeners marked receiveCanceled.
      if (event.isCanceled()) break;
      if (listener.type().isInstance(event)) listener.call().accept(event);
    }
    return event.isCanceled();
  }
}
