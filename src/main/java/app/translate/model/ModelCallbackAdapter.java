/*
 * One class serves many unrelated callback interfaces, and each instance keeps an int kind plus a
 * target object. Every callback casts target to the type it needs, so an instance works only for
 * the callbacks that match what target holds. Only get() branches on kind. The constructors set
 * kind to fixed values, and some also build target: a main-looper Handler, an emoji helper, an
 * input-content wrapper, or a class-to-provider map. The callbacks cover several jobs: reporting
 * and retrying ad-signal webview initialisation, bottom-navigation selection, routing activity
 * results to fragments, activating remote config, holding a loaded consent form, listing
 * translate-model download targets, and handling coordinator-layout insets.
 */
package app.translate.model;

import com.google.android.gms.internal.ads.AdLog;

import com.google.android.gms.internal.mlkit_translate.EventLogger;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.mlkit_translate.AttributeSupplier;
import com.google.android.gms.internal.mlkit_translate.AttributeSuppliers;
import com.google.android.gms.internal.mlkit_translate.AttributeValue;
import com.google.android.gms.internal.mlkit_translate.ConfigState;
import com.google.android.gms.internal.mlkit_translate.ErrorCode;
import com.google.android.gms.internal.mlkit_translate.EventType;
import fragment.FragmentStore;
import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.android.gms.internal.mlkit_translate.Stopwatch;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.tasks.SuccessContinuation;

import com.google.android.gms.internal.ads.Al;
import com.google.android.gms.internal.ads.PA;
import com.google.android.gms.internal.ads.Xw;
import com.google.android.gms.internal.ads.Y7;
import com.google.android.gms.internal.ads.d8;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.wf;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.android.gms.internal.mlkit_translate.Recorder;

import com.google.android.ump.ConsentForm;
import com.google.android.gms.internal.consent_sdk.ConsentHost;
import com.google.android.gms.internal.consent_sdk.ConsentInfo;
import com.google.android.ump.UserMessagingPlatform;
import java.util.function.Supplier;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.gms.internal.mlkit_translate.DownloadTarget;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import com.google.mlkit.common.MlKitException;

import com.google.android.gms.internal.ads.FlagStore;

import fragment.FragmentLogger;
import androidx.fragment.app.Fragment;
import fragment.LaunchedFragmentInfo;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.attribute.FileAttribute;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.internal.mlkit_translate.LanguageCodes;
import com.google.android.gms.internal.mlkit_translate.TranslatorSettings;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.google.android.gms.internal.ads.AdOverlay;

import com.google.mlkit.nl.translate.TranslateRemoteModel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.internal.ads.AdsRuntime;

import com.google.android.gms.internal.ads.EventReporter;
import com.google.gson.JsonParser;
import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.internal.ads.InitResult;
import com.google.android.gms.internal.ads.SignalGenerator;

import com.google.android.gms.tasks.Task;

import widget.ProgressListener;
import widget.StateListener;
import russian.english.translator.R;

/** Callback shared by several components; {@code kind} selects which behaviour applies to {@code target}. */
public class ModelCallbackAdapter implements wf, OnApplyWindowInsetsListener, Xw, MenuBuilder.Callback, ActivityResultCallback, ProgressListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener, SuccessContinuation, Supplier, AttributeSupplier, StateListener {
    /**
     * Read only by get(), where 23 builds a ConsentInfo and any other value delegates to the
     * Supplier in target. The dedicated constructors fix it at 0, 12, 13, 15 or 18.
     */
    public final int kind;
    /**
     * Not final. Each callback casts it to its own expected type, so invoking a callback that does
     * not match what is stored throws ClassCastException.
     */
    public Object target;

    public ModelCallbackAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * The attribute is target itself, so target must hold an AttributeValue.
     */
    @Override
    public FileAttribute attribute() {
        AttributeSupplier fallback = AttributeSuppliers.fallback;
        return (AttributeValue) target;
    }

    @Override
    public void onStateChanged(int state) {}

