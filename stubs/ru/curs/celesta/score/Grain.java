// Stand-in for the ru.curs.celesta classes: a grain, one database schema of the score.
package ru.curs.celesta.score;

import java.util.LinkedHashMap;
import java.util.Map;

/** The tables and views of one grain, by name. */
public final class Grain {
  private final Map<String, GrainElement> elements = new LinkedHashMap<>();

  Grain() {
  }

  void add(String name, GrainElement element) {
    elements.put(name, element);
  }

  public GrainElement getElement(String name) {
    return elements.get(name);
  }

  /** The elements of the given class, by name. */
  public <T> Map<String, T> getElements(Class<T> elementClass) {
    Map<String, T> result = new LinkedHashMap<>();
    elements.forEach((name, element) -> {
      if (elementClass.isInstance(element)) {
        result.put(name, elementClass.cast(element));
      }
    });
    return result;
  }
}
