/*
 * Runs the main translation screen: it keeps the two chosen languages from LanguageManager and
 * takes input that is typed, pasted, spoken or read from an image. Each query becomes a
 * TranslationRepository task whose result comes back through showTranslation. showTranslation
 * stores the result in the activity-scoped TranslationViewModel, updates the output buttons, word
 * list, history and favourite icon, and falls back to on-device ML Kit translation or an error
 * banner when no result arrived. All view fields and languageManager are set in bindViews, called
 * from onCreateView, so lifecycle methods after it can use them. Preference counters gate a
 * premium offer and a rating request.
 */
package russian.english.translator.ui.fragment

import app.translator.tasks.FavoriteIconUpdater
import app.translator.tasks.FavoriteToggleCoroutine
import app.translator.tasks.ImageSource
import app.translator.tasks.ImageSourceClickListener
import app.translator.tasks.TranslatorStartupTask
import app.translator.tasks.TranslatorSupplier
import app.translator.tasks.TranslatorUpdateCallback
import app.translator.tasks.WordListLoader
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.speech.RecognizerIntent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import translator.callbacks.ActivityResultHandler
import translator.callbacks.TranslateCallback
import translator.callbacks.TranslationRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import creator.ViewModelCreator
import databinding.TranslatorBinding
import delayed.RateRunnable
import dialog.InfoDialog
import offline.OfflineTranslationHelper
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import language.LanguageRegistry
import language.LanguageMode
import language.Language
import adapters.SuccessAdapter
import manager.LanguageManager
import model.toEntry
import model.TranslationRequest
import model.WordTranslation
import app.learn.coroutines.ObserverWrapper
import rate.RateHelper
import russian.english.translator.R
import russian.english.translator.ui.activity.FullscreenTextActivity
import russian.english.translator.ui.activity.LanguageSelectionActivity
import tasks.TranslationRunnable
import app.ui2.AppPreferences
import app.ui2.TtsPlayer
import app.sync.coroutines.HistoryViewModel
import app.sync.coroutines.RecordViewModel
import app.sync.coroutines.TranslationUploader
import viewmodel.SettingsViewModel
import viewmodel.TranslationViewModel
import app.sync.coroutines.ViewModelProviderFactory
import app.ui.SearchTextWatcher

/**
 * Acts as the single click listener for every view registered in bindViews, so adding a button
 * needs both a setOnClickListener call there and a matching id branch in onClick.
 */
class TranslatorFragment : Fragment(), View.OnClickListener {

    // UI-компоненты инициализируются через lateinit и заполняются в bindViews()
    lateinit var tvlang1: TextView
    lateinit var tvlang2: TextView
    lateinit var btnSwap: ImageButton
    lateinit var llSwitcher: LinearLayout
    lateinit var btnCopyInput: FloatingActionButton
    lateinit var btnPlayInput: FloatingActionButton
    lateinit var btnCopyOutput: FloatingActionButton
    lateinit var btnFullScreen: FloatingActionButton
    lateinit var btnReport: FloatingActionButton
    lateinit var btnAddRemoveToFavorites: FloatingActionButton
    lateinit var btnCleanPasteInput: FloatingActionButton
    lateinit var btnImageRecognizer: FloatingActionButton
    lateinit var btnPlayOutput: FloatingActionButton
    lateinit var btnShareOutput: FloatingActionButton
    lateinit var btnVoiceRecognizer: FloatingActionButton
    lateinit var etInput: EditText
    lateinit var tvOutput: TextView
    /**
     * Made visible by translateNow while a task runs, and hidden again by showTranslation, by an
     * empty query and by the clean button.
     */
    lateinit var pbTranslating: ProgressBar
    lateinit var btnTranslate: FloatingActionButton
    lateinit var btnHideShowBottomBar: ImageButton
    /**
     * Visible only when showTranslation finds the output equal to the input; tapping it swaps the
     * languages through onClick.
     */
    lateinit var btnWarningSwapLang: TextView
    lateinit var pbLoadingAudioInput: ProgressBar
    lateinit var pbLoadingAudioOutput: ProgressBar
    /**
     * Shown for a single-text result and alongside the error banner, and hidden while the word
     * list is displayed.
     */
    lateinit var rlButtonsOutput: RelativeLayout
    lateinit var rvWords: RecyclerView
    lateinit var scrollViewOutPut: ScrollView
    /**
     * Clickable retry banner; updateInputButtons, disableOutputButtons and the start of
     * showTranslation all hide it, and only showTranslationError shows it.
     */
    lateinit var linLayTranslationError: LinearLayout

    /**
     * Non-null only between onCreateView and onDestroyView; every !! read in bindViews relies on
     * onCreateView assigning it first.
     */
    var translationBinding: TranslatorBinding? = null

    // Вспомогательные объекты для работы с языками, оценкой приложения и премиум-предложением
    lateinit var language1: Language
    /**
     * Together with language1, a cached copy of LanguageManager's first and second language;
     * refreshLanguages reloads both and swapLanguages swaps them, while voice, image, playback and
     * offline translation read these fields rather than the manager.
     */
    lateinit var language2: Language
    lateinit var languageManager: LanguageManager
    lateinit var rateHelper: RateHelper
    /**
     * Created in onCreate; its prefs hold translation_count, offer_shown, never_show_again and
     * last_offer_time, which onResume and showTranslation both consult.
     */
    lateinit var premiumOfferManager: AppPreferences

