package action;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import russian.english.translator.R;
import russian.english.translator.ui.fragment.SettingsFragment;

/**
 * Button action of a settings dialog, chosen by kind; kind 3 (the licences dialog's positive
 * button) opens the Telegram channel in a browser or the Telegram app.
 */
public final class DialogClickListener implements Function0 {
    public final int kind;
    public final SettingsFragment fragment;

    public DialogClickListener(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The kind is stored but not read here, so every instance opens the same channel URL from
        // the string resource.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(this.fragment.getString(R.string.settings_telegram_channel_url)));
        // Like the privacy link, the intent starts only when something can open it.
        if (intent.resolveActivity(this.fragment.requireActivity().getPackageManager()) != null) {
            this.fragment.startActivity(intent);
        }
        // Unit is returned because Kotlin's Function0 callers expect a non-null result.
        return Unit.INSTANCE;
    }
}
