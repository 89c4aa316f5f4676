package component;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import o7.i_2;

/**
 * Wraps the factory of every named component from a {@link ComponentRegistrar} in a trace section.
 */
public class TracedComponentRegistrar implements i_2 {
  @Override
  public List a(ComponentRegistrar registrar) {
    List result = new ArrayList<>();
    for (o7.c_2 component : (List<o7.c_2>) registrar.getComponents()) {
      o7.c_2 traced = component;
      String name = component.i();
      if (name != null) {
        traced =
            component.r(container -> {
              // The section is ended in finally, so it closes even when the factory throws.
              // Components whose name is null are added unchanged, and the result keeps the
              // registrar's order.
              try {
                TraceSection.begin(name);
                return component.h().a(container);
              } finally {
                TraceSection.end();
              }
            });
      }
      result.add(traced);
    }
    return result;
  }
}
