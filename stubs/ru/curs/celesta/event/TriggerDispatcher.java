// Stand-in for the ru.curs.celesta classes: the triggers registered on one runtime.
package ru.curs.celesta.event;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Keeps the consumers by trigger type and cursor class, and calls them in registration order. */
public final class TriggerDispatcher {
  private final Map<TriggerType, Map<Class<?>, List<Consumer<?>>>> triggers =
      new EnumMap<>(TriggerType.class);

  public <T> void registerTrigger(TriggerType type, Class<T> cursorClass,
      Consumer<? super T> consumer) {
    triggers.computeIfAbsent(type, t -> new HashMap<>())
        .computeIfAbsent(cursorClass, c -> new ArrayList<>()).add(consumer);
  }

  /** Calls, with the cursor, the consumers of this type registered for the cursor's class. */
  @SuppressWarnings("unchecked")
  public void fire(TriggerType type, Object cursor) {
    for (Consumer<?> consumer : triggers.getOrDefault(type, Map.of())
        .getOrDefault(cursor.getClass(), List.of())) {
      ((Consumer<Object>) consumer).accept(cursor);
    }
  }
}
