/*
 * Drives MainActivity's two list tabs and LearnActivity through their real views against a real
 * AppDatabase, and checks both the screens and the stored rows. Rows are seeded and read back with
 * blocking calls to the Kotlin suspend DAO methods, so the database holds known data before any
 * activity starts. The list helpers force a layout so a row's view holder exists before it is
 * clicked. The wait helpers advance the shadow clock, run the main looper and also sleep in real
 * time, which lets database work off the main thread finish. freshProcess and closeAll reset the
 * shared singletons and the stored preferences around each test, so no test sees another's state.
 */
package russian.english.translator.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import app.ui.DetailViewHolder;
import app.ui.SearchTextWatcher;
import app.ui2.AppPreferences;
import app.ui2.TtsPlayer;
import russian.english.translator.R;
import russian.english.translator.database.AppDatabase;
import russian.english.translator.entity.FavoriteEntity;
import russian.english.translator.entity.TranslationEntity;
import russian.english.translator.ui.activity.LearnActivity;
import russian.english.translator.ui.activity.MainActivity;

/** The Favorites and History tabs and the Learn screen, run from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesHistoryLearnTest {
    /**
     * The Robolectric application, which gives each test a fresh default preferences file.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Fetched once per test instance; closeAll nulls the static instance afterwards, so each test
     * builds and closes its own database.
     */
    private final AppDatabase db = AppDatabase.getInstance(context);

    @Before
    public void freshProcess() {
        // Clears the cached singletons so none keeps preferences or a context from an earlier
        // test.
        AppPreferences.instance = null;
        TtsPlayer.instance = null;
        // The default preferences file is named after the package plus "_preferences"; commit
        // writes synchronously, so the values exist before any activity reads them.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("LangCode1", "en").putString("LangCode2", "ru")
                .putBoolean("DownloadQuestionShowed", true).commit();
    }

    @After
    public void closeAll() {
        // Only stopped if a test created the player.
        if (TtsPlayer.instance != null) TtsPlayer.instance.stop();
        // Closed, then nulled, so the next test's getInstance cannot return a closed database.
        AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    @Test
    public void favoritesTabSearchesEditsDeletesClearsAndOpensLearn() {
        // Favorites read back newest first, so cat sits above hello in the list.
        addFavorite("hello", "privet", 0);
        addFavorite("cat", "koshka", 0);
        MainActivity activity = start();
        // Three rows: the search header at position 0 plus the two favorites.
        RecyclerView list = tab(activity, R.id.favoritesFragment, R.id.rv_favorites, 3);
        // "ca" leaves only cat, so the list shows the header plus one row.
        search(list, "ca", 2);
        assertEquals("cat", title(list, 1));
        // Binding the header again must leave exactly one search watcher on its field, not add a
        // second.
        assertEquals(1, watchersAfterRebind(list));
        search(list, "", 3);
        activity.findViewById(R.id.btn_learn).performClick();
        // Robolectric only records the intent; the activity is not launched.
        assertEquals(LearnActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        rowDialog(list, 1).findViewById(R.id.editOption).performClick();       // cat, in the translator
        idle();
        assertEquals("cat", text(activity, R.id.et_input));
        assertEquals("koshka", text(activity, R.id.tv_output));

        // The edit switched to the translator tab, so selecting the tab again builds a new list
        // that must be looked up again.
        RecyclerView favorites = tab(activity, R.id.favoritesFragment, R.id.rv_favorites, 3);
        rowDialog(favorites, 1).findViewById(R.id.deleteOption).performClick();
        // Deleting cat leaves hello with its progress unchanged.
        await(Collections.singletonList("hello 0"), this::favorites);
        // The header plus hello.
        await(2, favorites.getAdapter()::getItemCount);

        activity.findViewById(R.id.btn_clear_favorites).performClick();
        idle();
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        // Even with no favorites the header row remains, so one row means the list is empty.
        await(1, favorites.getAdapter()::getItemCount);
        assertEquals(0, favorites().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        activity.findViewById(R.id.btn_learn).performClick();                 // none left: says so
        idle();
        // A null result means no activity was started by the click.
        assertNull(nextStarted(activity));
        assertEquals(activity.getString(R.string.learn_no_favorites_title), dialogTitle());
    }

    @Test
    public void historyTabSearchesOpensTogglesFavoriteDeletesAndClears() {
        addHistory("dog", "sobaka");
        addHistory("sun", "solnce");
        MainActivity activity = start();
        // The header plus dog and sun, sun first because it was added last.
        RecyclerView list = tab(activity, R.id.historyFragment, R.id.rv_history, 3);
        search(list, "do", 2);
        assertEquals("dog", title(list, 1));
        assertEquals(1, watchersAfterRebind(list));
        search(list, "", 3);

        // Position 2 holds dog, the older entry, once the search is cleared.
        Dialog dialog = rowDialog(list, 2);                                     // dog
        assertEquals(activity.getString(R.string.add_to_favorites), text(dialog, R.id.favorite_text));
        dialog.findViewById(R.id.favorite).performClick();
        // Adding from history stores a favorite with progress 0.
        await(Collections.singletonList("dog 0"), this::favorites);
        dialog = rowDialog(list, 2);
        assertEquals(activity.getString(R.string.remove_from_favorites), text(dialog, R.id.favorite_text));
        dialog.findViewById(R.id.favorite).performClick();
        // The second tap on the same row removes the favorite again.
        await(Collections.emptyList(), this::favorites);

        // This row action loads dog and its translation into the translator tab.
        rowDialog(list, 2).findViewById(R.id.add).performClick();
        idle();
        assertEquals("dog", text(activity, R.id.et_input));
        assertEquals("sobaka", text(activity, R.id.tv_output));

        RecyclerView history = tab(activity, R.id.historyFragment, R.id.rv_history, 3);
        rowDialog(history, 1).findViewById(R.id.cancel).performClick();         // sun deleted
        await(2, history.getAdapter()::getItemCount);
        // With sun gone, dog moves up to position 1.
        assertEquals("dog", title(history, 1));
        activity.findViewById(R.id.btn_clear_history).performClick();
        idle();
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        // The header row alone remains once the history is cleared.
        await(1, history.getAdapter()::getItemCount);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void learnFlipsAnswersGoesBackShowsResultsAndStartsAgain() {
        addFavorite("hello", "privet", 0);
        // Progress is passed as the sixth FavoriteEntity argument: hello has 0 and cat has 2.
        addFavorite("cat", "koshka", 2);
        LearnActivity learn = openLearn();
        // hello is the first card shown; each tap flips the top card between its two texts.
        assertEquals("hello", topText(learn));
        tap(topCard(learn));
        assertEquals("privet", topText(learn));
        tap(topCard(learn));
        assertEquals("hello", topText(learn));

        learn.findViewById(R.id.fab_next).performClick();                     // known
        View sliding = topCard(learn);
        drag(sliding, sliding.getWidth() / 2f, -sliding.getWidth());          // swiped while sliding: no second answer
        await("cat", () -> topText(learn));
        // The known answer raises hello from 0 to 1, and the swipe during the slide leaves cat at
        // 2.
        await(Arrays.asList("cat 2", "hello 1"), this::favorites);
        learn.findViewById(R.id.fab_prev).performClick();                     // back: answer undone
        settle();
        assertEquals("hello", topText(learn));
        await(Arrays.asList("cat 2", "hello 0"), this::favorites);

        // After the undo, hello is shown again and the next button answers it as known once more.
        learn.findViewById(R.id.fab_next).performClick();                     // the buttons still work
        await("cat", () -> topText(learn));
        View card = topCard(learn);
        drag(card, card.getWidth() / 2f, -card.getWidth());                 // swiped left: unknown
        View result = learn.findViewById(R.id.result);
        await(View.VISIBLE, result::getVisibility);
        assertEquals("1", text(learn, R.id.stat_correct));
        assertEquals("1", text(learn, R.id.stat_wrong));
        // One correct answer out of two cards gives 1 / 2 = 50 percent.
        assertEquals(50, ((ProgressBar) learn.findViewById(R.id.progress)).getProgress());
        // The unknown answer lowers cat from 2 to 1, and hello is back at 1.
        await(Arrays.asList("cat 1", "hello 1"), this::favorites);

        learn.findViewById(R.id.button_reset).performClick();                 // start again
        learn.findViewById(R.id.fab_next).performClick();                     // no card yet: nothing to answer
        // The reset builds the two cards again, so the frame holds two children once they are
        // added.
        await(2, ((FrameLayout) learn.findViewById(R.id.frame_cards))::getChildCount);
        assertEquals(View.GONE, result.getVisibility());
        assertEquals(View.VISIBLE, learn.findViewById(R.id.coordinator).getVisibility());
        assertEquals("hello", topText(learn));
    }

    @Test
    public void learnShowsEmptyStateWhenEveryCardIsLearned() {
        addFavorite("hello", "privet", 3);                                      // 3 = RepetitionsCount
        LearnActivity learn = openLearn();
        // hello starts fully learned, so the empty layout replaces the cards.
        await(View.VISIBLE, learn.findViewById(R.id.layout_empty)::getVisibility);
        assertEquals(View.GONE, learn.findViewById(R.id.coordinator).getVisibility());
        assertEquals(View.GONE, learn.findViewById(R.id.result).getVisibility());

        learn.findViewById(R.id.button_start).performClick();                 // reset, after the confirmation
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        await("hello", () -> topText(learn));
        assertEquals(View.GONE, learn.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.VISIBLE, learn.findViewById(R.id.coordinator).getVisibility());   // the cards show
        // The reset returns the card's stored progress to 0.
        await(Arrays.asList("hello 0"), this::favorites);
    }

    private LearnActivity openLearn() {
        MainActivity activity = start();
        // The row count is the stored favorites plus the search header; waiting for it also waits
        // for the tab's loads to finish.
        tab(activity, R.id.favoritesFragment, R.id.rv_favorites, favorites().size() + 1);
        activity.findViewById(R.id.btn_learn).performClick();
        // Builds the Learn screen from the intent MainActivity tried to start, since Robolectric
        // does not launch it.
        LearnActivity learn = Robolectric.buildActivity(LearnActivity.class, nextStarted(activity)).setup().get();
        // The cards can only be read once the view model has published a list, which may be empty.
        waitUntil(() -> learn.viewModel.getCardsLive().getValue() != null);
        // Lets the card entry animations run.
        settle();
        return learn;
    }

    private void addFavorite(String text1, String text2, int progress) {
        FavoriteEntity favorite = new FavoriteEntity(0L, "en", "ru", text1, text2, progress);
        // The lambda hands runBlocking's continuation to the suspend insert, so the row is stored
        // before this returns.
        dao((scope, c) -> db.getFavoritesDao().insert(favorite, c));
    }

    private void addHistory(String text1, String text2) {
        TranslationEntity entry = new TranslationEntity(0L, "en", "ru", text1, text2, Collections.emptyList());
        dao((scope, c) -> db.getHistoryDao().upsert(entry, c));
    }

    /** Favorites as "text1 progress", newest first. */
    @SuppressWarnings("unchecked")
    private List<String> favorites() {
        List<String> out = new ArrayList<>();
        // dao returns Object, so the DAO's list is cast back to its element type.
        for (FavoriteEntity f : (List<FavoriteEntity>) dao((scope, c) -> db.getFavoritesDao().getAllRecords(c))) {
            // Each entry becomes, for example, "cat 2".
            out.add(f.text1 + " " + f.progress);
        }
        return out;
    }

    private static Object dao(Function2<CoroutineScope, Continuation<Object>, Object> call) {
        try {
            // runBlocking runs the suspend call to completion on this thread; the Function2
            // receives the scope and the continuation that the DAO method needs from Java.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
        } catch (InterruptedException e) {
            // runBlocking declares InterruptedException to Java callers; an interrupt fails the
            // test instead.
            throw new AssertionError(e);
        }
    }

    private static MainActivity start() {
        // setup takes the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs tasks the activity posted during startup.
        idle();
        return activity;
    }

    /**
     * Opens a tab and waits for its list to hold rows items (the search row included) and for every
     * load of its view model to end, so that no earlier load overwrites what the test does next.
     */
    private static RecyclerView tab(MainActivity activity, int item, int listId, int rows) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(item);
        // Lets the navigation change and the fragment transaction complete.
        idle();
        RecyclerView list = activity.findViewById(listId);
        // The navigation host's primary fragment is the tab that is now shown.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Only the two list tabs are expected here; any other fragment would fail the cast.
        ViewModel model = shown instanceof FavoritesFragment
                ? ((FavoritesFragment) shown).viewModel : ((HistoryFragment) shown).viewModel;
        // The Job of viewModelScope is the parent of every coroutine launched in that scope.
        Job loads = ViewModelKt.getViewModelScope(model).getCoroutineContext().get(Job.Key);
        // An empty set of child jobs means no load is still running.
        waitUntil(() -> !loads.getChildren().iterator().hasNext());
        await(rows, list.getAdapter()::getItemCount);
        return list;
    }

    private static void search(RecyclerView list, String query, int rows) {
        ((EditText) row(list, 0).findViewById(R.id.et_search)).setText(query);
        await(rows, list.getAdapter()::getItemCount);
    }

    /** The search watchers on the header's field after the header is bound once more, as a reused row is. */
    @SuppressWarnings("unchecked")
    private static int watchersAfterRebind(RecyclerView list) {
        RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(0);
        // Binding position 0 again runs the same code as a recycled header.
        list.getAdapter().bindViewHolder(header, 0);
        try {
            // TextView keeps its TextWatchers in the private mListeners field, which is read by
            // reflection here.
            Field listeners = TextView.class.getDeclaredField("mListeners");
            listeners.setAccessible(true);
            List<Object> watchers = (List<Object>) listeners.get(header.itemView.findViewById(R.id.et_search));
            // Only SearchTextWatcher instances are counted, so watchers TextView adds itself do
            // not count.
            return (int) watchers.stream().filter(w -> w instanceof SearchTextWatcher).count();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Dialog rowDialog(RecyclerView list, int position) {
        // Clicking a row opens its action dialog.
        row(list, position).performClick();
        // The dialog may appear after posted work, so this waits until the latest dialog is
        // showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String title(RecyclerView list, int position) {
        // Called only for its layout, so the view holder for position exists.
        row(list, position);
        return ((DetailViewHolder) list.findViewHolderForAdapterPosition(position)).titleText.getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // scrollToPosition only records the target; the measure and layout below apply it at once.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // A fixed 1080 by 1920 layout binds the rows on screen, including the one scrolled to.
        list.layout(0, 0, 1080, 1920);
        // Returns null, and so fails here, if position was not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View topCard(LearnActivity learn) {
        FrameLayout frame = learn.findViewById(R.id.frame_cards);
        // The last child of a FrameLayout is drawn on top; with no children, getChildAt(-1)
        // returns null.
        return frame.getChildAt(frame.getChildCount() - 1);
    }

    private static String topText(LearnActivity learn) {
        View card = topCard(learn);
        // null when no card is in the frame, for example right after a reset.
        return card == null ? null : text(card, R.id.text_card);
    }

    private static void tap(View card) {
        // Same start and end point, so drag sends only a down and an up, which is a tap in the
        // middle.
        drag(card, card.getWidth() / 2f, card.getWidth() / 2f);
    }

    private static void drag(View card, float fromX, float toX) {
        // The shadow clock, so event times match the time the main looper sees.
        long t = SystemClock.uptimeMillis();
        float y = card.getHeight() / 2f;
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // The move event is skipped for a tap; for a card 1000 px wide, a drag from 500 to -1000
        // moves it 1500 px left.
        if (toX != fromX) card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        // The up event comes 100 ms after the down.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
        // Lets the flip or swipe animation finish before the caller reads the cards.
        settle();
    }

    private static String text(Object holder, int id) {
        // Looks up id in an Activity, a Dialog or a View, whichever holder is.
        View view = holder instanceof Activity ? ((Activity) holder).findViewById(id)
                : holder instanceof Dialog ? ((Dialog) holder).findViewById(id) : ((View) holder).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static String dialogTitle() {
        // alertTitle is the title view of the AlertDialog layout.
        return text(ShadowDialog.getLatestDialog(), R.id.alertTitle);
    }

    private static View button(int which) {
        // which is one of the DialogInterface.BUTTON_* constants.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
    }

    private static Intent nextStarted(Activity activity) {
        // Takes the next recorded intent, so each call consumes one, and returns null when none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        // Runs only the tasks that are already due; delayed tasks wait for the clock to advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets animations (1 s of clock) and database work finish. */
    private static void settle() {
        // 20 rounds of 50 ms give 1000 ms of shadow clock, with 20 ms of real sleep after each,
        // 400 ms in all.
        for (int i = 0; i < 20; i++) {
            step(50);
            sleep();
        }
    }

    /** Runs the main looper over ms of its clock, at most 1000 tasks: a task that keeps posting itself fails the wait instead of hanging it. */
    private static void step(long ms) {
        // The clock moves first, so tasks posted with a delay of up to ms become due.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Stops as soon as the looper has nothing due, or after 1000 tasks.
        for (int n = 0; n < 1000 && !looper.isIdle(); n++) looper.runOneTask();
    }

    /** Runs the main looper until actual gives expected (at most 250 steps of 20 ms), then asserts it. */
    private static void await(Object expected, Supplier<?> actual) {
        waitUntil(() -> expected.equals(actual.get()));
        // Asserting after the wait reports the expected and actual values if the wait timed out.
        assertEquals(expected, actual.get());
    }

    private static void waitUntil(BooleanSupplier condition) {
        // Up to 250 rounds, 5000 ms of shadow clock and about 5 s of real time; on timeout it
        // returns without failing, so callers check afterwards.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            step(20);
            sleep();
        }
    }

    private static void sleep() {
        try {
            // Real time, so threads off the main looper, such as database work, can progress.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }
}