    /**
     * Success path of the SDK-core webview initialisation. Only when flag K9 reads true does it
     * emit an "sgs" event to the generator's event sink and mark the generator as reported.
     */
    @Override
    public void c(Object result) {
        InitResult initResult = (InitResult) result;
        AdLog.d("Initialized webview successfully for SDKCore.");
        Y7 flag = d8.K9;
        if ((Boolean) FlagStore.INSTANCE.values.read(flag)) {
            Pair[] pairs = new Pair[5];
            SignalGenerator generator = (SignalGenerator) this.target;
            Al sink = generator.eventSink;
            pairs[0] = new Pair<>("se", "query_g");
            pairs[1] = new Pair<>("ad_format", "BANNER");
            pairs[2] = new Pair<>("rtype", Integer.toString(6));
            pairs[3] = new Pair<>("scar", "true");
            // sgi_rn is the number of failed attempts that y has counted through getAndIncrement;
            // it is 0 when no failure came first.
            pairs[4] = new Pair<>("sgi_rn", Integer.toString(generator.initAttempts.get()));
            EventReporter.report(sink, "sgs", pairs);
            // Once this is set, y stops scheduling retries even if a later failure arrives.
            generator.initReported.set(true);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // The bar keeps its selection listener private; the listener NavigationUI sets navigates
        // with the bar's NavController, which is found from the bar itself.
        NavController controller = Navigation.findNavController((BottomNavigationView) this.target);
        // Without a NavController the selection is not handled and false is returned.
        if (controller != null) {
            // These checks throw if there is no current destination or if that destination has no
            // parent graph.
            Intrinsics.checkNotNullParameter(menuItem, "item");
            NavDestination current = controller.getCurrentDestination();
            Intrinsics.checkNotNull(current);
            NavGraph parent = current.getParent();
            Intrinsics.checkNotNull(parent);
            int enterAnim;
            int exitAnim;
            int popEnterAnim;
            int popExitAnim;
            // A target that launches an activity gets the library's anim resources, and any other
            // destination gets the app's animator resources.
            if (parent.findNode(menuItem.getItemId()) instanceof ActivityNavigator.Destination) {
                enterAnim = androidx.navigation.ui.R.anim.nav_default_enter_anim;
                exitAnim = androidx.navigation.ui.R.anim.nav_default_exit_anim;
                popEnterAnim = androidx.navigation.ui.R.anim.nav_default_pop_enter_anim;
                popExitAnim = androidx.navigation.ui.R.anim.nav_default_pop_exit_anim;
            } else {
                enterAnim = R.animator.nav_default_enter_anim;
                exitAnim = R.animator.nav_default_exit_anim;
                popEnterAnim = R.animator.nav_default_pop_enter_anim;
                popExitAnim = R.animator.nav_default_pop_exit_anim;
            }
            int popUpTo;
            boolean popUpToInclusive;
            // When the order's bits under mask 196608 are all clear, the stack is popped up to and
            // including the graph's start destination. Otherwise popUpTo -1 requests no pop.
            if ((menuItem.getOrder() & 196608) == 0) {
                popUpTo = controller.getGraph().getStartDestination();
                popUpToInclusive = true;
            } else {
                popUpTo = -1;
                popUpToInclusive = false;
            }
            // Launching single top means that re-selecting the current item does not push a second
            // copy of its destination.
            NavOptions options = new NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(popUpTo, popUpToInclusive).setEnterAnim(enterAnim).setExitAnim(exitAnim).setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build();
            try {
                controller.navigate(menuItem.getItemId(), null, options);
                NavDestination destination = controller.getCurrentDestination();
                // The result is false when navigation lands on the item's own destination, and
                // true otherwise, including after a caught exception. For example, selecting item
                // 5 and ending on destination 5 returns false.
                if (destination != null && destination.getId() == menuItem.getItemId()) {
                    return false;
                }
            } catch (IllegalArgumentException e) {
                // An item that cannot be reached from the current destination is logged rather
                // than rethrown, and the method then returns true.
                Log.i("NavigationUI",
                        PA.i("Ignoring onNavDestinationSelected for MenuItem ",
                        Integer.toString(menuItem.getItemId()),
                        " as it cannot be found from the current destination ").append(controller.getCurrentDestination()).toString(), e);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is matched to the newest launch record, because pollLast removes the last
        // entry in launchedFragments.
        ActivityResult resultData = (ActivityResult) result;
        FragmentLogger fragmentLogger = (FragmentLogger) this.target;
        LaunchedFragmentInfo info = (LaunchedFragmentInfo) fragmentLogger.launchedFragments.pollLast();
        if (info == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        FragmentStore store = fragmentLogger.store;
        String who = info.who;
        // The fragment is looked up by its who key among active fragments. If it is no longer
        // active, the result is dropped with a warning.
        Fragment fragment = store.findActive(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        int resultCode = resultData.getResultCode();
        // The request code stored when the activity was launched is passed on; the result object
        // carries none.
        fragment.onActivityResult(info.requestCode, resultCode, resultData.getData());
    }

    @Override
    public void onSelected(int position) {}

    @Override
    public void onProgress(int position, float offset) {}

    /**
     * Continuation run after a Void task. It activates the fetched config and returns an already
     * completed task, so the chain continues at once.
     */
    @Override
    public Task then(Object result) {
        Void unused = (Void) result;
        ConfigState configState = (ConfigState) this.target;
        // getClass throws NullPointerException when target is null, before any state changes.
        configState.getClass();
        Stopwatch stopwatch = new Stopwatch();
        stopwatch.start();
        // Activation assigns the fetched reference to active, and the stopwatch times only this
        // step.
        configState.active = configState.fetched;
        stopwatch.stop();
        EventLogger eventLogger = configState.logger;
        eventLogger.getClass();
        eventLogger.log(EventType.REMOTE_CONFIG_ACTIVATE, stopwatch);
        return Tasks.forResult(null);
    }

    /**
     * Ignores all its arguments. It calls b0 on the overlay's webview only when a webview is
     * present.
     */
    @Override
    public void i(String text, int code, String detail, boolean flag) {
        gf webView = ((AdOverlay) target).webView;
        if (webView != null) {
            webView.b0();
        }
    }

    /**
     * The form goes into the AtomicReference held in target, so other code holding that reference
     * can read it; a later load replaces the earlier form.
     */
    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        ((AtomicReference) target).set(form);
    }

    /**
     * Each failure is recorded under ON_DEVICE_TRANSLATOR_DOWNLOAD before MlKitException 13 is
     * thrown. The error code tells the causes apart.
     */
    public ArrayList getDownloadTargets(Context context, TranslateRemoteModel model) throws MlKitException {
        // Each failure path below records its own error code through this recorder before
        // throwing.
        Recorder logger = (Recorder) this.target;
        // The language code serves both as the key into the metadata and in the file names built
        // at the end.
        String code = LanguageCodes.toCode(model.getLanguage());
        String metadataJson;
        // The resource is looked up by name at run time. When getIdentifier finds nothing it
        // returns 0, openRawResource(0) throws NotFoundException, and that is recorded as
        // METADATA_FILE_UNAVAILABLE.
        try (InputStream stream = context.getResources().openRawResource(context.getResources().getIdentifier("translate_metadata", "raw", context.getPackageName()))) {
            // The \A delimiter makes next() return the whole stream as a single token.
            metadataJson = new Scanner(stream).useDelimiter("\\A").next();
        } catch (Resources.NotFoundException | IOException e) {
            logger.record(ErrorCode.METADATA_FILE_UNAVAILABLE, EventType.ON_DEVICE_TRANSLATOR_DOWNLOAD);
            throw new MlKitException("Translate metadata could not be located.", 13, e);
        }
        JsonObject metadata;
        try {
            metadata = JsonParser.parseString(metadataJson).getAsJsonObject();
        } catch (JsonParseException e) {
            logger.record(ErrorCode.METADATA_JSON_INVALID, EventType.ON_DEVICE_TRANSLATOR_DOWNLOAD);
            throw new MlKitException("Translate metadata could not be parsed.", 13, e);
        }
        // The metadata holds PKG_HIGH and PKG_LOW objects keyed by language code. PKG_HIGH is
        // checked first, so a code present in both resolves to the high package. For example, a
        // code found only in PKG_LOW selects lowPkg.
        Map packages = metadata.asMap();
        JsonObject highPkg = (JsonObject) packages.get("PKG_HIGH");
        JsonObject lowPkg = (JsonObject) packages.get("PKG_LOW");
        JsonObject pkg;
        JsonElement modelEntry;
        if (highPkg.has(code)) {
            pkg = highPkg;
        } else if (lowPkg.has(code)) {
            pkg = lowPkg;
        } else {
            logger.record(ErrorCode.METADATA_ENTRY_NOT_FOUND, EventType.ON_DEVICE_TRANSLATOR_DOWNLOAD);
            throw new MlKitException("Could not locate the model metadata.", 13);
        }
        String hash;
        try {
            modelEntry = pkg.has(code) ? pkg.get(code) : lowPkg.get(code);
            // A non-object entry, a missing HASH, or a non-string hash raises one of the caught
            // exceptions and is recorded as METADATA_HASH_NOT_FOUND.
            hash = modelEntry.getAsJsonObject().get("HASH").getAsString();
        } catch (IllegalStateException | NullPointerException | ClassCastException e) {
            logger.record(ErrorCode.METADATA_HASH_NOT_FOUND, EventType.ON_DEVICE_TRANSLATOR_DOWNLOAD);
            throw new MlKitException("Could not locate model's hash.", 13, e);
        }
        // The list holds two mirrors of the same zip, in this order. Both share one id (the fixed
        // prefix joined to the code) and the hash read above.
        ArrayList targets = new ArrayList(2);
        targets.add(new DownloadTarget(Uri.parse("https://redirector.gvt1.com/edgedl/translate/offline/v5/high/r29/" + code + ".zip"), "COM.GOOGLE.BASE_TRANSLATE:".concat(code), hash));
        targets.add(new DownloadTarget(Uri.parse("https://dl.google.com/translate/offline/v5/high/r29/" + code + ".zip"), "COM.GOOGLE.BASE_TRANSLATE:".concat(code), hash));
        return targets;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {}

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout layout = (CoordinatorLayout) this.target;
        // Nothing happens when the insets equal the value already held. Otherwise they are stored
        // and a layout pass is requested.
        // The layout keeps the held insets and its status-bar flag private: they are read through
        // getLastWindowInsets() and only the layout's own listener stores them.
        if (!Objects.equals(layout.getLastWindowInsets(), insets)) {
            // A positive top inset, such as 24, keeps drawing enabled. Drawing is skipped only
            // when there is no top inset and no background.
            int topInset = insets.getSystemWindowInsetTop();
            int index = 0;
            boolean hasTopInset;
            if (topInset > 0) {
                hasTopInset = true;
            } else {
                hasTopInset = false;
            }
            layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
            if (!insets.isConsumed()) {
                int childCount = layout.getChildCount();
                for (; index < childCount; index++) {
                    View child = layout.getChildAt(index);
                    if (child.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() != null && insets.isConsumed()) {
                        break;
                    }
                }
            }
            // A layout pass is requested after every change of insets.
            layout.requestLayout();
        }
        // The insets are returned exactly as received.
        return insets;
    }

    /**
     * Failure path of the webview initialisation. It reports the error, emits an "sgf" event with
     * the error message as sgf_reason, and may retry. A retry happens only if flag K9 is on and c
     * has not marked success.
     */
    @Override
    public void y(Throwable error) {
        AdsRuntime.instance.errors.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        Pair[] pairs = new Pair[6];
        SignalGenerator generator = (SignalGenerator) this.target;
        Al sink = generator.eventSink;
        pairs[0] = new Pair<>("sgf_reason", error.getMessage());
        pairs[1] = new Pair<>("se", "query_g");
        pairs[2] = new Pair<>("ad_format", "BANNER");
        pairs[3] = new Pair<>("rtype", Integer.toString(6));
        pairs[4] = new Pair<>("scar", "true");
        AtomicInteger attempts;
        // The attempt count is read before the increment below, so the event shows how many
        // failures came before this one.
        pairs[5] = new Pair<>("sgi_rn", Integer.toString((attempts = generator.initAttempts).get()));
        EventReporter.report(sink, "sgf", pairs);
        AdLog.error("Failed to initialize webview for loading SDKCore. ", error);
        Y7 flag = d8.K9;
        FlagStore flagStore = FlagStore.INSTANCE;
        if ((Boolean) flagStore.values.read(flag) && !generator.initReported.get()) {
            // getAndIncrement returns the old count. With limit L9 = 3, failures that read 0, 1
            // and 2 retry, and the fourth failure reads 3 and stops.
            int attempt = attempts.getAndIncrement();
            Y7 limitFlag = d8.L9;
            if (attempt < ((Integer) flagStore.values.read(limitFlag)).intValue()) {
                generator.retryInitialization();
            }
        }
    }

    public ModelCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 23 builds a new ConsentInfo from the host's parent on every call. Any other kind
     * delegates to the Supplier in target and throws IllegalStateException when target is null.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 23:
                return new ConsentInfo((ConsentHost) ((ConsentHost) this.target).parent);
            default:
                {
                    Supplier source = (Supplier) this.target;
                    if (source == null) {
                        throw new IllegalStateException();
                    }
                    return source.get();
                }
        }
    }

    /**
     * The settings must be non-null, because getClass throws otherwise, but nothing is kept from
     * them. With target null and kind 18, get() throws IllegalStateException.
     */
    public ModelCallbackAdapter(TranslatorSettings settings) {
        kind = 18;
        settings.getClass();
        target = null;
    }

    /**
     * Maps each pair's class to its provider. When two pairs share a class, the one iterated later
     * replaces the earlier, so the set's iteration order decides which provider wins.
     */
    public ModelCallbackAdapter(Set pairs) {
        kind = 0;
        this.target = new HashMap();
        for (ModelClassPair pair : (Set<ModelClassPair>) pairs) {
            ((HashMap) this.target).put(pair.type, pair.value);
        }
    }

    /**
     * target becomes a main-looper Handler that posts asynchronous messages. From API 28 it uses
     * createAsync; below that it calls Handler(Looper, Callback, boolean) through reflection, with
     * true as the async flag.
     */
    public ModelCallbackAdapter() {
        kind = 13;
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            handler = Handler.createAsync(mainLooper);
        } else {
            try {
                Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes).newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
        target = handler;
    }

    public ModelCallbackAdapter(TextView view) {
        kind = 15;
        // The helper is bound to the given view and stored as target.
        target = new EmojiTextViewHelper(view);
    }

    public ModelCallbackAdapter(Uri contentUri, ClipDescription description, Uri linkUri) {
        kind = 12;
        // InputContentInfoCompat itself picks the API 25 implementation or the base one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            target = new InputContentInfoCompat(contentUri, description, linkUri);
        } else {
            target = new InputContentInfoCompat(contentUri, description, linkUri);
        }
    }
}
