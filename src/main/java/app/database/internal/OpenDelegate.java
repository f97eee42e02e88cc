/*
 * Supplies the open-time hooks for a three-table SQLite schema at version 3. It creates or drops
 * the messages, history and favorites tables, records an identity hash in room_master_table, and
 * checks an opened database against the expected column layout. createAllTables and
 * onValidateSchema describe the same tables twice, once as SQL and once as TableInfo objects, so
 * any column change must be made in both. onOpen hands the connection to the shared database
 * object, which owns change tracking.
 */
package app.database.internal;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import russian.english.translator.database.AppDatabase_Impl;

public final class OpenDelegate extends RoomOpenDelegate {

    public final AppDatabase_Impl database;

    public OpenDelegate(AppDatabase_Impl database) {
        // Version 3 and the first hash define the schema identity. The first hash is the same
        // literal written into room_master_table at create time, so the two must change together.
        super(3, "1e334ef3cd22b4b91b2fc86060ba7b9f", "5d033be9f0338e694306b4616b81d17f");
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // IF NOT EXISTS lets this run over a database that already holds some of these tables
        // without failing. Each id uses AUTOINCREMENT, and the boolean flags are stored as INTEGER
        // NOT NULL.
        SQLite.execSQL(
                connection,
                "CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `langCode1` TEXT NOT NULL, `langCode2` TEXT NOT NULL, `text1` TEXT NOT NULL, `text2` TEXT NOT NULL, `isTextToSpeachSupported` INTEGER NOT NULL, `isMyMessage` INTEGER NOT NULL, `isLoadingTranslation` INTEGER NOT NULL, `isError` INTEGER NOT NULL)");
        SQLite.execSQL(
                connection,
                "CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `langCode1` TEXT NOT NULL, `langCode2` TEXT NOT NULL, `text1` TEXT NOT NULL, `text2` TEXT NOT NULL, `words` TEXT NOT NULL)");
        SQLite.execSQL(
                connection,
                "CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `langCode1` TEXT NOT NULL, `langCode2` TEXT NOT NULL, `text1` TEXT NOT NULL, `text2` TEXT NOT NULL, `progress` INTEGER NOT NULL)");
        SQLite.execSQL(
                connection,
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, overwriting any
        // earlier hash instead of adding a second row.
        SQLite.execSQL(
                connection,
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e334ef3cd22b4b91b2fc86060ba7b9f')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // Only the three entity tables are dropped. room_master_table stays, and its row is
        // overwritten the next time createAllTables runs.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `messages`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `history`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `favorites`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        // Passes the freshly opened connection so the database can set up invalidation tracking on
        // it.
        this.database.initInvalidationTracker(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        // Clears FTS synchronisation triggers before any migration runs; onPostMigrate does
        // nothing afterwards.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Each Column gives the name, SQL type, not-null flag, primary-key position and no default
        // value. The position is 1 for id and 0 for every other column. The map must list exactly
        // the columns of the matching CREATE TABLE statement, or equals fails.
        LinkedHashMap messagesColumns = new LinkedHashMap();
        messagesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        messagesColumns.put("langCode1", new TableInfo.Column("langCode1", "TEXT", true, 0, null, 1));
        messagesColumns.put("langCode2", new TableInfo.Column("langCode2", "TEXT", true, 0, null, 1));
        messagesColumns.put("text1", new TableInfo.Column("text1", "TEXT", true, 0, null, 1));
        messagesColumns.put("text2", new TableInfo.Column("text2", "TEXT", true, 0, null, 1));
        messagesColumns.put(
                "isTextToSpeachSupported",
                new TableInfo.Column("isTextToSpeachSupported", "INTEGER", true, 0, null, 1));
        messagesColumns.put("isMyMessage", new TableInfo.Column("isMyMessage", "INTEGER", true, 0, null, 1));
        messagesColumns.put(
                "isLoadingTranslation",
                new TableInfo.Column("isLoadingTranslation", "INTEGER", true, 0, null, 1));
        messagesColumns.put("isError", new TableInfo.Column("isError", "INTEGER", true, 0, null, 1));
        // The two empty sets mean no foreign keys and no indices are expected, so an index added
        // to the table would make the comparison fail.
        TableInfo messagesInfo = new TableInfo(
                "messages",
                messagesColumns,
                new LinkedHashSet(),
                new LinkedHashSet());
        TableInfo messagesExisting = TableInfo.Companion.read(connection, "messages");
        // Checks stop at the first mismatch. If messages differs, history and favorites are never
        // read, and the failure text shows both the expected and the found description.
        if (!messagesInfo.equals(messagesExisting)) {
            return new RoomOpenDelegate.ValidationResult(
                    false,
                    "messages(russian.english.translator.entity.MessageEntity).\n Expected:\n" + messagesInfo + "\n Found:\n" + messagesExisting);
        }
        LinkedHashMap historyColumns = new LinkedHashMap();
        historyColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        historyColumns.put("langCode1", new TableInfo.Column("langCode1", "TEXT", true, 0, null, 1));
        historyColumns.put("langCode2", new TableInfo.Column("langCode2", "TEXT", true, 0, null, 1));
        historyColumns.put("text1", new TableInfo.Column("text1", "TEXT", true, 0, null, 1));
        historyColumns.put("text2", new TableInfo.Column("text2", "TEXT", true, 0, null, 1));
        historyColumns.put("words", new TableInfo.Column("words", "TEXT", true, 0, null, 1));
        TableInfo historyInfo = new TableInfo(
                "history",
                historyColumns,
                new LinkedHashSet(),
                new LinkedHashSet());
        // For example, a history table created without the words column reads back with five
        // columns instead of the six expected, so validation fails here and names
        // TranslationEntity.
        TableInfo historyExisting = TableInfo.Companion.read(connection, "history");
        if (!historyInfo.equals(historyExisting)) {
            return new RoomOpenDelegate.ValidationResult(
                    false,
                    "history(russian.english.translator.entity.TranslationEntity).\n Expected:\n" + historyInfo + "\n Found:\n" + historyExisting);
        }
        LinkedHashMap favoritesColumns = new LinkedHashMap();
        favoritesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        favoritesColumns.put("langCode1", new TableInfo.Column("langCode1", "TEXT", true, 0, null, 1));
        favoritesColumns.put("langCode2", new TableInfo.Column("langCode2", "TEXT", true, 0, null, 1));
        favoritesColumns.put("text1", new TableInfo.Column("text1", "TEXT", true, 0, null, 1));
        favoritesColumns.put("text2", new TableInfo.Column("text2", "TEXT", true, 0, null, 1));
        favoritesColumns.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        TableInfo favoritesInfo = new TableInfo(
                "favorites",
                favoritesColumns,
                new LinkedHashSet(),
                new LinkedHashSet());
        TableInfo favoritesExisting = TableInfo.Companion.read(connection, "favorites");
        // Validation succeeds, with a null message, only when all three tables match.
        return favoritesInfo.equals(favoritesExisting)
                ? new RoomOpenDelegate.ValidationResult(true, null)
                : new RoomOpenDelegate.ValidationResult(
                        false,
                        "favorites(russian.english.translator.entity.FavoriteEntity).\n Expected:\n" + favoritesInfo + "\n Found:\n" + favoritesExisting);
    }
}
