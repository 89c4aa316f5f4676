/*
 * Rebuilds the component list a registrar provides, keeping its order: each component with a name
 * gets a new factory that opens a trace section under that name around the original factory's
 * create call, while components without a name pass through unchanged.
 */
package component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factory of every named component from a {@link ComponentRegistrar} in a trace section.
 */
public class TracedComponentRegistrar implements ComponentRegistrarProcessor {
  @Override
  public List processRegistrar(ComponentRegistrar registrar) {
    List result = new ArrayList<>();
    for (Component component : registrar.getComponents()) {
      Component traced = component;
      String name = component.getName();
      if (name != null) {
        traced =
            component.withFactory(container -> {
              try {
                FirebaseTrace.pushTrace(name);
                return component.getFactory().create(container);
              } finally {
                // Popping in finally keeps pushes and pops paired even when the wrapped factory
                // throws.
                FirebaseTrace.popTrace();
              }
            });
      }
      result.add(traced);
    }
    return result;
  }
}
