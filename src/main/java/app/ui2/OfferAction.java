/*
 * Zero-argument callback used by the premium offer's buttons and by AppPreferences.open. Kind 0
 * casts the owner's gson field to an activity and opens the Pro app's store listing. Any other
 * kind sets never_show_again in the owner's prefs. Kind 0 therefore needs an owner built with the
 * activity constructor.
 */
package app.ui2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OfferAction implements Function0 {
    public final int kind;
    public final AppPreferences owner;

    public OfferAction(AppPreferences owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppCompatActivity activity = (AppCompatActivity) this.owner.gson;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=com.example.pro"));
                    // Limited to the Play Store app. When no activity resolves, or starting one
                    // throws, openStore opens the web listing instead.
                    intent.setPackage("com.android.vending");
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    } else {
                        AppPreferences.openStore(activity);
                    }
                } catch (Exception unused) {
                    AppPreferences.openStore(activity);
                }
                return Unit.INSTANCE;
            default:
                SharedPreferences.Editor edit = this.owner.prefs.edit();
                edit.putBoolean("never_show_again", true);
                edit.apply();
                return Unit.INSTANCE;
        }
    }
}
