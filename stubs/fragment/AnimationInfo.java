/* Stand-in for androidx.fragment's DefaultSpecialEffectsController.AnimationInfo (package-private in the served library): completeSpecialEffect(), which the merged library branch in DispatchTask calls. */
package fragment;

public class AnimationInfo {
    public final Runnable onComplete;

    public AnimationInfo(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    /** Marks the operation's special effect (its animation) as finished. */
    public void completeSpecialEffect() {
        this.onComplete.run();
    }
}
