/* Stand-in for androidx.fragment's FragmentStore (package-private in the served library): only the member the merged library branch in app/translate/model calls. */
package fragment;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class FragmentStore {
    public final HashMap<String, Fragment> active = new HashMap<>();

    public Fragment findActive(String who) {
        return active.get(who);
    }
}
