/*
 * Object-to-object mapping; IDENTITY returns its argument unchanged.
 */
package app.ui.holder;

public interface Transformer {
    Object transform(Object recv);

    Transformer IDENTITY = o -> o;
}
