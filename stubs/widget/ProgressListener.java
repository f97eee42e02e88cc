/* Stand-in for a library callback whose library is unknown (only the merged library branch in app/translate/model uses it): only the members that branch implements. */
package widget;

/** Hears a pager-like widget move (position and offset) and settle on a position. */
public interface ProgressListener {
    void onSelected(int position);

    void onProgress(int position, float offset);
}