    /**
     * Assigned in onViewCreated rather than onAttach like the other view models, so it is usable
     * only once the view exists.
     */
    lateinit var textSizeViewModel: SettingsViewModel
    lateinit var recordViewModel: RecordViewModel
    /**
     * Its translation LiveData value is the current result: showTranslation sets it, translateNow
     * and the clean button null it, and onViewCreated and the favourite button read it.
     */
    lateinit var viewModelTranslation: TranslationViewModel
    /**
     * Only used to launch TranslationUploader in its own viewModelScope, which belongs to the
     * activity-scoped view model rather than to this fragment.
     */
    lateinit var viewModelHistory: HistoryViewModel

    /**
     * Assigned in bindViews; it is nullable, so the mic branch launches it through a safe call.
     */
    var speechLauncher: ActivityResultLauncher<Intent>? = null
    var isPendingKeyboard = false
    /**
     * Set by pickCamera to the MediaStore row that the camera writes into; recognizeImage reads it
     * and shows a no-image toast while it is null.
     */
    @JvmField var imageUri: Uri? = null
    @JvmField var imageSource: ImageSource? = null
    /**
     * Holds a request taken from the arguments until onViewCreated shows it; while it is non-null,
     * showTranslation skips the history save, so a restored result does not add a second history
     * row.
     */
    var translationRequest: TranslationRequest? = null
    /**
     * The most recent task; translateNow and the clean button shut down its executor before
     * starting a new query or after clearing the input.
     */
    var translationTask: TranslationRepository? = null
    @JvmField var isFavorite = false

