package app.db.converter

import com.google.gson.Gson

/** Room type converter of the history `words` column: the word list as JSON text (Gson). */
object WordsConverter {
    @JvmField
    val gson = Gson()
}
