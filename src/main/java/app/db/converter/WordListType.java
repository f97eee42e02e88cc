package app.db.converter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.WordTranslation;

/**
 * Subclassed so the generic list type is kept for parsing the history words JSON.
 */
public final class WordListType extends TypeToken<List<WordTranslation>> {
}
