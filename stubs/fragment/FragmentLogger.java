/*
 * Stand-in for FragmentManager's launch bookkeeping (mLaunchedFragments, mFragmentStore), which the
 * served androidx.fragment keeps package-private: only the members the merged library branch in
 * app/translate/model reads.
 */
package fragment;

import java.util.ArrayDeque;

public class FragmentLogger {
    public final ArrayDeque<LaunchedFragmentInfo> launchedFragments = new ArrayDeque<>();
    public FragmentStore store;
}
