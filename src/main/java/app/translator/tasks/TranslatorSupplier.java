/*
 * A zero-argument supplier tied to a TranslatorFragment. Mode 0 opens the app's page in system
 * settings and returns Unit. Mode 1 returns a new HistoryViewModel, and any other mode returns a
 * new RecordViewModel; both are built over the host activity.
 */
package app.translator.tasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.sync.coroutines.RecordViewModel;
import app.sync.coroutines.HistoryViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import russian.english.translator.ui.fragment.TranslatorFragment;

public final class TranslatorSupplier implements Function0 {
    public final int mode;
    public final TranslatorFragment fragment;

    public TranslatorSupplier(TranslatorFragment translatorFragment, int mode) {
        this.mode = mode;
        this.fragment = translatorFragment;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Opens the app's system settings page
                Context context = this.fragment.requireActivity();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: URI names this app, so the settings screen opens on its own details
                // page.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return Unit.INSTANCE;
            case 1:
                return new HistoryViewModel(this.fragment.requireActivity());
            default:
                return new RecordViewModel(this.fragment.requireActivity());
        }
    }
}
