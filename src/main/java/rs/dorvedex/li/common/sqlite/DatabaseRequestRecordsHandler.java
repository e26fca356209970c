/*
 * Keeps pending request records in one SQLite table, one row each with its JSON payload, sender
 * class name and optional update identifier. Records are grouped by sender class: callers save
 * records or replace those with the same identifier, list them, count them, and trim the oldest of
 * a sender. The id that insert assigns is written back into the object passed in. Every public
 * method that touches the database runs inside a block synchronized on the class object, so all
 * instances share one lock, and each ends by calling notifyAll on that monitor.
 */
package rs.dorvedex.li.common.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import rs.dorvedex.li.common.sqlite.entity.RequestRecordDb;

public class DatabaseRequestRecordsHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "li_request_db";

    // Table names
    private static final String TABLE_REQUEST_RECORD = "request";

    // Column names
    private static final String COLUMN_KEY_ID = "id";
    private static final String COLUMN_JSON = "json";
    private static final String COLUMN_SENDER_CLASS = "sender_class";
    /**
     * A non-blank value lets updateIfExistsIdentifierForUpdate replace earlier rows of the same
     * sender class that carry the same identifier.
     */
    private static final String COLUMN_IDENTIFIER_FOR_UPDATE = "update_identifier";

    public DatabaseRequestRecordsHandler(Context context) {
        // A null CursorFactory selects the default cursor. On first open, SQLiteOpenHelper
        // compares DATABASE_VERSION with the stored version to decide between onCreate and
        // onUpgrade.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reused, so ascending id order is insertion
        // order. The column order here fixes the indexes that cursorToRequestRecordDb reads from
        // SELECT * results.
        String CREATE_REQUEST_RECORD_TABLE = "CREATE TABLE " + TABLE_REQUEST_RECORD + "(" +
                COLUMN_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_JSON + " TEXT," +
                COLUMN_SENDER_CLASS + " TEXT," +
                COLUMN_IDENTIFIER_FOR_UPDATE + " TEXT" +
                ")";
        db.execSQL(CREATE_REQUEST_RECORD_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public RequestRecordDb save(RequestRecordDb requestRecordDb) {
        // Locking the class object instead of this makes separate handler instances wait on each
        // other.
        synchronized (DatabaseRequestRecordsHandler.class) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put(COLUMN_JSON, requestRecordDb.getRequestJson());
                values.put(COLUMN_SENDER_CLASS, requestRecordDb.getSenderClass());
                values.put(COLUMN_IDENTIFIER_FOR_UPDATE, requestRecordDb.getIdentifierForUpdate());

                // Inserting Row
                long id = db.insert(TABLE_REQUEST_RECORD, null, values);
                // insert returns the new row id, or -1 if the insert failed, and either value is
                // stored on the record.
                requestRecordDb.setId(id);
            } finally {
                // notifyAll must run while holding the class monitor, so it sits inside the
                // synchronized block. Called outside it, it would throw
                // IllegalMonitorStateException.
                DatabaseRequestRecordsHandler.class.notifyAll();
            }
        }

        return requestRecordDb;
    }

    /**
     * Saves object into database, replacing existing records with the same identifier for update.
     *
     * @param requestRecordDb - request to save or update.
     * @return returns saved object.
     */
    public RequestRecordDb updateIfExistsIdentifierForUpdate(RequestRecordDb requestRecordDb) {
        synchronized (DatabaseRequestRecordsHandler.class) {
            String identifier = requestRecordDb.getIdentifierForUpdate();
            // A null or whitespace-only identifier skips the lookup and deletion, so the call
            // behaves like save.
            if (identifier == null || "".equals(identifier.trim())) {
                // No identifier, nothing to replace
            } else {
                // First of all find requests that has identifier for update
                List<RequestRecordDb> requestRecordDbList = new ArrayList<>();

                // Select All Query
                String selectQuery = "SELECT  * FROM " + TABLE_REQUEST_RECORD +
                        " WHERE " + COLUMN_SENDER_CLASS + " = ? AND " + COLUMN_IDENTIFIER_FOR_UPDATE + " = ?;";

                SQLiteDatabase db;
                Cursor cursor = null;
                try {
                    db = this.getWritableDatabase();
                    // The lookup binds the sender class and the trimmed identifier as parameters.
                    // With sender S and identifier " k ", it matches rows of S whose stored
                    // identifier is exactly "k".
                    cursor = db.rawQuery(selectQuery, new String[]{requestRecordDb.getSenderClass(), identifier.trim()});

                    // looping through all rows and adding to list
                    if (cursor.moveToFirst()) {
                        do {
                            RequestRecordDb requestRecordDbNew = cursorToRequestRecordDb(cursor);
                            // Adding record to list
                            requestRecordDbList.add(requestRecordDbNew);
                        } while (cursor.moveToNext());
                    }
                } finally {
                    // close cursor
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // Delete all that exists previously
                if (!requestRecordDbList.isEmpty()) {
                    // Matching rows are deleted one at a time by id, after the cursor is closed.
                    // If nothing matched, nothing is deleted.
                    for (RequestRecordDb requestRecordDbInner : requestRecordDbList) {
                        db = this.getWritableDatabase();
                        db.delete(TABLE_REQUEST_RECORD, COLUMN_KEY_ID + " = ?", new String[]{requestRecordDbInner.getId().toString()});
                    }
                }
            }

            // The insert runs on both paths, so the passed record is always added. Since deletion
            // and insert happen under one lock, no other synchronized method here sees the gap
            // between them.
            try {
                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put(COLUMN_JSON, requestRecordDb.getRequestJson());
                values.put(COLUMN_SENDER_CLASS, requestRecordDb.getSenderClass());
                values.put(COLUMN_IDENTIFIER_FOR_UPDATE, requestRecordDb.getIdentifierForUpdate());

                // Inserting Row
                long id = db.insert(TABLE_REQUEST_RECORD, null, values);
                requestRecordDb.setId(id);
            } finally {
                DatabaseRequestRecordsHandler.class.notifyAll();
            }
        }

        return requestRecordDb;
    }

    /**
     * Get from database list of pending requests for send by sender.
     *
     * @param senderClassName
     * @return
     */
    public List<RequestRecordDb> findAllBySenderClass(String senderClassName) {
        synchronized (DatabaseRequestRecordsHandler.class) {
            Cursor cursor = null;
            try {
                List<RequestRecordDb> requestRecordDbList = new ArrayList<>();

                // Select All Query
                String selectQuery = "SELECT  * FROM " + TABLE_REQUEST_RECORD +
                        " WHERE " + COLUMN_SENDER_CLASS + " = ?;";

                SQLiteDatabase db = this.getWritableDatabase();
                cursor = db.rawQuery(selectQuery, new String[]{senderClassName});

                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        RequestRecordDb requestRecordDb = cursorToRequestRecordDb(cursor);
                        // Adding record to list
                        requestRecordDbList.add(requestRecordDb);
                    } while (cursor.moveToNext());
                }

                // Returning from inside try still runs the finally block, which closes the cursor
                // and notifies. A sender with no rows gets an empty list, not null.
                return requestRecordDbList;
            } finally {
                // close cursor
                if (cursor != null) {
                    cursor.close();
                }

                DatabaseRequestRecordsHandler.class.notifyAll();
            }
        }
    }

    public void delete(Long requestRecordDbId) {
        // A null id returns at once, without taking the lock or calling notifyAll.
        if (requestRecordDbId == null) {
            return;
        }

        synchronized (DatabaseRequestRecordsHandler.class) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                // An id with no matching row deletes zero rows and raises no error.
                db.delete(TABLE_REQUEST_RECORD, COLUMN_KEY_ID + " = ?", new String[]{requestRecordDbId.toString()});
            } finally {
                DatabaseRequestRecordsHandler.class.notifyAll();
            }
        }
    }

    /**
     * Method do delete a specified number of first entered rows in database.
     *
     * @param senderClassName
     * @param number
     */
    public void deleteFirstRowsBySenderClass(String senderClassName, int number) {
        synchronized (DatabaseRequestRecordsHandler.class) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = this.getWritableDatabase();

                // Select first rows
                cursor = db.query(TABLE_REQUEST_RECORD, new String[]{COLUMN_KEY_ID},
                        COLUMN_SENDER_CLASS + " = ?",
                        new String[]{senderClassName}, null, null, COLUMN_KEY_ID + " ASC", String.valueOf(number));

                // Create list for delete
                List<Integer> deleteIds = new ArrayList<>(number);
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        deleteIds.add(cursor.getInt(0));
                    } while (cursor.moveToNext());
                }

                // Ids are collected before any delete runs, so the cursor is never read after rows
                // change. Each id gets its own delete statement.
                for (Integer deleteId : deleteIds) {
                    db.delete(TABLE_REQUEST_RECORD, COLUMN_KEY_ID + " = ?", new String[]{deleteId.toString()});
                }
            } finally {
                // close cursor
                if (cursor != null) {
                    cursor.close();
                }

                DatabaseRequestRecordsHandler.class.notifyAll();
            }
        }
    }

    /**
     * Count all rows of specific sender class saved in database.
     *
     * @param senderClassName
     * @return
     */
    public int getCountBySenderClass(String senderClassName) {
        synchronized (DatabaseRequestRecordsHandler.class) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = this.getReadableDatabase();
                String selectQuery = "SELECT  " + COLUMN_KEY_ID + " FROM " + TABLE_REQUEST_RECORD +
                        " WHERE " + COLUMN_SENDER_CLASS + " = ?;";
                cursor = db.rawQuery(selectQuery, new String[]{senderClassName});
                // The count comes from the cursor's row count over a query that selects only the
                // id column.
                int countRows = cursor.getCount();
                cursor.close();

                return countRows;
            } finally {
                // close cursor
                if (cursor != null) {
                    cursor.close();
                }

                DatabaseRequestRecordsHandler.class.notifyAll();
            }
        }
    }

    /**
     * Convert cursor to object.
     *
     * @param cursor
     * @return
     */
    private RequestRecordDb cursorToRequestRecordDb(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        // Indexes 0 to 3 follow the table's column order: id, json, sender_class,
        // update_identifier. The cursor must come from a SELECT * on this table.
        return new RequestRecordDb(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
    }
}
