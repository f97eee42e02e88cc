/*
 * Inflates the translator screen and resolves its views once, holding them as final fields so
 * fragment code reads them directly. The constructor is private, so inflate is the only way to get
 * one. It inflates fragment_translator detached, attaches it only when asked, then looks up each
 * id under the new root. A lookup that finds nothing leaves its field null rather than failing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import russian.english.translator.R;

/** View binding of the translator screen (fragment_translator): the root and the views the fragment uses. */
public final class TranslatorBinding {
    public final View root;
    public final TextView tvLanguage1;
    public final TextView tvLanguage2;
    public final ImageButton btnSwapLanguages;
    public final LinearLayout llLanguageSwitcher;
    public final FloatingActionButton btnCopyToClipboard;
    public final FloatingActionButton btnReadInput1;
    public final FloatingActionButton btnCopyToClipboardOutput2;
    public final FloatingActionButton btnExpand;
    public final FloatingActionButton btnReport;
    /**
     * One button covers both adding and removing a favorite; this binding keeps no record of which
     * state it shows.
     */
    public final FloatingActionButton btnAddToFavOrDeleteFav1;
    public final FloatingActionButton btnCleanPaste;
    public final FloatingActionButton btnSpecialInput2;
    public final FloatingActionButton btnReadOutput2;
    public final FloatingActionButton btnShare;
    public final FloatingActionButton btnMic;
    public final EditText etInput;
    public final TextView tvOutput;
    public final ProgressBar pbTs;
    public final FloatingActionButton btnTranslate;
    public final ImageButton btnHideBottomBar;
    /**
     * Typed as TextView, not Button, so the layout's view for this id must be a TextView or one of
     * its subclasses.
     */
    public final TextView buttonWarningSwap;
    public final ProgressBar pbAudio1;
    public final ProgressBar pbAudio2;
    public final RelativeLayout relLayoutOutputButtons;
    public final RecyclerView rvWords;
    public final ScrollView scrollOutput;
    public final LinearLayout llErrorNetwork;

    /**
     * Every findViewById runs under root alone. Each result is cast to its field's type on
     * assignment, so a layout view of an incompatible class throws ClassCastException here, at
     * construction, rather than later at first use.
     */
    private TranslatorBinding(View root) {
        this.root = root;
        this.tvLanguage1 = root.findViewById(R.id.tv_language1);
        this.tvLanguage2 = root.findViewById(R.id.tv_language2);
        this.btnSwapLanguages = root.findViewById(R.id.btn_swap_languages);
        this.llLanguageSwitcher = root.findViewById(R.id.ll_language_switcher);
        this.btnCopyToClipboard = root.findViewById(R.id.btn_copy_to_clipboard);
        this.btnReadInput1 = root.findViewById(R.id.btn_read_input1);
        this.btnCopyToClipboardOutput2 = root.findViewById(R.id.btn_copy_to_clipboard_output2);
        this.btnExpand = root.findViewById(R.id.btn_expand);
        this.btnReport = root.findViewById(R.id.btn_report);
        this.btnAddToFavOrDeleteFav1 = root.findViewById(R.id.btn_add_to_fav_or_delete_fav1);
        this.btnCleanPaste = root.findViewById(R.id.btn_clean_paste);
        this.btnSpecialInput2 = root.findViewById(R.id.btn_special_input2);
        this.btnReadOutput2 = root.findViewById(R.id.btn_read_output2);
        this.btnShare = root.findViewById(R.id.btn_share);
        this.btnMic = root.findViewById(R.id.btn_mic);
        this.etInput = root.findViewById(R.id.et_input);
        this.tvOutput = root.findViewById(R.id.tv_output);
        this.pbTs = root.findViewById(R.id.pb_ts);
        this.btnTranslate = root.findViewById(R.id.btn_translate);
        this.btnHideBottomBar = root.findViewById(R.id.btn_hide_bottom_bar);
        this.buttonWarningSwap = root.findViewById(R.id.button_warning_swap);
        this.pbAudio1 = root.findViewById(R.id.pb_audio1);
        this.pbAudio2 = root.findViewById(R.id.pb_audio2);
        this.relLayoutOutputButtons = root.findViewById(R.id.rel_layout_output_buttons);
        this.rvWords = root.findViewById(R.id.rv_words);
        this.scrollOutput = root.findViewById(R.id.scroll_output);
        this.llErrorNetwork = root.findViewById(R.id.ll_error_network);
    }

    /**
     * Returns the inflated fragment_translator view, not the parent, even when inflate attached
     * it.
     */
    public View getRoot() {
        return this.root;
    }

    public static TranslatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching still lets the inflater apply the parent's layout
        // params to the new root. Attaching here instead would make inflate return the parent, and
        // every lookup below would start from it.
        View root = inflater.inflate(R.layout.fragment_translator, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return new TranslatorBinding(root);
    }
}
