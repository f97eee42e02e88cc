/*
 * Stand-in for the base class of overlay.views.ErrorOverlayView and ProgressOverlayView: empty
 * library components (likely manifest-registered) whose library is unknown. Nothing in the app
 * uses them; this only lets them compile.
 */
package shared;

public abstract class BaseComponent {
}
