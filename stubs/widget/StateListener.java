/* Stand-in for a library callback whose library is unknown (only the merged library branch in app/translate/model uses it): only the members that branch implements. */
package widget;

/** Hears a pager-like widget change its scroll state. */
public interface StateListener {
    void onStateChanged(int state);
}
