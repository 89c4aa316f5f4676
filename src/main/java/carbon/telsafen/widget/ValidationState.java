/*
 * Empty interface like SelectionState: it has no methods and only marks implementing types.
 */
package carbon.telsafen.widget;

public interface ValidationState {
}
