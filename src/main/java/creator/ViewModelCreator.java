package creator;

import kotlin.jvm.functions.Function0;

import viewmodel.TranslationViewModel;

/** View model factory function; kind 3 builds the translator screen's current-result view model. */
public final class ViewModelCreator implements Function0<TranslationViewModel> {
    public final int kind;

    public ViewModelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final TranslationViewModel invoke() {
        // Returns a new instance on each call, so keeping one across recreation is left to whoever
        // stores it.
        return new TranslationViewModel();
    }
}
