/*
 * Runs a flashcard session over a list of saved entries. loadSession asks the view model for a
 * page sized by two preferences, and the cardsLive observer stores the list in cards, which is
 * walked with viewModel.index. The frame holds at most two card views, with the top card as the
 * last child. An answer comes from animateTopCardBack (the fab buttons) or animateSwipeOut, and
 * each records a CardAnswer for the current index. The two progress flags block another answer, or
 * going back, while a card is still animating. Once the index passes the list, updateCards shows
 * the result page with the counts.
 */
package russian.english.translator.ui.activity

import app.ads.AdsManager
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import databinding.LearnBinding
import cards.CardItemBinding
import dialog.InfoDialogBuilder
import russian.english.translator.entity.FavoriteEntity
import app.ui2.AppPreferences
import app.ui2.DispatchTask
import app.ui2.TtsPlayer
import kotlinx.coroutines.launch
import language.LanguageRegistry
import app.learn.coroutines.CardGestureListener
import app.learn.coroutines.LanguagesDialogLoader
import app.learn.coroutines.FabVisibilityLoader
import app.learn.coroutines.LearnLoadCallback
import app.learn.coroutines.ListenerHolder
import app.learn.coroutines.RemoveCardRunnable
import learn.SwipeAnimationListener
import app.learn.coroutines.SwipeTouchListener
import app.ui.PayloadClickListener
import russian.english.translator.R
import russian.english.translator.ui.other.AdaptiveMaterialCardView
import app.sync.coroutines.CardAnswer
import app.sync.coroutines.LearnViewModel
import app.sync.coroutines.ViewModelProviderFactory
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Handles every fab, icon and button click itself through onClick, so one when block routes all
 * the controls.
 */
