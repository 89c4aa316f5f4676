/*
 * Marker interface declaring no methods; implementing it adds only a type.
 */
package carbon.telsafen.widget;

public interface SelectionState {
}
