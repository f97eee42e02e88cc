package russian.english.translator.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One row of the `favorites` table: a saved translation and its learning progress. */
@Entity(tableName = "favorites")
data class FavoriteEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Long,
    @JvmField val langCode1: String,
    @JvmField val langCode2: String,
    @JvmField val text1: String,
    @JvmField val text2: String,
    @JvmField val progress: Int
)
