package app.translate.model;

import adlog.AdLog;

import analytics.EventLogger;

import app.kotlin.internal.Intrinsics;

import app.typechain.AttributeSupplier;
import app.typechain.AttributeSuppliers;
import app.typechain.AttributeValue;
import app.typechain.ConfigState;
import app.typechain.ErrorCode;
import app.typechain.EventType;
import app.typechain.FragmentStore;
import app.typechain.MemberMap;
import app.typechain.MetadataElement;
import app.typechain.MetadataObject;
import app.typechain.MetadataParseException;
import app.typechain.Stopwatch;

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

import chain.ResultStep;

import com.google.android.gms.internal.ads.Al;
import com.google.android.gms.internal.ads.PA;
import com.google.android.gms.internal.ads.Xw;
import com.google.android.gms.internal.ads.Y7;
import com.google.android.gms.internal.ads.d8;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.wf;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import common.Recorder;

import consent.ConsentForm;
import consent.ConsentHost;
import consent.ConsentInfo;
import consent.FormLoadListener;
import consent.FormSource;
import consent.ValueSource;

import coordinator.ChildLayoutParams;

import download.DownloadTarget;

import emoji.TextViewHelper;

import errors.ModelException;

import flags.FlagStore;

import fragment.FragmentLogger;
import fragment.HostedFragment;
import fragment.LaunchedFragmentInfo;

import handler.HandlerApi28;

import insets.InsetsImpl;
import insets.InsetsListener;
import insets.InsetsSnapshot;
import insets.ViewSupport;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.attribute.FileAttribute;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import language.LanguageCodes;
import language.TranslatorSettings;

import menu.MenuCallback;
import menu.MenuModel;

import navbar.ItemSelectedListener;

import navhost.HostController;

import navigation.ActivityDestination;
import navigation.Destination;
import navigation.DestinationGraph;
import navigation.NavigationOptions;
import navigation.NavigatorHolder;

import overlay.AdOverlay;

import remote.LanguageModel;

import res.ResourceSource;

import result.ResultCallback;
import result.ResultData;

import runtime.AdsRuntime;

import shared.DestinationMatcher;
import shared.DestinationNames;
import shared.EventReporter;
import shared.GraphSearch;
import shared.MetadataParser;
import shared.TaskResults;

import signals.InitResult;
import signals.SignalGenerator;

import support.ContentInfoApi25;
import support.NavItemListener;

import tasks.PendingTask;

import widget.ProgressListener;
import widget.StateListener;

/** Callback shared by several components; {@code kind} selects which behaviour applies to {@code target}. */
public class ModelCallbackAdapter implements wf, InsetsListener, Xw, MenuCallback, ResultCallback, ProgressListener, FormLoadListener, ResultStep, ValueSource, AttributeSupplier, StateListener {
    /**
     * Set by the constructor. Each callback casts target to the type it expects, so the wrong
     * target type fails with ClassCastException.
     */
    public final int kind;
    public Object target;

    public ModelCallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public FileAttribute attribute() {
        AttributeSupplier fallback = AttributeSuppliers.fallback;
        // Returns target itself, which must be an AttributeValue.
        return (AttributeValue) target;
    }

    @Override
    public void onStateChanged(int state) {}

