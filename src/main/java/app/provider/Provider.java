package app.provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Merged no-argument callback; the kind picks the lambda. Kind 2 is the ads' "interstitial
 * loaded" hook, which has nothing further to do.
 */
public final class Provider implements Function0 {
    public final int kind;

    public Provider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // This returns Unit whatever the kind, with no side effect.
        return Unit.INSTANCE;
    }
}
