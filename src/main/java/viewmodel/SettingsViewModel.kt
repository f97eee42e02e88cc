package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Activity-wide settings the screens follow while open: the text size chosen in the settings. */
class SettingsViewModel : ViewModel() {
    @JvmField
    val textSize = MutableLiveData<Float>()
}
