/*
 * Keeps string values in a local SQLite table, one row per key prefix and key, each stamped with a
 * cached time in milliseconds. saveCache is the write path: under a class-wide lock it either
 * updates an existing row, or evicts the oldest row of that prefix once the prefix holds the given
 * maximum and then inserts. Every read maps rows to CacheDb through one positional reader, so each
 * projection must list the four columns in table order.
 */
package rs.nis.snnp.common.sqlite.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import rs.nis.snnp.common.general.CommonGlobalContext;
import rs.nis.snnp.common.model.CacheDb;

public class DatabaseCacheHandler extends SQLiteOpenHelper {

    /**
     * Any change to this number makes onUpgrade drop and recreate the table, which empties the
     * cache.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "snnp_database";
    private static final String TABLE_CACHE = "cache";

    private static final String COLUMN_CACHE_KEY_PREFIX = "cache_prefix";
    private static final String COLUMN_CACHE_KEY = "cache_key";

    private static final String KEY_CACHE_VALUE = "cache_value";
    private static final String KEY_CACHE_CACHED_TIME_IN_MILS = "cached_time";

    public DatabaseCacheHandler() {
        super(CommonGlobalContext.Companion.getInstance().getCurrentActivity(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no primary key or unique constraint, so prefix and key stay unique only while
        // rows are written through saveCache.
        String CREATE_CACHE_TABLE = "CREATE TABLE " + TABLE_CACHE + "("
                + COLUMN_CACHE_KEY_PREFIX + " TEXT," + COLUMN_CACHE_KEY + " TEXT,"
                + KEY_CACHE_VALUE + " TEXT, " + KEY_CACHE_CACHED_TIME_IN_MILS + " LONG )";
        db.execSQL(CREATE_CACHE_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CACHE);

        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    public void saveCache(CacheDb cacheDb, int numberOfCachesByPrefix) {

        // Holding the class lock makes check, eviction and insert one step across all instances,
        // so two saves cannot both find a key missing and insert it twice.
        synchronized (DatabaseCacheHandler.class) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();

                // An existing row is rewritten in place and the method returns, so updates never
                // evict.
                if (getCacheDbByKeyPrefixAndKey(cacheDb.getKeyPrefix(), cacheDb.getKey()) != null) {
                    updateCache(cacheDb);
                    return;
                } else if (getNumberOfCachedValuesByPrefixAndKey(cacheDb.getKeyPrefix()) >= numberOfCachesByPrefix) {
                    // Only one row is evicted per save. With a limit of 3 and prefix rows stamped
                    // 10, 20 and 30, a new key deletes the row stamped 10 before inserting,
                    // leaving 3 rows.
                    CacheDb firstCacheByKey = getFirstCacheDbByKeyPrefixKey(cacheDb.getKeyPrefix());
                    deleteCache(firstCacheByKey);
                }

                ContentValues values = new ContentValues();
                values.put(COLUMN_CACHE_KEY_PREFIX, cacheDb.getKeyPrefix());
                values.put(COLUMN_CACHE_KEY, cacheDb.getKey());
                values.put(KEY_CACHE_VALUE, cacheDb.getValue());
                values.put(KEY_CACHE_CACHED_TIME_IN_MILS, cacheDb.getCachedTimeInMills());
                db.insert(TABLE_CACHE, null, values);
            } finally {
                // Runs on every exit, including the early return, and wakes threads waiting on the
                // class monitor.
                DatabaseCacheHandler.class.notifyAll();
            }
        }
    }

    /**
     * Returns the first row matching prefix and key, or null when none does. String.valueOf turns
     * a null argument into the text "null", so a null argument matches only rows holding that
     * literal text.
     */
    public CacheDb getCacheDbByKeyPrefixAndKey(String keyPrefix, String key) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CACHE,
                new String[]{COLUMN_CACHE_KEY_PREFIX, COLUMN_CACHE_KEY,
                        KEY_CACHE_VALUE, KEY_CACHE_CACHED_TIME_IN_MILS,},
                COLUMN_CACHE_KEY_PREFIX + "=? AND " + COLUMN_CACHE_KEY + "=?",
                new String[]{String.valueOf(keyPrefix), String.valueOf(key)},
                null, null, null, null);

        if (cursor == null)
            return null;

        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        cursor.moveToFirst();

        CacheDb cacheDb = cursorToCacheDb(cursor);

        cursor.close();

        return cacheDb;
    }

    /**
     * Picks the row with the smallest cached time for a prefix; saveCache evicts this row.
     */
    CacheDb getFirstCacheDbByKeyPrefixKey(String keyPrefix) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CACHE,
                new String[]{COLUMN_CACHE_KEY_PREFIX, COLUMN_CACHE_KEY,
                        KEY_CACHE_VALUE, KEY_CACHE_CACHED_TIME_IN_MILS,},
                COLUMN_CACHE_KEY_PREFIX + " = ?",
                new String[]{String.valueOf(keyPrefix)}, null, null,
                KEY_CACHE_CACHED_TIME_IN_MILS + " ASC", "1");

        if (cursor == null)
            return null;

        cursor.moveToFirst();

        CacheDb cacheDb = cursorToCacheDb(cursor);
        cursor.close();

        return cacheDb;
    }

    public List<CacheDb> getAllCaches() {
        List<CacheDb> cacheDbList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_CACHE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CacheDb cacheDb = cursorToCacheDb(cursor);
                cacheDbList.add(cacheDb);
            } while (cursor.moveToNext());
        }

        // return cache list
        cursor.close();
        return cacheDbList;
    }

    /**
     * Returns how many rows matched and were rewritten with the passed values.
     */
    private int updateCache(CacheDb cacheDb) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CACHE_KEY_PREFIX, cacheDb.getKeyPrefix());
        values.put(COLUMN_CACHE_KEY, cacheDb.getKey());
        values.put(KEY_CACHE_VALUE, cacheDb.getValue());
        values.put(KEY_CACHE_CACHED_TIME_IN_MILS, cacheDb.getCachedTimeInMills());

        // updating row
        return db.update(TABLE_CACHE, values,
                COLUMN_CACHE_KEY_PREFIX + " = ? AND " + COLUMN_CACHE_KEY + " = ?",
                new String[]{cacheDb.getKeyPrefix(), cacheDb.getKey()});
    }

    /**
     * Matches on prefix and key only, so the value and time in the passed CacheDb are not used.
     */
    public void deleteCache(CacheDb cacheDb) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CACHE,
                COLUMN_CACHE_KEY_PREFIX + " = ? AND " + COLUMN_CACHE_KEY + " = ?",
                new String[]{cacheDb.getKeyPrefix(), cacheDb.getKey()});
    }

    public int getCacheCount() {
        String countQuery = "SELECT  cache_key FROM " + TABLE_CACHE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
     * Despite its name, counts rows by prefix alone; saveCache compares this count with its limit.
     */
    public int getNumberOfCachedValuesByPrefixAndKey(String keyPrefix) {
        String countQuery = "SELECT  cache_key FROM " + TABLE_CACHE + " WHERE " + COLUMN_CACHE_KEY_PREFIX + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{keyPrefix});
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
     * Reads by column position, so every projection must list prefix, key, value and time in that
     * order, or the fields get mixed up.
     */
    private CacheDb cursorToCacheDb(Cursor cursor) {
        if (cursor == null)
            return null;

        return new CacheDb(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3));
    }

}
