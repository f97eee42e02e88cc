package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import model.TranslationRequest

/** The translator screen's current result, kept while the activity lives. */
class TranslationViewModel : ViewModel() {
    @JvmField
    val translation = MutableLiveData<TranslationRequest?>()
}