    // Запускаем активити для получения фото с камеры
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2) as ActivityResultCallback<ActivityResult>
    )

    // Запускаем активити для выбора фото из галереи
    val pickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 3) as ActivityResultCallback<ActivityResult>
    )

    /**
     * Like the camera and gallery launchers, it is registered while the fragment is being
     * constructed, because the Activity Result API requires registration before the fragment
     * reaches STARTED.
     */
    @JvmField val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ActivityResultHandler(this, 4) as ActivityResultCallback<Map<String, Boolean>>)

    /**
     * Runs before onCreate, so all three view models exist before any view or result code runs.
     * Scoping them to requireActivity() means the same instances survive this fragment's view
     * being destroyed and are shared with other fragments of the activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // ViewModel привязаны к activity
        viewModelHistory = ViewModelProvider(requireActivity(), ViewModelProviderFactory { TranslatorSupplier(this, 1).invoke() as HistoryViewModel })[HistoryViewModel::class.java]
        // The factory lambda runs only when the activity has no instance of the class yet;
        // otherwise ViewModelProvider returns the stored instance.
        recordViewModel = ViewModelProvider(requireActivity(), ViewModelProviderFactory { TranslatorSupplier(this, 2).invoke() as RecordViewModel })[RecordViewModel::class.java]
        viewModelTranslation = ViewModelProvider(requireActivity(), ViewModelProviderFactory(ViewModelCreator(3)))[TranslationViewModel::class.java]
    }

    /**
     * The typed getSerializable overload exists only from API 33, so older versions use the cast;
     * as? yields null for a value of another type. The bundle is cleared so that re-creating the
     * fragment from saved state does not replay the same request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // если есть аргументы (например, результат перевода), сохраняем их
        arguments?.let {
            // Извлекаем данные перевода из аргументов, поддерживая разные версии Android
            translationRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("translation", TranslationRequest::class.java)
            else it.getSerializable("translation") as? TranslationRequest
            arguments?.clear() // Очищаем аргументы после извлечения
        }

        // The cast requires the host to be an AppCompatActivity and throws otherwise.
        premiumOfferManager = AppPreferences(requireActivity() as AppCompatActivity)
    }

    /**
     * The binding must be assigned before bindViews, because every view lookup there goes through
     * translationBinding!!.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        translationBinding = TranslatorBinding.inflate(inflater, container, false)
        bindViews()
        return translationBinding!!.root
    }

    /**
     * Only the binding is released; the view fields keep their last views until the next
     * onCreateView calls bindViews again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        translationBinding = null
    }

    /**
     * Rereads the stored language codes on every resume, so a change saved while the fragment was
     * paused appears on the labels and in the cached languages.
     */
    override fun onResume() {
        super.onResume()
        refreshLanguages()
        // Премиум-предложение показывается после 25 переводов и не чаще раза в неделю
        val prefs = premiumOfferManager.prefs
        if (!prefs.getBoolean("never_show_again", false)) {
            val translationCount = prefs.getInt("translation_count", 0)
            if (!prefs.getBoolean("offer_shown", false) && translationCount >= 25) {
                // 604800000 ms is 7 × 24 × 3600 × 1000. When last_offer_time is absent, the
                // default 0 makes the difference equal the whole current epoch time, so the first
                // resume that reaches 25 translations shows the offer.
                if (System.currentTimeMillis() - prefs.getLong("last_offer_time", 0L) >= 604800000L) {
                    if (System.currentTimeMillis() - prefs.getLong("last_offer_time", 0L) >= 604800000L) {
                        premiumOfferManager.showPremiumOffer()
                    }
                }
            }
        }
    }

    // Распознаватель текста на изображении; для всех режимов используется один и тот же
    fun getTextRecognizer(): TextRecognizer {
        // Each call builds a new client, so the caller owns it and has to close it, as onStart and
        // recognizeImage do.
        return when (language1.recognitionMode) {
            else -> TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        }
    }

    /**
     * Runs on every view creation. Its order matters: languageManager and refreshLanguages must
     * come before updateImageButton, updateVoiceButton and updateInputButtons, because those read
     * language1 or language2.
     */
    fun bindViews() {
        // Привязка View из разметки
        tvlang1 = translationBinding!!.tvLanguage1
        tvlang2 = translationBinding!!.tvLanguage2
        btnSwap = translationBinding!!.btnSwapLanguages
        llSwitcher = translationBinding!!.llLanguageSwitcher
        btnCopyInput = translationBinding!!.btnCopyToClipboard
        btnPlayInput = translationBinding!!.btnReadInput1
        btnCopyOutput = translationBinding!!.btnCopyToClipboardOutput2
        btnFullScreen = translationBinding!!.btnExpand
        btnReport = translationBinding!!.btnReport
        btnAddRemoveToFavorites = translationBinding!!.btnAddToFavOrDeleteFav1
        btnCleanPasteInput = translationBinding!!.btnCleanPaste
        btnImageRecognizer = translationBinding!!.btnSpecialInput2
        btnPlayOutput = translationBinding!!.btnReadOutput2
        btnShareOutput = translationBinding!!.btnShare
        btnVoiceRecognizer = translationBinding!!.btnMic
        etInput = translationBinding!!.etInput
        tvOutput = translationBinding!!.tvOutput
        pbTranslating = translationBinding!!.pbTs
        btnTranslate = translationBinding!!.btnTranslate
        btnHideShowBottomBar = translationBinding!!.btnHideBottomBar
        btnWarningSwapLang = translationBinding!!.buttonWarningSwap
        pbLoadingAudioInput = translationBinding!!.pbAudio1
        pbLoadingAudioOutput = translationBinding!!.pbAudio2
        rlButtonsOutput = translationBinding!!.relLayoutOutputButtons
        rvWords = translationBinding!!.rvWords
        scrollViewOutPut = translationBinding!!.scrollOutput
        linLayTranslationError = translationBinding!!.llErrorNetwork
        // Created here rather than in onCreate, so onViewCreated and onResume depend on
        // onCreateView having already run bindViews.
        languageManager = LanguageManager(requireContext())
        refreshLanguages()

        // Инициализация вспомогательных классов
        rateHelper = RateHelper(requireActivity())

        // Если диалог о скачивании языков ещё не показывался, показываем его
        if (languageManager.isOfflineMode() && !AppPreferences.getInstance(requireContext()).prefs.getBoolean("DownloadQuestionShowed", false)) {
            // The layout is looked up in the activity, not in this fragment's binding, so it is
            // null if the activity's layout has no view with that id.
            val layout = requireActivity().findViewById<LinearLayout>(R.id.ll_download_languages)
            OfflineTranslationHelper(requireActivity(), layout, null).showDownloadQuestion()
        }

        // Назначение слушателей на кнопки
        btnSwap.setOnClickListener(this)
        llSwitcher.setOnClickListener(this)
        btnCopyInput.setOnClickListener(this)
        btnPlayInput.setOnClickListener(this)
        btnCopyOutput.setOnClickListener(this)
        btnFullScreen.setOnClickListener(this)
        btnReport.setOnClickListener(this)
        btnAddRemoveToFavorites.setOnClickListener(this)
        btnCleanPasteInput.setOnClickListener(this)
        btnImageRecognizer.setOnClickListener(this)
        btnPlayOutput.setOnClickListener(this)
        btnShareOutput.setOnClickListener(this)
        btnVoiceRecognizer.setOnClickListener(this)
        btnTranslate.setOnClickListener(this)
        btnHideShowBottomBar.setOnClickListener(this)
        btnWarningSwapLang.setOnClickListener(this)
        linLayTranslationError.setOnClickListener(this)
        tvlang1.setOnClickListener(this)
        tvlang2.setOnClickListener(this)

        // Регистрируем запуск активити для распознавания речи
        speechLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 5) as ActivityResultCallback<ActivityResult>)
        // Both buttons depend on the languages that refreshLanguages has just loaded; the image
        // button also looks at language2.
        updateImageButton()
        updateVoiceButton()

        // Устанавливаем слушатель для поля ввода, чтобы отслеживать изменения текста
        etInput.addTextChangedListener(SearchTextWatcher(3, this))
        // Starts in the empty-input state, with copy and play hidden and the paste icon on the
        // clean/paste button; the call also stops any TTS playback.
        updateInputButtons("")
        updateBottomBar()
        // Кнопки вывода скрыты, пока нет результата перевода
        disableOutputButtons()
    }

    /**
     * The startup tasks are posted to etInput and run on the main thread after their delay. Task 0
     * is posted only when ShowKeyboard is true. Tasks 3 and 1 share the 250 ms delay, so they run
     * in the order posted, after task 2 at 200 ms.
     */
    override fun onStart() {
        super.onStart()

        if (AppPreferences.getInstance(requireActivity()).prefs.getBoolean("ShowKeyboard", false)) {
            etInput.postDelayed(TranslatorStartupTask(this, 0), 200L)
        }
        etInput.postDelayed(TranslatorStartupTask(this, 2), 200L)
        etInput.postDelayed(TranslatorStartupTask(this, 3), 250L)
        etInput.postDelayed(TranslatorStartupTask(this, 1), 250L)

        try {
            // This call builds the recognizer early and releases it; any exception is only logged,
            // so a failure here does not block startup.
            getTextRecognizer().close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TtsPlayer is obtained through getInstance, so playback is stopped explicitly whenever the
     * fragment leaves the screen.
     */
    override fun onStop() {
        super.onStop()
        TtsPlayer.getInstance(requireContext()).stop()
    }

    /**
     * Observing with viewLifecycleOwner ties the text-size observer to this view instance, so it
     * is removed in onDestroyView and a re-created view registers a fresh one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Размер текста в полях ввода и вывода берётся из настроек
        textSizeViewModel = ViewModelProvider(requireActivity())[SettingsViewModel::class.java]
        // The initial size is read straight from preferences; later changes arrive through the
        // observer below.
        etInput.textSize = AppPreferences.getInstance(requireActivity()).getTextSize()
        tvOutput.textSize = AppPreferences.getInstance(requireActivity()).getTextSize()

        // Подписка на изменение размера текста
        textSizeViewModel.textSize.observe(viewLifecycleOwner, ObserverWrapper(TranslatorUpdateCallback(this, 1), 3))

        // Если переданы параметры перевода, используем их для отображения результата
        val result = translationRequest
        // Example: a request passed in the arguments first overwrites LangCode1 and LangCode2, so
        // refreshLanguages shows that pair. It then fills the input and displays the translation
        // while translationRequest is still set, so showTranslation does not save it to history.
        if (result != null) {
            languageManager.prefs.saveString("LangCode1", result.langCode1)
            languageManager.prefs.saveString("LangCode2", translationRequest!!.langCode2)
            refreshLanguages()
            val text = translationRequest!!.text
            // Empty text leaves the input untouched; setSelection places the cursor after the last
            // character.
            if (text.length != 0) {
                etInput.setText(text)
                etInput.setSelection(text.length)
            }
            showTranslation(translationRequest)
            translationRequest = null
            // Returning here skips the view-model branch, so a result from the arguments takes
            // priority over one held by the view model.
            return
        }
        // The view model outlives the view, so the last result is shown again after the view is
        // re-created. It is held as the request meanwhile, so it is not saved to history again.
        if (viewModelTranslation.translation.value != null) {
            translationRequest = viewModelTranslation.translation.value
            showTranslation(translationRequest)
            translationRequest = null
        }
    }

    // Переключаем языки местами: A -> B становится B -> A
    fun swapLanguages() {
        // The label text, the stored codes and the cached fields are all swapped, so the display,
        // LanguageManager and language1/language2 stay consistent without calling
        // refreshLanguages.
        TtsPlayer.getInstance(requireContext()).stop()
        tvlang1.startAnimation(TranslateAnimation(0f, 100f, 0f, 0f).apply {
            duration = 150; fillAfter = true
        })
        tvlang2.startAnimation(TranslateAnimation(0f, -100f, 0f, 0f).apply {
            duration = 150; fillAfter = true
        })

        // The visible labels swap each other's current text instead of being reloaded from the
        // manager.
        val language1String = tvlang1.text.toString()
        val language2String = tvlang2.text.toString()

        tvlang1.text = language2String
        tvlang2.text = language1String

        tvlang1.startAnimation(TranslateAnimation(100f, 0f, 0f, 0f).apply {
            duration = 150; fillAfter = true
        })
        tvlang2.startAnimation(TranslateAnimation(-100f, 0f, 0f, 0f).apply {
            duration = 150; fillAfter = true
        })

        // анимация поворота стрелки переключения
        btnSwap.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotation_swap_languages))

        // Сохраняем новые коды языков
        val previousLanguage1 = languageManager.getFirstLanguage()
        // previousLanguage1 is read before LangCode1 is overwritten; reading it afterwards would
        // return the new first language and both codes would end up equal. Example: ru→en stores
        // LangCode1 = en and LangCode2 = ru.
        languageManager.prefs.saveString("LangCode1", languageManager.getSecondLanguage().code)
        languageManager.prefs.saveString("LangCode2", previousLanguage1.code)
        // The cached fields are swapped through a temporary so they match the stored codes without
        // another manager read.
        val previousLanguage2 = language2
        language2 = language1
        language1 = previousLanguage2

        updateVoiceButton()
        updateImageButton()

        // Input play visibility depends on the new language1's ttsSupported, so it is re-evaluated
        // here, but only when there is input text.
        if (etInput.text.isNotEmpty()) {
            btnCopyInput.show()
            if (language1.ttsSupported) btnPlayInput.show() else btnPlayInput.hide()
        }
        // Retranslates the current input in the new direction.
        translateNow()
    }

    // Вставляем текст из буфера обмена и сразу переводим его
    fun pasteFromClipboard() {
        // Only the first clip item is used. Its text is taken as is, a URI item is read as UTF-8
        // text, and an intent item becomes its intent: URI string.
        val context: Context = requireActivity()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip = clipboard.primaryClip
        var text = ""
        if (primaryClip != null) {
            val item = primaryClip.getItemAt(0)
            val itemText = item.text
            val sequence: CharSequence = if (itemText != null) {
                itemText
            } else {
                val uri = item.uri
                if (uri != null) {
                    // Читаем текстовое содержимое по URI
                    var stream: FileInputStream? = null
                    try {
                        val descriptor = context.contentResolver.openTypedAssetFileDescriptor(uri, "text/*", null)
                        stream = descriptor?.createInputStream()
                        val reader = if (stream != null) InputStreamReader(stream, "UTF-8") else null
                        val builder = StringBuilder(128)
                        // Reads in 8192-char chunks until read returns -1 at the end of the
                        // stream; the builder starts at 128 chars and grows as needed.
                        val buffer = CharArray(8192)
                        if (reader != null) {
                            while (true) {
                                val read = reader.read(buffer)
                                if (read <= 0) break
                                builder.append(buffer, 0, read)
                            }
                        }
                        builder.toString()
                    } catch (e: FileNotFoundException) {
                        // Example: a content URI whose provider offers no text stream ends up
                        // here, and the URI string itself is pasted and translated.
                        uri.toString()
                    } catch (e: IOException) {
                        Log.w("ClippedData", "Failure loading text", e)
                        // For other read errors, the exception's text becomes the pasted string
                        // and is then translated like any other input.
                        e.toString()
                    } finally {
                        // The stream is closed in finally on every path; a failure while closing
                        // is only logged.
                        if (stream != null) {
                            try {
                                stream.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    val intent = item.intent
                    // An item with no text, URI or intent yields an empty string, which leads to
                    // the clipboard-empty toast below.
                    if (intent != null) intent.toUri(Intent.URI_INTENT_SCHEME) else ""
                }
            }
            text = sequence.toString()
        }
        if (text.isNotEmpty()) {
            setInputAndTranslate(text)
        } else {
            Toast.makeText(requireContext(), "Clipboard is empty", Toast.LENGTH_SHORT).show()
        }
    }

    // Обновляем названия языков на кнопках
    fun refreshLanguages() {
        // Reads both languages from LanguageManager's stored codes on each call, so codes saved
        // just before, as onViewCreated does, are picked up.
        language1 = languageManager.getFirstLanguage()
        language2 = languageManager.getSecondLanguage()

        tvlang1.text = language1.name
        tvlang2.text = language2.name
    }

    // Открываем камеру; снимок сохраняется по заранее созданному URI
    fun pickCamera() {
        // The MediaStore row is inserted before launching, so the camera gets a destination
        // through EXTRA_OUTPUT and imageUri keeps it for recognizeImage. insert can return null,
        // in which case recognizeImage later shows the no-image toast.
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, "Sample Title")
            put(MediaStore.Images.Media.DESCRIPTION, "Sample description")
        }
        imageUri = requireActivity().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        cameraLauncher.launch(intent)
    }

    // Открываем галерею телефона
    fun pickGallery() {
        try {
            pickLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Распознаём текст на выбранном изображении
    fun recognizeImage() {
        // Проверяем, был ли получен URI изображения
        val uri = imageUri
        // The recognizer is closed on every path: by the complete listener after success or
        // failure, or directly when reading the file throws IOException.
        if (uri == null) {
            Toast.makeText(requireActivity(), getString(R.string.no_image), Toast.LENGTH_SHORT).show()
        } else {
            val recognizer = getTextRecognizer()
            try {
                // fromFilePath loads the image at the URI and throws IOException if it cannot be
                // read.
                val inputImage = InputImage.fromFilePath(requireActivity(), uri)
                recognizer.process(inputImage)
                    .addOnSuccessListener(SuccessAdapter(7, TranslatorUpdateCallback(this, 0)))
                    .addOnFailureListener(ActivityResultHandler(this, 1))
                    .addOnCompleteListener { recognizer.close() }
            } catch (e: IOException) {
                recognizer.close()
                e.printStackTrace()
                Toast.makeText(requireActivity(), getString(R.string.text_not_recognized), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Кнопка микрофона отображается, если язык поддерживает голосовой ввод
    fun updateVoiceButton() {
        // Depends only on language1, the language the spoken input is in.
        btnVoiceRecognizer.visibility = if (language1.isSpeechInputSupported()) View.VISIBLE else View.GONE
    }

    // Кнопка распознавания изображения скрыта, если ни один из языков его не поддерживает
    fun updateImageButton() {
        // Hidden only when both modes are NONE. Example: language1 NONE with language2 in any
        // other mode keeps the button visible.
        if (language1.recognitionMode == LanguageMode.NONE && language2.recognitionMode == LanguageMode.NONE) btnImageRecognizer.hide() else btnImageRecognizer.show()
    }

    // Показываем или скрываем нижнюю панель навигации согласно настройке
    fun updateBottomBar() {
        // The navigation view belongs to the activity; the safe calls skip it when the activity
        // has no nav_view. The button icon always shows the action that the next tap performs.
        val settings = AppPreferences.getInstance(requireActivity())
        // Получаем BottomNavigationView из Activity для управления его видимостью
        val bottomNav = requireActivity().findViewById<BottomNavigationView>(R.id.nav_view)

        if (settings.prefs.getBoolean("HideBottomBar", false)) {
            // Если настройка включена – скрываем нижнюю панель и меняем иконку кнопки
            bottomNav?.visibility = View.GONE
            btnHideShowBottomBar.setImageResource(R.drawable.ic_show_bottom_bar)
        } else {
            // Если настройка выключена – показываем нижнюю панель и меняем иконку кнопки
            bottomNav?.visibility = View.VISIBLE
            btnHideShowBottomBar.setImageResource(R.drawable.ic_hide_bottom_bar)
        }
    }

    // Обновляем кнопки ввода в зависимости от наличия текста (текст введён или поле пустое)
    fun updateInputButtons(text: String) {
        // Every call stops speech, so whatever passes new text here also halts playback; copy and
        // play are shown only for non-empty text.
        TtsPlayer.getInstance(requireContext()).stop()
        if (text.isNotEmpty()) {
            btnCopyInput.show()
            if (language1.ttsSupported) btnPlayInput.show() else btnPlayInput.hide()
            btnCleanPasteInput.setImageResource(R.drawable.ic_clean_input1)
        } else {
            btnCopyInput.hide()
            btnPlayInput.hide()
            btnCleanPasteInput.setImageResource(R.drawable.ic_paste_input)
        }
        linLayTranslationError.visibility = View.GONE
    }

    // Скрываем кнопки вывода и сообщение об ошибке
    fun disableOutputButtons() {
        // Only the buttons and the error banner are affected; the word list and the output text
        // keep their visibility.
        btnShareOutput.hide()
        btnAddRemoveToFavorites.hide()
        btnCopyOutput.hide()
        btnPlayOutput.hide()
        btnFullScreen.hide()
        btnReport.hide()
        linLayTranslationError.visibility = View.GONE
    }

    // --- метод для показа результата перевода ---
    fun showTranslation(result: TranslationRequest?) {
        // Счётчик переводов для премиум-предложения (не чаще раза в неделю)
        val prefs = premiumOfferManager.prefs
        if (!prefs.getBoolean("never_show_again", false)) {
            // Every call counts, including failed ones that pass a null result. apply updates the
            // in-memory value at once, so the read-back below equals newCount. Example: 24 becomes
            // 25, and with offer_shown false and no offer in the past week the offer is shown.
            val newCount = prefs.getInt("translation_count", 0) + 1
            val editor = prefs.edit()
            editor.putInt("translation_count", newCount)
            editor.apply()
            val translationCount = prefs.getInt("translation_count", 0)
            if (!prefs.getBoolean("offer_shown", false) && translationCount >= 25) {
                if (System.currentTimeMillis() - prefs.getLong("last_offer_time", 0L) >= 604800000L) {
                    premiumOfferManager.showPremiumOffer()
                }
            }
        }
        linLayTranslationError.visibility = View.GONE
        pbTranslating.visibility = View.GONE
        // A non-null result is the success path and ends at the return below; null falls through
        // to the offline fallback.
        if (result != null) {
            // Stored in the activity-scoped view model so that onViewCreated can redisplay it and
            // the favourite button can read it.
            viewModelTranslation.translation.value = result

            // Счётчик переводов для запроса оценки приложения
            val ratePrefs = rateHelper.ratePreferences.prefs
            // This counter lives in rateHelper's preferences, separate from the premium counter
            // with the same key, and counts only successful results.
            val rateCount = ratePrefs.getInt("translation_count", 0) + 1
            val rateEditor = ratePrefs.edit()
            rateEditor.putInt("translation_count", rateCount)
            rateEditor.apply()
            // Example: on the 15th successful translation with has_user_rated false, a
            // RateRunnable is posted to the main looper to run after 2000 ms. With has_user_rated
            // true, requestReview is called at once unless the app-wide Rated flag is set.
            if (ratePrefs.getInt("app_launch_count", 0) >= 5 || ratePrefs.getInt("translation_count", 0) >= 15) {
                if (ratePrefs.getBoolean("has_user_rated", false)) {
                    if (!AppPreferences.getInstance(rateHelper.activity).prefs.getBoolean("Rated", false)) {
                        rateHelper.requestReview()
                    }
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(RateRunnable(3, rateHelper), 2000L)
                }
            }

            // Показываем кнопки вывода
            btnShareOutput.show()
            btnAddRemoveToFavorites.show()
            btnCopyOutput.show()
            btnFullScreen.show()
            // Report stays hidden on success. Output play is only ever shown here; it depends on
            // disableOutputButtons having hidden it when the translation started.
            btnReport.hide()
            if (language2.ttsSupported) btnPlayOutput.show()

            // Перевод совпал с исходным текстом — предлагаем поменять языки местами
            val output = result.translation
            // Example: input " hello " and output "hello" trim to equal strings, so the warning
            // appears with the first language's label; any word variants suppress it.
            if (result.words.isEmpty() && etInput.text.toString().let { it.isNotEmpty() && it.trim() == output.trim() }) {
                btnWarningSwapLang.text = getString(R.string.swap_languages, tvlang1.text)
                btnWarningSwapLang.visibility = View.VISIBLE
            } else btnWarningSwapLang.visibility = View.GONE

            // Отображаем полученный перевод в выходном поле
            tvOutput.text = output

            // Перевод, открытый из аргументов, повторно в историю не сохраняется
            if (translationRequest == null) {
                // Launched in the history view model's scope, so the save is not cancelled when
                // this fragment's view or lifecycle ends.
                viewModelHistory.viewModelScope.launch(block = TranslationUploader(viewModelHistory, result))
            }

            // lifecycleScope is cancelled when the fragment is destroyed, so a pending icon update
            // is dropped at that point.
            lifecycleScope.launch(block = FavoriteIconUpdater(this, result))

            // Если есть варианты отдельных слов — показываем их списком
            if (result.words.isEmpty()) {
                // Single-text result: the output buttons and scroll view are shown and the word
                // list is hidden.
                rlButtonsOutput.visibility = View.VISIBLE
                rvWords.visibility = View.GONE
                scrollViewOutPut.visibility = View.VISIBLE
            } else {
                rlButtonsOutput.visibility = View.GONE
                rvWords.visibility = View.VISIBLE
                scrollViewOutPut.visibility = View.GONE
                LanguageRegistry.find(requireContext(), result.langCode1)
                val targetLanguage = LanguageRegistry.find(requireContext(), result.langCode2)
                // map changes each word in place and returns the same objects, copying the
                // request's text, language codes and the target language's TTS support into them.
                val words = result.words.map { word ->
                    word.text = result.text
                    word.langCode1 = result.langCode1
                    word.langCode2 = result.langCode2
                    word.langCode2 = result.langCode2
                    word.isPlayable = targetLanguage.ttsSupported
                    word
                }
                // Первым идёт перевод всей фразы, дубликаты по переводу убираются
                val unique = (listOf(WordTranslation(result.langCode1, result.langCode2, result.text, result.translation, targetLanguage.ttsSupported)) + words)
                    .distinctBy { it.translation }

                // distinctBy keeps the first item per translation, so the whole-phrase entry wins
                // over a word with the same translation. Example: "кот" → "cat" with words ["cat",
                // "tomcat"] yields the phrase entry "cat" followed by "tomcat".
                lifecycleScope.launch(block = WordListLoader(unique, this, result))
            }
            // Returning here keeps the success path from reaching the offline fallback.
            return
        }

        // Перевод не получен: если обе модели скачаны, пробуем перевести офлайн
        val languagePrefs = languageManager.prefs
        // The fallback needs both language models in the downloaded set; their names come from
        // languageManager's prefs, not from language1 and language2.
        val modelName1 = languagePrefs.getPrimaryLanguage()
        val modelName2 = languagePrefs.getSecondaryLanguage()
        val downloadedModels = languagePrefs.getDownloadedLanguages()
        if (modelName1 in downloadedModels && modelName2 in downloadedModels) {
            // The query is read from the input field again, so the offline translation uses
            // whatever text is there now.
            val query = etInput.text.toString()
            // With both models present but offline mode off, the error banner is shown.
            if (languageManager.isOfflineMode()) {
                val downloadHelper = OfflineTranslationHelper(requireActivity(), null, null)
                val sourceLanguage = language1
                val targetLanguage = language2
                // The client is built from the cached languages' ML Kit codes. Once
                // downloadModelIfNeeded succeeds, SuccessAdapter hands control to
                // TranslateCallback with the helper, client, languages, query and this fragment;
                // on failure ActivityResultHandler(this, 0) is called.
                val translator = Translation.getClient(
                    TranslatorOptions.Builder()
                        .setSourceLanguage(sourceLanguage.mlKitCode)
                        .setTargetLanguage(targetLanguage.mlKitCode)
                        .build()
                )
                translator.downloadModelIfNeeded()
                    .addOnSuccessListener(SuccessAdapter(3, TranslateCallback(downloadHelper, translator, sourceLanguage, targetLanguage, query, this)))
                    .addOnFailureListener(ActivityResultHandler(this, 0))
            } else showTranslationError()
        } else {
            // If either model is missing, the error banner is shown straight away.
            showTranslationError()
        }
    }

    /**
     * The output button row stays visible while the text and the word list are hidden; tapping the
     * banner retries through translateNow.
     */
    fun showTranslationError() {
        linLayTranslationError.visibility = View.VISIBLE
        scrollViewOutPut.visibility = View.GONE
        rvWords.visibility = View.GONE
        rlButtonsOutput.visibility = View.VISIBLE
    }

    fun onPermissionsDenied() {
        // The dialog's button action is TranslatorSupplier(this, 0); the dialog only shows the
        // title, message, icon and button text set here.
        val dialog = InfoDialog(requireActivity())
        dialog.title = getString(R.string.info_dialog_title)
        dialog.message = getString(R.string.info_dialog_message)
        dialog.icon = requireActivity().getDrawable(R.drawable.ic_info_dialog)!!
        dialog.buttonText = getString(R.string.info_dialog_button)
        dialog.onButtonClick = TranslatorSupplier(this, 0)
        dialog.show()
    }

    // Озвучиваем исходный текст (input = true) или перевод
    fun playAudio(input: Boolean) {
        // Picks the language, spinner, button and text from either the input or the output side;
        // TtsPlayer receives the button and spinner along with the language code. Empty text plays
        // nothing.
        val language: Language
        val pbLoadingAudio: ProgressBar
        val btnPlay: FloatingActionButton
        val text: String
        if (input) {
            language = language1
            pbLoadingAudio = pbLoadingAudioInput
            btnPlay = btnPlayInput
            text = etInput.text.toString()
        } else {
            language = language2
            pbLoadingAudio = pbLoadingAudioOutput
            btnPlay = btnPlayOutput
            text = tvOutput.text.toString()
        }
        if (text.isNotEmpty()) {
            TtsPlayer.getInstance(requireContext()).speakWithButton(text, language.code, btnPlay, pbLoadingAudio, requireContext())
        }
    }

    /**
     * Used by paste; empty text is ignored, so it never clears the input.
     */
    fun setInputAndTranslate(text: String) {
        if (text.isNotEmpty()) {
            etInput.setText(text)
            etInput.setSelection(text.length)
            // После вставки сразу переводим.
            translateNow()
        }
    }

    /**
     * Each call replaces translationTask, so only the latest task can be shut down later;
     * TranslationRunnable(task, 0) runs on that task's own executor, not in this method.
     */
    fun translateNow() {
        TtsPlayer.getInstance(requireContext()).stop()
        // Останавливаем предыдущую задачу перевода
        val previousTask = translationTask
        if (previousTask != null) {
            // The old executor is shut down before the new query is checked, so this happens even
            // when the new input is empty.
            previousTask.executor.shutdown()
        }
        val query = etInput.text.toString()

        // An empty query only stops speech and shuts down the old executor, whose spinner goes;
        // the output is left as it was.
        if (query.isNotEmpty()) {
            val task = TranslationRepository(this, query)
            translationTask = task
            val context: Context = requireActivity()
            val view: View = etInput
            // Скрываем клавиатуру перед переводом
            try {
                // hideSoftInputFromWindow needs the field's window token, so the keyboard is
                // hidden only while the field is attached; any error is logged and the translation
                // still starts.
                if (view.isAttachedToWindow) {
                    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    manager?.hideSoftInputFromWindow(view.windowToken, 0)
                }
            } catch (e: Exception) {
                Log.e("KeyboardHelper", "Error hiding keyboard", e)
            }
            pbTranslating.visibility = View.VISIBLE
            // The output and the view-model result are cleared before the task runs, so the
            // favourite button does nothing and onViewCreated has nothing to redisplay until the
            // new result arrives.
            disableOutputButtons()
            tvOutput.text = ""
            viewModelTranslation.translation.value = null
            task.executor.execute(TranslationRunnable(task, 0))
        } else pbTranslating.visibility = View.GONE
    }

    /**
     * If v is null, v?.id is null and matches no branch, so the click is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_swap_languages -> {
                swapLanguages()
            }

            // Each language label opens the language picker for its own slot.
            R.id.tv_language1, R.id.tv_language2 -> {
                // language_number is 1 or 2, depending on which label was tapped.
                startActivity(Intent(requireContext(), LanguageSelectionActivity::class.java).putExtra("language_number", if (v.id == R.id.tv_language1) 1 else 2))
            }

            R.id.btn_read_input1 -> {
                playAudio(true)
            }

            R.id.btn_clean_paste -> {
                // The same button clears when there is input and pastes when the input is empty;
                // updateInputButtons sets its matching icon.
                if (etInput.text.isNotEmpty()) {
                    // A translation still running for the cleared text is stopped with its spinner.
                    translationTask?.executor?.shutdown()
                    pbTranslating.visibility = View.GONE
                    etInput.setText("")
                    tvOutput.setText("")
                    viewModelTranslation.translation.value = null
                    disableOutputButtons()
                } else pasteFromClipboard()
            }

            R.id.btn_copy_to_clipboard -> {
                val context: Context = requireActivity()
                val text: CharSequence = etInput.text
                // Empty input copies nothing and shows no toast; the clip label reuses the
                // copied_to_clipboard string.
                if (text.length != 0) {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(context.resources.getString(R.string.copied_to_clipboard), text))
                    Toast.makeText(context, context.resources.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
                }
            }

            R.id.btn_copy_to_clipboard_output2 -> {
                val context: Context = requireActivity()
                val text = tvOutput.text
                // Same as the input copy, but the text comes from tvOutput.
                if (text.length != 0) {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(context.resources.getString(R.string.copied_to_clipboard), text))
                    Toast.makeText(context, context.resources.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
                }
            }

            R.id.btn_share -> {
                // takeIf skips sharing when there is no output; the chooser lets the user pick the
                // target app.
                tvOutput.text.takeIf { it.isNotEmpty() }?.let {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, it)
                    shareIntent.type = "text/plain"
                    requireActivity().startActivity(Intent.createChooser(shareIntent, getString(R.string.share_this_translation)))
                }
            }

            R.id.btn_mic -> {
                TtsPlayer.getInstance(requireContext()).stop()
                val inputLanguage = language1
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).let {
                    val speechLocale = inputLanguage.speechLocale
                    // Free-form speech; the other extras carry the speechLocale value for language1.
                    it.putExtra(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speechLocale)
                    it.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    it.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechLocale)
                    it.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, speechLocale)
                    it.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, speechLocale)
                    try {
                        // When no recognizer activity exists, the user gets a toast and a store
                        // page for the speech engine; without a store app, the toast alone.
                        speechLauncher?.launch(it)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        Toast.makeText(requireActivity(), getString(R.string.need_download_tts_engine), Toast.LENGTH_SHORT).show()
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("market://details?id=com.google.android.tts")
                            try {
                                startActivity(this)
                            } catch (storeMissing: ActivityNotFoundException) {
                                storeMissing.printStackTrace()
                            }
                        }
                    }
                }
            }

            R.id.btn_translate -> {
                translateNow()
            }

            R.id.btn_hide_bottom_bar -> {
                // Меняем состояние скрытия нижней панели и сохраняем его в настройках
                val settings = AppPreferences.getInstance(requireActivity())
                // Flips the stored flag, and updateBottomBar then applies it. Example: false
                // becomes true, the bar is hidden and the show icon appears.
                settings.saveBoolean("HideBottomBar", !settings.prefs.getBoolean("HideBottomBar", false))
                updateBottomBar()
            }

            R.id.btn_read_output2 -> {
                playAudio(false)
            }

            R.id.btn_special_input2 -> {
                // Диалог выбора источника изображения: камера или галерея
                Dialog(requireContext()).apply {
                    setContentView(R.layout.dialog_image)
                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                    // The !! makes a dialog layout without either row id throw here.
                    val btnCamera = findViewById<LinearLayout>(R.id.btn_camera_image)!!
                    val btnGallery = findViewById<LinearLayout>(R.id.btn_gallery_image)!!
                    // ImageSourceClickListener receives the dialog, the fragment, and 1 for the
                    // camera row or 0 for the gallery row.
                    btnCamera.setOnClickListener(ImageSourceClickListener(this, this@TranslatorFragment, 1))
                    btnGallery.setOnClickListener(ImageSourceClickListener(this, this@TranslatorFragment, 0))
                    show()
                }
            }

            R.id.btn_expand -> {
                // Открываем перевод на весь экран
                val text = tvOutput.text.toString()
                // Only non-empty output opens FullscreenTextActivity, with the text passed under
                // the FullscreenText extra.
                if (text.isNotEmpty()) {
                    Intent(requireContext(), FullscreenTextActivity::class.java).apply {
                        putExtra("FullscreenText", text)
                        startActivity(this)
                    }
                }
            }

            R.id.btn_report -> {
                // Report only shows the connection-error toast.
                Toast.makeText(requireContext(), getString(R.string.msg_error_connect), Toast.LENGTH_SHORT).show()
            }

            R.id.ll_error_network -> {
                // Tapping the error banner retries with the current input.
                translateNow()
            }

            R.id.button_warning_swap -> {
                // swapLanguages already retranslates; the warning is hidden at once rather than
                // waiting for showTranslation to reset it.
                swapLanguages()
                btnWarningSwapLang.visibility = View.GONE
            }

            R.id.btn_add_to_fav_or_delete_fav1 -> {
                // Uses the result held by the view model, which translateNow clears, so taps while
                // a translation is running do nothing.
                val translation = viewModelTranslation.translation.value
                if (translation != null) {
                    val favorite = translation.toEntry()
                    // FavoriteToggleCoroutine receives the fragment, the entry and null, and runs
                    // in lifecycleScope, so it is cancelled if the fragment is destroyed.
                    lifecycleScope.launch(block = FavoriteToggleCoroutine(this, favorite, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }
}
