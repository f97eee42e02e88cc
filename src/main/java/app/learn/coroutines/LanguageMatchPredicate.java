/*
 * A predicate over Language values that returns true when the candidate's code equals the captured
 * language's code, using null-safe equality.
 */
package app.learn.coroutines;

import language.Language;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Containers with multiple lambda callers.
public final class LanguageMatchPredicate implements Function1 {
    public final int kind;
    public final Language language;
    public LanguageMatchPredicate(Language language, int kind) {
        this.kind = kind;
        this.language = language;
    }
    @Override
    public final Object invoke(Object value) {
        // Both kinds run the same comparison, so the kind has no effect on the result; a null
        // candidate throws instead of returning false.
        switch (kind) {
            case 0: {
                Language candidate = (Language) value;
                Intrinsics.checkNotNullParameter(candidate, "it");
                String target = this.language.code;
                return Intrinsics.areEqual(candidate.code, target);
            }
            default: {
                Language candidate = (Language) value;
                Intrinsics.checkNotNullParameter(candidate, "it");
                String target = this.language.code;
                return Intrinsics.areEqual(candidate.code, target);
            }
        }
    }
}
