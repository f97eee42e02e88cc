package russian.english.translator.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One row of the `messages` table: a conversation message and its translation. */
@Entity(tableName = "messages")
data class MessageEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Long,
    @JvmField val langCode1: String,
    @JvmField val langCode2: String,
    @JvmField val text1: String,
    @JvmField val text2: String,
    @JvmField val isTextToSpeachSupported: Boolean,
    @JvmField val isMyMessage: Boolean,
    @JvmField val isLoadingTranslation: Boolean,
    @JvmField val isError: Boolean
)