class LearnActivity :
    AppCompatActivity(),
    View.OnClickListener {

        companion object {
            const val START_INDEX = 0
        }

            lateinit var viewModel: LearnViewModel
            lateinit var binding: LearnBinding
            lateinit var adsManager: AdsManager
            /**
             * Mirrors the "AutoPlayLearnEnabled" preference: it is read in onCreate and flipped
             * and saved in onClick, and while it is true updateCards speaks the current card's
             * first text.
             */
            var autoPlayEnabled = false
            /**
             * Set by animateTopCardBack after it records an answer; while it is true, both answer
             * methods and the previous button do nothing.
             */
            @JvmField var flipInProgress = false
            /**
             * Set by animateSwipeOut before it records an answer, with the same blocking effect as
             * flipInProgress.
             */
            @JvmField var swipeInProgress = false

            @JvmField var cards = listOf<FavoriteEntity>()
            lateinit var spHelper: AppPreferences

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val rootView = layoutInflater.inflate(R.layout.activity_learn, null, false)
            binding = LearnBinding.bind(rootView)
            setContentView(rootView)

            spHelper = AppPreferences.getInstance(this)

            // The factory gets a LearnLoadCallback cast to a function type that returns the view
            // model; ViewModelProvider keeps that instance across configuration changes.
            @Suppress("UNCHECKED_CAST")
            val factory = ViewModelProviderFactory(LearnLoadCallback(this, 1) as () -> LearnViewModel)
            viewModel = ViewModelProvider(this, factory)[LearnViewModel::class.java]

            // All six controls and the two page buttons share this activity as their listener, and
            // the binding must exist first.
            binding.fabFlip.setOnClickListener(this)
            binding.fabPrev.setOnClickListener(this)
            binding.fabAutoPlay.setOnClickListener(this)
            binding.fabNext.setOnClickListener(this)
            binding.iconBack.setOnClickListener(this)
            binding.iconInfo.setOnClickListener(this)

            binding.result.buttonReset.setOnClickListener(this)
            binding.buttonStart.setOnClickListener(this)

            // A missing key reads as false, so autoplay starts off on first use.
            autoPlayEnabled = AppPreferences.getInstance(this).prefs.getBoolean("AutoPlayLearnEnabled", false)

            binding.fabAutoPlay.setImageResource(
                if (autoPlayEnabled) R.drawable.baseline_les_autoplay_24
                else R.drawable.baseline_stop_autoplay_24
            )

            // Launched in lifecycleScope, so the work is cancelled when the activity is destroyed.
            lifecycleScope.launch { FabVisibilityLoader.load(this@LearnActivity) }

            // Every list the view model publishes replaces cards: an empty list shows the empty
            // page, and any other list rebuilds the stack from the current index.
            viewModel.cardsLive.observe(this) { loadedCards ->
                cards = loadedCards
                if (cards.isEmpty())
                    showEmptyState()
                else
                    updateCards()
            }

            // A non-empty list already held by the view model, as after a configuration change, is
            // shown without reloading; a null or empty list starts a new session.
            val currentList = viewModel.cardsLive.value
            if (!currentList.isNullOrEmpty()) {
                cards = currentList
                if (cards.isEmpty())
                    showEmptyState()
                else
                    updateCards()
            } else {
                loadSession()
            }

            adsManager = AdsManager(this)
            // Tied to this activity's lifecycle, so the back callback is dropped when the activity
            // is destroyed.
            onBackPressedDispatcher.addCallback(this, ListenerHolder(this@LearnActivity))
        }

        fun resetLearning() {
            // Views, index and answers are cleared before reloading so the new list starts from an
            // empty stack, and the card stack is shown again in place of the result or empty page.
            binding.result.root.visibility = View.GONE
            binding.layoutEmpty.visibility = View.GONE
            binding.coordinator.visibility = View.VISIBLE
            binding.frameCards.removeAllViews()
            viewModel.index = 0
            viewModel.answers.clear()

            // Emptying cards here means nothing is indexed until the new list arrives through the
            // observer.
            cards = listOf()
            loadSession()
        }

        /**
         * Reads the repetition count (default 3) and the card count (default 10); loadPage returns
         * nothing here, so the screen changes only through the cardsLive observer.
         */
        fun loadSession() {
            val repetitions = spHelper.prefs.getInt("RepetitionsCount", 3)
            val cardsCount = spHelper.prefs.getInt("CardsCount", 10)
            viewModel.loadPage(repetitions, cardsCount)
        }

        /**
         * Appends an answer for the card at the current index without moving the index. It needs
         * index < cards.size; for example, index 3 in a 10-card list records cards[3].id.
         */
        fun recordAnswer(isCorrect: Boolean) {
            val card = cards[viewModel.index]
            viewModel.answers += CardAnswer(
                entryId = card.id,
                isCorrect = isCorrect
            )
        }

        fun showEmptyState() {
            binding.result.root.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.coordinator.visibility = View.GONE
        }

        /**
         * Picks a text size between 10sp and 50sp. Empty text returns at once and leaves the
         * view's old text. Text over 200 characters goes straight to 10sp.
         */
        fun fitTextToView(textView: TextView, text: String) {
            if (TextUtils.isEmpty(text)) return
            textView.text = text

            val maxTextSp = 50f
            val minTextSp = 10f

            if (text.length > 200) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSp)
                return
            }

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSp)
            val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight
            // Reserves 8dp below the text; at density 2.0 that takes 16px off the height.
            val availableHeight = textView.height - textView.paddingTop - textView.paddingBottom -
                    (8 * resources.displayMetrics.density).toInt()

            // A view that is not measured yet reports zero size, so the text and view go to a
            // DispatchTask posted to the view, which runs later on the UI thread.
            if (availableWidth <= 0 || availableHeight <= 0) {
                textView.post(DispatchTask(this, text, textView))
                return
            }

            val paint: TextPaint = textView.paint
            var bestSize = maxTextSp

            // Shrink one sp at a time until the text fits or the minimum size is reached
            while (true) {
                // measureText gives the single-line width, so shrinking goes on until the text
                // fits on one line and its wrapped height also fits. For example, 420px at 50sp in
                // a 300px box shrinks to about 35sp, since the width scales with the size.
                val textWidth = paint.measureText(text)
                val layout = StaticLayout.Builder.obtain(
                    text, 0, text.length, paint, availableWidth
                ).build()

                // The 10sp floor ends the loop even when the text still does not fit.
                if (textWidth <= availableWidth && layout.height <= availableHeight || bestSize <= minTextSp) {
                    break
                }
                bestSize -= 1f
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, bestSize)
            }

            // Then grow again while there is vertical room left
            val shrunkSize = bestSize
            // This loop checks only the wrapped height, so a larger size that makes the text wrap
            // onto more lines is still accepted.
            while (true) {
                val layout = StaticLayout.Builder.obtain(
                    text, 0, text.length, paint, availableWidth
                ).build()

                // The grow step starts from the size the shrink step settled on and stops as soon
                // as the wrapped height reaches the box or the size is back at 50sp. A grown size
                // whose height passes the box is taken back one sp.
                if (layout.height >= availableHeight || bestSize >= maxTextSp) {
                    if (layout.height > availableHeight && bestSize > shrunkSize)
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, bestSize - 1f)
                    return
                }
                bestSize += 1f
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, bestSize)
            }
        }

        /**
         * The positive button runs a LearnLoadCallback built with code 0, and the negative button
         * only closes the dialog.
         */
        fun showResetDialog() {
            val builder = InfoDialogBuilder(this)
            builder.title = getString(R.string.dialog_reset_title)
            builder.message = getString(R.string.dialog_reset_message)
            builder.icon = getDrawable(R.drawable.baseline_les_reset_dialog_black_280_24)!!
            builder.positiveText = getString(R.string.dialog_reset_button_positive)
            builder.positiveAction = LearnLoadCallback(this, 0)
            builder.negativeText = getString(R.string.dialog_delete_button_negative)
            builder.show()
        }

        fun animateSwipeOut(topCard: View, entryCard: View, isKnown: Boolean) {
            // A card still sliding out after a button answer is not answered a second time.
            if (swipeInProgress || flipInProgress)  return
            swipeInProgress = true

            // The answer is stored before the slide starts, and the index is not moved here.
            recordAnswer(isKnown)

            // The card travels one full screen width, with a 15-degree tilt in the same direction:
            // on a 1080px screen a known card ends at +1080, and an unknown one at -1080.
            val distance = resources.displayMetrics.widthPixels.toFloat()
            val targetX = if (isKnown) distance else -distance
            val rotation = if (isKnown) 15f else -15f

            // The end action gets the card view and the answer once the 400ms slide and fade
            // finish.
            topCard.animate()
                .translationX(targetX)
                .alpha(0f)
                .rotation(rotation)
                .setDuration(400)
                .withEndAction(RemoveCardRunnable(entryCard, this, isKnown))
                .start()
        }

        /**
         * Answers the top card from a button, with the same sideways exit as a swipe.
         */
        fun animateTopCardBack(isKnown: Boolean) {
            if (flipInProgress || swipeInProgress)  return

            // The top card is the last child because updateCards inserts the lower card at
            // position 0.
            val topCard = binding.frameCards.run { getChildAt(childCount - 1) } ?: return
            val hint = topCard.findViewById<LinearLayout?>(R.id.card_swipe_hint) ?: return
            val hintText = topCard.findViewById<TextView?>(R.id.card_swipe_hint_text) ?: return

            // The answer and the flag wait until the top card and both hint views are found, so
            // an empty frame records nothing and a missing view leaves buttons usable.
            recordAnswer(isKnown)
            flipInProgress = true

            // tilt and progress have the same magnitude, so the ratio is ±1: the hint shows its
            // full label and the card turns to ±10 degrees.
            val distance = resources.displayMetrics.widthPixels.toFloat()
            val tilt = if (isKnown) distance else -distance
            val progress = distance

            // The alpha set here is replaced at once by fadeAnim, which runs from 0.2 to 1.
            updateSwipeHint(hint, hintText, tilt, progress)
            hint.visibility = View.VISIBLE

            val fadeAnim = ObjectAnimator.ofFloat(hint, "alpha", 0.2f, 1f)
            fadeAnim.duration = 400
            val rotateAnim = ObjectAnimator.ofFloat(topCard, "rotation", 0f, (tilt / progress) * 10f)
            rotateAnim.duration = 400
            // The slide runs 700ms against 400ms for the fade and rotation, so the card is still
            // moving after the hint has fully appeared.
            val slideAnim = ObjectAnimator.ofFloat(
                topCard,
                "translationX",
                0f,
                if (isKnown)
                    resources.displayMetrics.widthPixels.toFloat()
                else -resources.displayMetrics.widthPixels.toFloat()
            )
            slideAnim.duration = 700

            val animatorSet = AnimatorSet().apply {
                playTogether(fadeAnim, rotateAnim, slideAnim)
            }

            animatorSet.start()

            // The listener sits on the slide, the longest of the three, so it reacts to the card
            // leaving the screen.
            slideAnim.addListener(SwipeAnimationListener(topCard, this, isKnown))
        }

        fun updateCards() {
            if (cards.isEmpty())  return

            // An index past the end means every card has been answered, so the result page
            // replaces the stack.
            if (viewModel.index >= cards.size) {
                binding.result.root.visibility = View.VISIBLE
                binding.layoutEmpty.visibility = View.GONE
                binding.coordinator.visibility = View.GONE

                val right = viewModel.answers.count { it.isCorrect }
                val wrong = viewModel.answers.size - right
                // The share of correct answers; for example, 7 right and 3 wrong gives 70.
                val percent = right.toFloat() / (right + wrong) * 100

                binding.result.statCorrect.text = String.format(Locale.getDefault(), "%d", right)
                binding.result.statWrong.text = String.format(Locale.getDefault(), "%d", wrong)
                binding.result.progress.setProgress(percent.toInt(), true)
                return
            }

            // Cards to show: the stack is what the screen shows, never the result or empty page.
            binding.result.root.visibility = View.GONE
            binding.layoutEmpty.visibility = View.GONE
            binding.coordinator.visibility = View.VISIBLE

            val shownCardCount = binding.frameCards.childCount
            val remaining = cards.size - viewModel.index

            // With no views, the top card is built from the current index and the next one is
            // placed under it at position 0. With one view left, that view is already the current
            // card, so only the next card is added. With two views, nothing is built.
            when (shownCardCount) {
                0 -> {
                    val topView = createCardView(cards[viewModel.index])
                    binding.frameCards.addView(topView)

                    // In a 10-card list at index 9, remaining is 1, so no lower card is made.
                    if (remaining > 1) {
                        val bottomView = createCardView(cards[viewModel.index + 1])
                        binding.frameCards.addView(bottomView, 0)
                    }
                }

                1 -> {
                    val remainingCards = remaining - 1
                    if (remainingCards > 0) {
                        val bottomView = createCardView(cards[viewModel.index + 1])
                        binding.frameCards.addView(bottomView, 0)
                    }
                }
            }

            if (binding.frameCards.childCount != 0) {
                // Speaks the first text in its language code for the current index only.
                if (autoPlayEnabled && cards.isNotEmpty()) {
                    cards
                        .getOrNull(viewModel.index)
                        ?.let { card ->
                            TtsPlayer
                                .getInstance(this)
                                .speak(card.text1, card.langCode1)
                        }
                }
            } else {
                return
            }

            val top = binding.frameCards
                .run { getChildAt(childCount - 1) }

            // -16dp converted to pixels and rounded to whole pixels; a negative translationY lifts
            // the top card above the one beneath it.
            val liftY = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                -16f,
                resources.displayMetrics
            ).toInt().toFloat()

            top.apply {
                animate()
                    .translationY(liftY)
                    .setDuration(150)
                    .start()
            }
        }

        /**
         * Styles the hint from the drag: a positive tilt gives the known label at the start edge,
         * and zero or a negative tilt gives the unknown label at the end edge.
         */
        fun updateSwipeHint(hint: LinearLayout, hintText: TextView, tilt: Float, progress: Float) {
            val rotation = 30f

            // The alpha grows twice as fast as the drag ratio. For example, a tilt of 135 with
            // progress 540 gives a ratio of 0.25 and an alpha of 0.7, and the alpha passes 1 once
            // the ratio is over 0.4.
            hint.alpha = 0.2f + ((abs(tilt) / progress).coerceIn(0f, 1f) * 2f)

            val (gravity, textRes, colorRes) = when {
                tilt > 0 -> Triple(Gravity.START, R.string.hint_known_card, R.color.colorHintBg)
                else -> Triple(Gravity.END, R.string.hint_unknown_card, R.color.colorError)
            }

            hint.gravity = gravity
            // The label leans 30 degrees against the drag direction: -30 for known and +30 for
            // unknown.
            hintText.rotation = if (tilt > 0) -rotation else +rotation
            hintText.setTextColor(getColor(colorRes))
            hintText.text = getString(textRes)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                // Next counts as known and flip counts as unknown; both go through the same
                // animated answer.
                R.id.fab_next -> animateTopCardBack(true)

                R.id.fab_prev -> {
                    // Going back waits until the last answer's card has left the stack.
                    if (viewModel.index > 0 && !flipInProgress && !swipeInProgress) {
                        // Steps back one card and drops the newest answer, so the answers stay in
                        // step with the index. The whole stack is then cleared, and updateCards
                        // rebuilds it from the earlier card.
                        viewModel.index--
                        viewModel.answers.removeAt(viewModel.answers.size - 1)
                        val card = cards[viewModel.index]
                        viewModel.saveFavorite(card)
                        binding.frameCards.removeAllViews()

                        updateCards()
                    }
                }

                R.id.fab_auto_play -> {
                    // Any speech in progress stops whichever way the toggle goes, and the new
                    // state is saved so the next onCreate restores it.
                    autoPlayEnabled = !autoPlayEnabled

                    TtsPlayer.getInstance(this).stop()

                    if (autoPlayEnabled) {
                        Toast.makeText(
                            this@LearnActivity,
                            getString(R.string.autoplay_enabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this@LearnActivity,
                            getString(R.string.autoplay_disabled),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    AppPreferences.getInstance(this).saveBoolean("AutoPlayLearnEnabled", autoPlayEnabled)

                    binding.fabAutoPlay.setImageResource(
                        if (autoPlayEnabled) R.drawable.baseline_les_autoplay_24
                        else R.drawable.baseline_stop_autoplay_24
                    )
                }

                R.id.fab_flip -> animateTopCardBack(false)

                // Going through the dispatcher runs the callback registered in onCreate.
                R.id.icon_back -> onBackPressedDispatcher.onBackPressed()

                R.id.icon_info -> lifecycleScope.launch { LanguagesDialogLoader.load(this@LearnActivity) }

                R.id.button_reset -> resetLearning()

                // The start button asks for confirmation before resetting, while the result page's
                // reset button resets at once.
                R.id.button_start -> showResetDialog()
            }
        }

        /**
         * Inflating with the frame as root, but not attached, gives the card layout params of the
         * frame's type without adding it. The caller places it.
         */
        fun createCardView(entry: FavoriteEntity): AdaptiveMaterialCardView {
            val view =
                layoutInflater.inflate(R.layout.card_item, binding.frameCards, false)
            val cardItemBinding = CardItemBinding.bind(view)

            // The view is not measured yet at this point, so fitTextToView takes its posted path.
            fitTextToView(cardItemBinding.cardContentText, entry.text1)

            if (LanguageRegistry.find(this, entry.langCode1).ttsSupported) {
                cardItemBinding.cardSpeakButton.visibility = View.VISIBLE
            } else {
                cardItemBinding.cardSpeakButton.visibility = View.GONE
            }
            cardItemBinding.cardSpeakButton.tag = true
            cardItemBinding.cardSpeakButton.setOnClickListener(
                PayloadClickListener(cardItemBinding, entry, this, 1)
            )

            val root = cardItemBinding.root
            // The cast needs the frame to be a FrameLayout, because its params come from inflating
            // with the frame as root.
            val params = root.layoutParams as FrameLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = root.layoutParams.height
            params.gravity = Gravity.CENTER
            root.layoutParams = params
            root.translationZ = 0f

            // Let the card draw outside its parents while it is dragged or rotated. The card is
            // not attached yet, so the walk starts at the frame it goes into.
            var parent: ViewParent? = binding.frameCards
            while (parent is ViewGroup) {
                parent.clipChildren = false
                parent.clipToPadding = false
                parent = parent.parent
            }
            // The camera distance is scaled by density, so rotation perspective looks alike on
            // different screens.
            root.cameraDistance = 8000 * resources.displayMetrics.density

            val cardView = cardItemBinding.root
            val hint = cardItemBinding.cardSwipeHint
            val detector = GestureDetector(
                this,
                CardGestureListener(this, cardView, hint, entry)
            )

            val hintText = cardItemBinding.cardSwipeHintText
            val screenWidth = resources.displayMetrics.widthPixels.toFloat()
            // A 4dp threshold in pixels; at density 2.75 this is 11px.
            val touchSlop = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                resources.displayMetrics
            )
            cardView.setOnTouchListener(
                SwipeTouchListener(this, Ref.FloatRef(), Ref.FloatRef(), hint, detector, touchSlop, screenWidth, hintText)
            )

            return cardView
        }

        /**
         * Speech stops whenever the activity is no longer visible.
         */
        override fun onStop() {
            super.onStop()
           TtsPlayer
               .getInstance(this)
               .stop()
        }

        override fun onDestroy() {
            super.onDestroy()

            TtsPlayer.getInstance(this).stop()

            val preferences = AppPreferences.getInstance(this)
            // Counts one more on every destroy of this activity, which includes configuration
            // changes, and apply writes the value in the background.
            val launchCount = preferences.prefs.getInt("app_launch_count", 0) + 1

            preferences.prefs
                .edit()
                .putInt("app_launch_count", launchCount)
                .apply()

            adsManager.onDestroy()
        }
    }
