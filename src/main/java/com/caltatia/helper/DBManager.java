/*
 * Manages one SQLite database copied from the app's assets. createDataBase uses a file check and
 * two shared-preference flags to decide whether to copy the bundled file over the device copy, and
 * copyDataBase does the byte copy and then reopens the writable handle. getInstance lazily builds
 * a DBManager around Global.sInstance and opens mSqlDb, and it rebuilds both after close() clears
 * the shared helper. The query methods read the word table into Record objects or into
 * Constants.wordsArr, while the favorites and history tables are read, deleted from and written
 * through updateOrInsert. Each query and update method catches its own exceptions rather than
 * throwing, falling back to false, 0, null or an empty result.
 */
package com.caltatia.helper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.caltatia.englishtourdudictionary.Constants;
import com.caltatia.englishtourdudictionary.Global;
import com.caltatia.model.Record;
import com.caltatia.sharedPreference.SharedPref;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBManager {

    public static final String DATABASE_NAME = "a_dictionary";
    public static final String TBL_RECORD = "a_Group";
    public static final String TBL_HISTORY = "history";
    public static final String TBL_FAVORITES = "favorites";
    /**
     * DATABASE_VERSION is the version SQLiteOpenHelper sees; the copy state is tracked separately
     * in the db_version preference, which falls back to DEFAULT_DATABASE_VERSION when unset.
     */
    public static final int DATABASE_VERSION = 1;
    public static final int DEFAULT_DATABASE_VERSION = 1;

    /**
     * rowid is SQLite's built-in integer row key, selected alongside word and meaning by
     * getAllWords, getDayWord and getThesaurus.
     */
    public static final String FLD_ID = "rowid";
    public static final String FLD_WORD = "word";
    public static final String FLD_MEANING = "meaning";
    public static final String FLD_WORD_ID = "word_id";
    public static final String FLD_URDU_WORD = "urdu_word";
    public static final String FLD_ENG_WORD = "eng_word";
    public static final String FLD_IS_URDU = "is_urdu";
    public static final String FLD_FAVORITE = "favorite";

    /**
     * Shared across instances: each DBManager constructor replaces it, and close() sets it to
     * null, which makes the next getInstance call build a new manager.
     */
    public static DatabaseHelper sDBHELPER;
    public SQLiteDatabase mSqlDb;

    @SuppressLint("StaticFieldLeak")
    public static DBManager mDbManager;

    public static DBManager getInstance() {
        // The manager is rebuilt when it, its handle or the shared helper is missing;
        // Global.sInstance supplies the context for the new helper, whose writable database then
        // becomes mSqlDb.
        if (mDbManager == null || mDbManager.mSqlDb == null || sDBHELPER == null) {
            mDbManager = new DBManager(Global.sInstance);
            mDbManager.mSqlDb = sDBHELPER.getWritableDatabase();
        }
        return mDbManager;
    }

    public DBManager(Context context) {
        sDBHELPER = new DatabaseHelper(context);
    }

    public boolean checkIsFavorite(long uniqueId) {
        boolean checkPresence = false;
        try {
            // The id is a long, so concatenating it gives a selection such as word_id=42; the
            // result is true when at least one favorites row matches.
            Cursor cursor = mSqlDb.query(TBL_FAVORITES, new String[]{FLD_WORD_ID},
                    FLD_WORD_ID + "=" + uniqueId, null, null,
                    null, null, null);
            if (cursor != null) {
                checkPresence = cursor.moveToFirst();
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkPresence;
    }

    /**
     * Only the shared helper is closed and cleared; mSqlDb keeps its reference, but getInstance
     * replaces the whole manager on its next call because sDBHELPER is null.
     */
    public void close() {
        try {
            if (sDBHELPER != null)
                sDBHELPER.close();
            sDBHELPER = null;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a fresh install the file is missing, so the helper creates an empty database, the asset
     * is copied over it, and db_version becomes 2 with db_initialized set to true. An existing,
     * initialized file whose stored db_version is below 2 (1 when unset) is copied again once; at
     * 2 or above nothing happens.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        int dbVersion = SharedPref.getInstance().getIntPref("db_version", DEFAULT_DATABASE_VERSION);
        boolean dbInitialized = SharedPref.getInstance().getBooleanPref("db_initialized", false);

        if (!dbExist || !dbInitialized) {
            try {
                if (!dbExist) {
                    // Opening through the helper creates the database file and its directory
                    // before copyDataBase overwrites it.
                    sDBHELPER.getReadableDatabase();
                }

                copyDataBase();
                SharedPref.getInstance().savePref("db_version", 2);
                SharedPref.getInstance().savePref("db_initialized", true);
            } catch (IOException e) {
                // Copy failures surface as an unchecked Error rather than the declared
                // IOException.
                throw new Error("Error copying database");
            }
        } else {
            // Re-copy the bundled database when the stored version is older than 2
            if (2 > dbVersion) {
                try {
                    copyDataBase();
                    SharedPref.getInstance().savePref("db_version", 2);
                } catch (IOException e) {
                    throw new Error("Error copying database");
                }
            }
        }
    }

    public boolean deleteAllHistoryRecords() {
        boolean deleteSuccess = false; // this will give us the information if it was successfully deleted or not
        try {
            // delete returns the number of rows removed, so an already empty history table yields
            // false.
            deleteSuccess = mSqlDb.delete(TBL_HISTORY, null, null) > 0;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteSuccess;
    }

    public boolean deleteFavoriteRecord(long uniqueId) {
        boolean deleteSuccess = false; // this will give us the information if it was successfully deleted or not
        try {
            deleteSuccess = mSqlDb.delete(TBL_FAVORITES, FLD_WORD_ID + "=" + uniqueId, null) > 0;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteSuccess;
    }

    /**
     * tbl must have word_id, urdu_word, eng_word and is_urdu columns, as the favorites and history
     * tables do; no ORDER BY is given, so rows come back in whatever order SQLite returns.
     */
    public ArrayList<Record> getAllFavHisRecords(String tbl) {
        ArrayList<Record> allRecords = new ArrayList<>();
        try {
            Cursor cursor = mSqlDb.query(tbl, new String[]{FLD_WORD_ID, FLD_URDU_WORD, FLD_ENG_WORD, FLD_IS_URDU},
                    null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int wordId = cursor.getInt(cursor.getColumnIndex(FLD_WORD_ID));
                        String urduWord = cursor.getString(cursor.getColumnIndex(FLD_URDU_WORD));
                        String engWord = cursor.getString(cursor.getColumnIndex(FLD_ENG_WORD));
                        int isUrdu = cursor.getInt(cursor.getColumnIndex(FLD_IS_URDU));
                        allRecords.add(new Record(wordId, isUrdu, urduWord, engWord));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allRecords;
    }

    public void getAllWords() {
        try {
            ArrayList<Record> wordRecords = new ArrayList<>();
            // The shared list is cleared before the query and filled only after the whole cursor
            // has been read, so a failure part way through leaves it empty rather than half
            // filled.
            Constants.wordsArr.clear();
            Cursor cursor = mSqlDb.query(TBL_RECORD, new String[]{FLD_ID, FLD_WORD, FLD_MEANING}, null, null, null,
                    null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndex(FLD_ID));
                        String word = cursor.getString(cursor.getColumnIndex(FLD_WORD));
                        String meaning = cursor.getString(cursor.getColumnIndex(FLD_MEANING));
                        wordRecords.add(new Record(id, word, meaning));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                Constants.wordsArr.addAll(wordRecords);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no row has this rowid or the query fails, so callers must check the
     * result.
     */
    public Record getDayWord(int index) {
        Record record = null;
        try {
            Cursor cursor = mSqlDb.query(TBL_RECORD, new String[]{FLD_ID, FLD_WORD, FLD_MEANING}, FLD_ID + "=" + index, null, null,
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(FLD_ID));
                    String word = cursor.getString(cursor.getColumnIndex(FLD_WORD));
                    String meaning = cursor.getString(cursor.getColumnIndex(FLD_MEANING));
                    record = new Record(id, word, meaning);
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return record;
    }

    public ArrayList<Record> getThesaurus(String where, String whereArgs) {
        ArrayList<Record> allRecords = new ArrayList<>();
        try {
            // where is placed into the SQL as written and is expected to name a column such as
            // word or meaning; only the search text is bound. The appended % makes a prefix match,
            // so "app" matches "apple" and "application", and SQLite's LIKE ignores ASCII case by
            // default.
            String queryString = "SELECT rowid,word,meaning FROM a_Group WHERE " + where + " like ?";
            Cursor cursor = mSqlDb.rawQuery(queryString, new String[]{whereArgs + "%"});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndex(FLD_ID));
                        String word = cursor.getString(cursor.getColumnIndex(FLD_WORD));
                        String meaning = cursor.getString(cursor.getColumnIndex(FLD_MEANING));
                        allRecords.add(new Record(id, word, meaning));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allRecords;
    }

    /**
     * Returns the same instance without opening anything; the handle is opened in getInstance.
     */
    public DBManager open() {
        return this;
    }

    /**
     * Tries an update first; if no row matches, it inserts and returns the new rowid cast to int,
     * or -1 when the insert fails. So 1 can mean one row updated or a new row with rowid 1, and 0
     * is left only when an exception was caught.
     */
    public int updateOrInsert(String table, String nullField, ContentValues values, String where, String[] whereArgs) {
        int returnInt = 0;
        try {
            returnInt = mSqlDb.update(table, values, where, whereArgs);
            if (returnInt == 0) {
                returnInt = (int) mSqlDb.insert(table, nullField, values);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnInt;
    }

    /**
     * onCreate and onUpgrade do nothing because the schema and data come from the copied asset
     * file, not from SQL run here.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    public void copyDataBase() throws IOException {
        // The open connection is closed first, so the file is not replaced under it
        sDBHELPER.close();
        // Path to the just created empty db
        String outFileName = Global.sInstance.getDatabasePath(DATABASE_NAME).getPath();

        // Open the local db as the input stream
        InputStream inputStream = Global.sInstance.getAssets().open(DATABASE_NAME);

        // Open the empty db as the output stream
        OutputStream output = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop; a 2,500-byte asset, for
        // example, is copied in reads of 1024, 1024 and 452 bytes.
        while ((length = inputStream.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        // Close the streams
        output.flush();
        output.close();
        inputStream.close();
        // Reopening through the helper points mSqlDb at the freshly copied file, since the earlier
        // connection was closed before the copy.
        mSqlDb = sDBHELPER.getWritableDatabase();
    }

    /**
     * Check if the database already exists to avoid re-copying the file each time you open the
     * application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        SQLiteDatabase db = null;
        try {
            String myPath = Global.sInstance.getDatabasePath(DATABASE_NAME).getPath();
            // Any failure to open, not only a missing file, counts as absence, which leads
            // createDataBase to make a fresh copy.
            db = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database does't exist yet.
        }
        if (db != null)
            db.close();
        return db != null;
    }

}
