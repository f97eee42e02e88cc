package app.sync.coroutines

import app.db.entity.EntryKey

class EntryTouchUpdater(private val cache: PageStore, private val entry: EntryKey, private val id: Int) {
    suspend fun execute() {
        // Sets the entry's stored timestamp by id, without reading the row first.
        cache.favoritesDao.touchById(id, entry.timestamp)
    }
}
