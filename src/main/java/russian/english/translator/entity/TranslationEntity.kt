package russian.english.translator.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import model.WordTranslation

/** One row of the `history` table: a translation and its word list (stored as JSON by WordsConverter). */
@Entity(tableName = "history")
data class TranslationEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Long,
    @JvmField val langCode1: String,
    @JvmField val langCode2: String,
    @JvmField val text1: String,
    @JvmField val text2: String,
    @JvmField val words: List<WordTranslation>
)
