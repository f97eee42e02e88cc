/* Stand-in for FragmentManager.LaunchedFragmentInfo (package-private in the served androidx.fragment): the fragment that asked for a result. */
package fragment;

public class LaunchedFragmentInfo {
    public String who;
    public int requestCode;
}
