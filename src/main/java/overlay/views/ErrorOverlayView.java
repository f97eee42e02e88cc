/*
 * A final BaseComponent subclass that declares no fields or methods.
 */
package overlay.views;

import shared.BaseComponent;

public final class ErrorOverlayView
        extends BaseComponent
{
}
