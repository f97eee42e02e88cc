package app.sync.coroutines

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import russian.english.translator.database.AppDatabase
import russian.english.translator.entity.FavoriteEntity

/** View model of the learn screen: the cards of the session (favorites) and the answers given. */
class LearnViewModel(context: Context) : ViewModel() {

    val dao = AppDatabase.getInstance(context).getFavoritesDao()

    val cardsLive = MutableLiveData<List<FavoriteEntity>>()

    @JvmField
    var index = 0

    val answers = ArrayList<CardAnswer>()

    /** Page loads and Learn's reset run one after another, in the order they were started. */
    val loads = Mutex()

    /** Loads at most count cards not yet repeated repetitions times. */
    fun loadPage(repetitions: Int, count: Int) {
        viewModelScope.launch {
            // The DAO read runs while the lock is held, so loads finish in start order. Setting
            // value directly works because viewModelScope runs on the main thread.
            loads.withLock { cardsLive.value = dao.getPage(repetitions, count) }
        }
    }

    /** Writes the card back as it is (same id), which restores its stored progress. */
    fun saveFavorite(card: FavoriteEntity) {
        viewModelScope.launch {
            // This write does not take the loads lock, so it can run between page loads.
            dao.insert(card)
        }
    }
}
