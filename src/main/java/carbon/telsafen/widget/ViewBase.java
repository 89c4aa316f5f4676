/*
 * Empty abstract base class contributing no state or behaviour to subclasses.
 */
package carbon.telsafen.widget;

public abstract class ViewBase {
}
