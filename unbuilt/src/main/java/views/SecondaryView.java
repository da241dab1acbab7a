/*
 * Declares a final ViewDelegate subclass that adds no members of its own.
 */
package views;

import app.view.ViewDelegate;

public final class SecondaryView extends ViewDelegate {
}