    /**
     * On a successful init with the flag on, sends an "sgs" event and sets initReported, which
     * stops later retries in y().
     */
    @Override
    public void c(Object obj) {
        InitResult initResult = (InitResult) obj;
        AdLog.debug("Initialized webview successfully for SDKCore.");
        Y7 flag = d8.K9;
        if ((Boolean) FlagStore.INSTANCE.values.read(flag)) {
            Pair[] pairs = new Pair[5];
            SignalGenerator generator = (SignalGenerator) this.target;
            Al sink = generator.eventSink;
            pairs[0] = new Pair<>("se", "query_g");
            pairs[1] = new Pair<>("ad_format", "BANNER");
            pairs[2] = new Pair<>("rtype", Integer.toString(6));
            pairs[3] = new Pair<>("scar", "true");
            // Reports the current attempt count without changing it. Only the failure path
            // increments it.
            pairs[4] = new Pair<>("sgi_rn", Integer.toString(generator.initAttempts.get()));
            EventReporter.report(sink, "sgs", pairs);
            generator.initReported.set(true);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        ItemSelectedListener listener = ((BottomNavigationView) this.target).n;
        // Without a listener the selection is not handled and false is returned.
        if (listener != null) {
            NavItemListener navItemListener = (NavItemListener) listener;
            Intrinsics.checkNotNullParameter(menuItem, "item");
            NavigatorHolder holder = (NavigatorHolder) navItemListener.holder;
            HostController controller = holder.controller;
            Destination current = controller.currentDestination();
            Intrinsics.checkNotNull(current);
            DestinationGraph parent = current.parent;
            Intrinsics.checkNotNull(parent);
            int enterAnim;
            int exitAnim;
            int popEnterAnim;
            int popExitAnim;
            // Activity destinations get one set of four animation resources and all other
            // destinations get the other set.
            if (parent.findNode(menuItem.getItemId()) instanceof ActivityDestination) {
                enterAnim = 2130772012;
                exitAnim = 2130772013;
                popEnterAnim = 2130772014;
                popExitAnim = 2130772015;
            } else {
                enterAnim = 2130837538;
                exitAnim = 2130837539;
                popEnterAnim = 2130837540;
                popExitAnim = 2130837541;
            }
            int popUpTo;
            boolean popUpToInclusive;
            // If the item's order shares no bits with this mask, the back stack pops inclusively
            // to the graph's start destination. Otherwise -1 is passed and nothing is popped.
            if ((menuItem.getOrder() & 196608) == 0) {
                int graphKey = DestinationGraph.companionKey;
                popUpTo = GraphSearch.findStart(controller.graph()).node.id;
                popUpToInclusive = true;
            } else {
                popUpTo = -1;
                popUpToInclusive = false;
            }
            NavigationOptions options = new NavigationOptions(true, true, popUpTo, false, popUpToInclusive, enterAnim, exitAnim, popEnterAnim, popExitAnim);
            try {
                holder.navigate(menuItem.getItemId(), null, options);
                Destination destination = controller.currentDestination();
                if (destination != null && DestinationMatcher.matches(menuItem.getItemId(), destination)) {
                    return false;
                }
            } catch (IllegalArgumentException e) {
                int destinationKey = Destination.companionKey;
                Log.i("NavigationUI",
                        PA.i("Ignoring onNavDestinationSelected for MenuItem ",
                        DestinationNames.displayName(new ResourceSource(holder.context, false), menuItem.getItemId()),
                        " as it cannot be found from the current destination ").append(controller.currentDestination()).toString(), e);
            }
            return true;
        }
        return false;
    }

    /**
     * pollLast both takes and removes the most recent launch record, so each record receives one
     * result. A missing record or an inactive fragment logs a warning, and the result is dropped.
     */
    public void onResult(Object obj) {
        ResultData resultData = (ResultData) obj;
        FragmentLogger fragmentLogger = (FragmentLogger) this.target;
        LaunchedFragmentInfo info = (LaunchedFragmentInfo) fragmentLogger.launchedFragments.pollLast();
        if (info == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        FragmentStore store = fragmentLogger.store;
        String who = info.who;
        HostedFragment fragment = store.findActive(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        int resultCode = resultData.resultCode;
        fragment.onActivityResult(info.requestCode, resultCode, resultData.data);
    }

    @Override
    public void onSelected(int position) {}

    @Override
    public void onProgress(int position, float offset) {}

    /**
     * The stopwatch brackets only the assignment of fetched to active. Logging happens after it
     * stops, so it is not timed.
     */
    public PendingTask activateConfig(Object obj) {
        Void unused = (Void) obj;
        ConfigState configState = (ConfigState) this.target;
        configState.getClass();
        Stopwatch stopwatch = new Stopwatch();
        stopwatch.start();
        configState.active = configState.fetched;
        stopwatch.stop();
        EventLogger eventLogger = configState.logger;
        eventLogger.getClass();
        eventLogger.log(EventType.REMOTE_CONFIG_ACTIVATE, stopwatch);
        return TaskResults.completed(null);
    }

    @Override
    public void i(String text, int code, String detail, boolean flag) {
        gf webView = ((AdOverlay) target).webView;
        // Does nothing when the overlay holds no web view.
        if (webView != null) {
            webView.b0();
        }
    }

    @Override
    public void onFormLoaded(ConsentForm form) {
        ((AtomicReference) target).set(form);
    }

    /**
     * Each failure is recorded under ON_DEVICE_TRANSLATOR_DOWNLOAD before ModelException 13 is
     * thrown. The error code tells the causes apart.
     */
    public ArrayList getDownloadUrls(Context context, LanguageModel modelConfig) throws ModelException {
        Recorder logger = (Recorder) this.target;
        String code = LanguageCodes.toCode(modelConfig.language);
        String metadataJson;
        try (InputStream stream = context.getResources().openRawResource(R.raw.translate_metadata)) {
            // The "\\A" delimiter makes next() return the whole stream as one token. An empty file
            // makes next() throw NoSuchElementException, which is not caught here.
            metadataJson = new Scanner(stream).useDelimiter("\\A").next();
        } catch (Resources.NotFoundException | IOException e) {
            logger.record(ErrorCode.METADATA_FILE_UNAVAILABLE, EventType.ON_DEVICE_TRANSLATOR_DOWNLOAD);
            throw new ModelException(13, "Translate metadata could not be located.", e);
        }
        MetadataObject metadata;
        try {
            metadata = MetadataParser.parse(metadataJson).asObject();
        } catch (MetadataParseException e) {
            logger.record(ErrorCode.METADATA_JSON_INVALID, EventType.ON_DEVICE_TRANSLATOR_DOWNLOAD);
            throw new ModelException(13, "Translate metadata could not be parsed.", e);
        }
        MemberMap packages = metadata.members;
        MetadataObject highPkg = (MetadataObject) packages.get("PKG_HIGH");
        MetadataObject lowPkg = (MetadataObject) packages.get("PKG_LOW");
        MetadataObject pkg;
        MetadataElement modelEntry;
        // PKG_HIGH takes precedence when the code is listed in both packages.
        if (highPkg.members.containsKey(code)) {
            pkg = highPkg;
        } else if (lowPkg.members.containsKey(code)) {
            pkg = lowPkg;
        } else {
            logger.record(ErrorCode.METADATA_ENTRY_NOT_FOUND, EventType.ON_DEVICE_TRANSLATOR_DOWNLOAD);
            throw new ModelException(13, "Could not locate the model metadata.");
        }
        String hash;
        try {
            // Any of these three exceptions while reading the entry's HASH string is recorded as
            // hash-not-found.
            modelEntry = pkg.members.containsKey(code) ? (MetadataElement) pkg.members.get(code) : (MetadataElement) lowPkg.members.get(code);
            hash = modelEntry.asObject().member("HASH").asString();
        } catch (IllegalStateException | NullPointerException | ClassCastException e) {
            logger.record(ErrorCode.METADATA_HASH_NOT_FOUND, EventType.ON_DEVICE_TRANSLATOR_DOWNLOAD);
            throw new ModelException(13, "Could not locate model's hash.", e);
        }
        // Two targets are returned in order, differing only in host. Both use the same name (the
        // fixed prefix plus the code) and the same hash.
        ArrayList arrayList = new ArrayList(2);
        int typeId = LanguageModel.typeId;
        arrayList.add(new DownloadTarget(Uri.parse("https://redirector.gvt1.com/edgedl/translate/offline/v5/high/r29/" + code + ".zip"), "COM.GOOGLE.BASE_TRANSLATE:".concat(code), hash));
        arrayList.add(new DownloadTarget(Uri.parse("https://dl.google.com/translate/offline/v5/high/r29/" + code + ".zip"), "COM.GOOGLE.BASE_TRANSLATE:".concat(code), hash));
        return arrayList;
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {}

    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        CoordinatorLayout layout = (CoordinatorLayout) this.target;
        // Nothing happens when the insets equal the value already held. Otherwise they are stored
        // and a layout pass is requested.
        if (!Objects.equals(layout.w, insets)) {
            layout.w = insets;
            int topInset = insets.systemWindowTop();
            int index = 0;
            boolean hasTopInset;
            if (topInset > 0) {
                hasTopInset = true;
            } else {
                hasTopInset = false;
            }
            layout.x = hasTopInset;
            // The layout skips drawing only when there is no top inset and no background.
            layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
            InsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (; index < childCount; index++) {
                    View child = layout.getChildAt(index);
                    WeakHashMap viewMap = ViewSupport.viewMap;
                    if (child.getFitsSystemWindows() && ((ChildLayoutParams) child.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        return insets;
    }

    @Override
    public void y(Throwable error) {
        AdsRuntime.instance.errors.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        Pair[] pairs = new Pair[6];
        SignalGenerator generator = (SignalGenerator) this.target;
        Al sink = generator.eventSink;
        // getMessage() may be null, which is then sent as the value.
        pairs[0] = new Pair<>("sgf_reason", error.getMessage());
        pairs[1] = new Pair<>("se", "query_g");
        pairs[2] = new Pair<>("ad_format", "BANNER");
        pairs[3] = new Pair<>("rtype", Integer.toString(6));
        pairs[4] = new Pair<>("scar", "true");
        AtomicInteger attempts;
        pairs[5] = new Pair<>("sgi_rn", Integer.toString((attempts = generator.initAttempts).get()));
        EventReporter.report(sink, "sgf", pairs);
        AdLog.error("Failed to initialize webview for loading SDKCore. ", error);
        Y7 flag = d8.K9;
        FlagStore flagStore = FlagStore.INSTANCE;
        if ((Boolean) flagStore.values.read(flag) && !generator.initReported.get()) {
            // The count rises on every qualifying failure, and the value before the increment is
            // compared. With a limit of 3, failures seen at counts 0, 1 and 2 retry, and the
            // fourth does not.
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

    @Override
    public Object get() {
        // Kind 23 builds ConsentInfo from the host's parent. Every other kind delegates to a
        // FormSource target and throws IllegalStateException when target is null.
        switch (kind) {
            case 23:
                return new ConsentInfo((ConsentHost) ((ConsentHost) this.target).parent);
            default:
                {
                    FormSource source = (FormSource) this.target;
                    if (source == null) {
                        throw new IllegalStateException();
                    }
                    return source.get();
                }
        }
    }

    public ModelCallbackAdapter(TranslatorSettings settings) {
        kind = 18;
        // Throws NullPointerException when settings is null. target stays null, so get() throws
        // IllegalStateException for this kind.
        settings.getClass();
        target = null;
    }

    /**
     * Builds a type-to-value map. If two pairs share a type, the one iterated later wins, which
     * depends on the set's iteration order.
     */
    public ModelCallbackAdapter(Set set) {
        kind = 0;
        this.target = new HashMap();
        for (ModelClassPair modelClassPair : (Set<ModelClassPair>) set) {
            ((HashMap) this.target).put(modelClassPair.type, modelClassPair.value);
        }
    }

    /**
     * Builds an asynchronous main-thread handler. Below API 28 the Handler(Looper, Callback,
     * boolean) constructor is reached by reflection.
     */
    public ModelCallbackAdapter() {
        kind = 13;
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        if (Build.VERSION.SDK_INT >= 28) {
            handler = HandlerApi28.createAsync(mainLooper);
        } else {
            try {
                Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes).newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                // If that constructor cannot be reached, a plain Handler on the main looper is
                // used, which is not asynchronous.
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
                // Failures thrown inside the constructor are rethrown unwrapped when they are a
                // RuntimeException or an Error.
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
        target = new TextViewHelper(view);
    }

    public ModelCallbackAdapter(Uri contentUri, ClipDescription description, Uri linkUri) {
        kind = 12;
        // API 25 and above uses ContentInfoApi25, and older levels use Recorder.
        if (Build.VERSION.SDK_INT >= 25) {
            target = new ContentInfoApi25(contentUri, description, linkUri);
        } else {
            target = new Recorder(contentUri, description, linkUri, 11);
        }
    }
}
