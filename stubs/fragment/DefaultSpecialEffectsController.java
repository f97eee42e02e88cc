/* Stand-in for androidx.fragment's DefaultSpecialEffectsController (package-private in the served library): the container the merged library branches in DispatchTask use. */
package fragment;

import android.view.ViewGroup;

public class DefaultSpecialEffectsController {
    public final ViewGroup container;

    public DefaultSpecialEffectsController(ViewGroup container) {
        this.container = container;
    }
}
