/*
 * Binds one MessageEntity into Room's update statement for the messages table; Room prepares the
 * createQuery text and calls bind for each entity, with placeholders numbered from 1 in the order
 * they appear.
 */
package app.db.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import russian.english.translator.entity.MessageEntity;

/**
 * The @Update adapter of the messages table: binds the nine SET values, then the id of the WHERE.
 */
public final class MessageUpdateAdapter extends EntityDeleteOrUpdateAdapter<MessageEntity> {
    @Override
    protected final String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and undo its changes.
        return "UPDATE OR ABORT `messages` SET `id` = ?,`langCode1` = ?,`langCode2` = ?,`text1` = ?,`text2` = ?,`isTextToSpeachSupported` = ?,`isMyMessage` = ?,`isLoadingTranslation` = ?,`isError` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SQLiteStatement statement, MessageEntity entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // The id goes into both SET and WHERE (index 10), so the row keeps its key, and an entity
        // whose id matches no row changes nothing.
        statement.bindLong(1, entity.id);
        statement.bindText(2, entity.langCode1);
        statement.bindText(3, entity.langCode2);
        statement.bindText(4, entity.text1);
        statement.bindText(5, entity.text2);
        // Flags are written as 1 or 0, the form FavoritesQuery reads back with != 0.
        statement.bindLong(6, entity.isTextToSpeachSupported ? 1L : 0L);
        statement.bindLong(7, entity.isMyMessage ? 1L : 0L);
        statement.bindLong(8, entity.isLoadingTranslation ? 1L : 0L);
        statement.bindLong(9, entity.isError ? 1L : 0L);
        statement.bindLong(10, entity.id);
    }
}
