/*
 * Stores chat messages in a SQLite table keyed by message id, each row tied to a user id, through
 * static methods that fetch a database from DbInstance.dbHandler on every call.
 * DbInstance.initDbHandler must have run first, since every method dereferences that field.
 * Insert, status update and delete-by-user each run one statement, and the reader returns one
 * user's messages oldest first as FriendMessage objects. Exceptions thrown inside each try block
 * are printed and swallowed, so callers see only an empty or shorter list, or a row that was never
 * written.
 */
package say.hi.chat.db.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import say.hi.chat.db.DbInstance;
import say.hi.chat.model.FriendMessage;

public class MessageEntity {

    /**
     * IF NOT EXISTS lets this run again on an existing database without error. Message id is the
     * primary key, so each id can be stored once; text and timestamp are the only columns allowed
     * to be NULL.
     */
    public static String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + Schema.TABLE_NAME + " (" +
                    Schema.COLUMN_NAME_ID + " VARCHAR PRIMARY KEY NOT NULL," +
                    " " + Schema.COLUMN_NAME_USER_ID + " VARCHAR NOT NULL," +
                    " " + Schema.COLUMN_NAME_TEXT + " TEXT," +
                    " " + Schema.COLUMN_NAME_STATUS + " VARCHAR(12) NOT NULL," +
                    " " + Schema.COLUMN_NAME_TYPE + " INTEGER NOT NULL," +
                    " " + Schema.COLUMN_NAME_TIMESTAMP + " INTEGER" +
                    " )";

    public static void insertMessage (FriendMessage friendMessage) {
        // getWritableDatabase sits outside the try below, so a failure to open the database
        // reaches the caller instead of being swallowed.
        SQLiteDatabase writeDb = DbInstance.dbHandler.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Schema.COLUMN_NAME_ID, friendMessage.getId());
        values.put(Schema.COLUMN_NAME_USER_ID, friendMessage.getUserId());
        values.put(Schema.COLUMN_NAME_TEXT, friendMessage.getText());
        values.put(Schema.COLUMN_NAME_STATUS, friendMessage.getStatus());
        values.put(Schema.COLUMN_NAME_TYPE, friendMessage.getType());
        values.put(Schema.COLUMN_NAME_TIMESTAMP, friendMessage.getTimestamp());

        try {
            Log.d("insertMessage friendMessageId", friendMessage.getId());
            // insert reports a rejected row, for example a second message with an id already
            // stored, by returning -1 rather than throwing, and that -1 is only logged.
            long messageId = writeDb.insert(Schema.TABLE_NAME, null, values);
            Log.d("insertMessage inserted messageId", String.valueOf(messageId));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the result as it reads the cursor, so if the query or a column lookup throws,
     * whatever was added so far is returned, which for an unknown user or an early failure is an
     * empty list.
     */
    public static List<FriendMessage> getMessagesByUserId (String userId) {
        SQLiteDatabase readDb = DbInstance.dbHandler.getReadableDatabase();
        Log.d("getMessagesByUserId userId", userId);

        String[] projection = {
                Schema.COLUMN_NAME_ID,
                Schema.COLUMN_NAME_USER_ID,
                Schema.COLUMN_NAME_TEXT,
                Schema.COLUMN_NAME_STATUS,
                Schema.COLUMN_NAME_TYPE,
                Schema.COLUMN_NAME_TIMESTAMP
        };

        String selection = Schema.COLUMN_NAME_USER_ID + " = ? ";
        String[] selectionArgs = { userId };
        // Ascending order puts the oldest message first; SQLite places rows whose timestamp is
        // NULL before all others.
        String sortOrder = Schema.COLUMN_NAME_TIMESTAMP + " ASC";

        List<FriendMessage> friendMessages = new ArrayList<>();
        try {
            Cursor cursor = readDb.query (
                    Schema.TABLE_NAME,   // The table to query
                    projection,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                FriendMessage friendMessage = new FriendMessage();
                friendMessage.setId(cursor.getString(cursor.getColumnIndexOrThrow(Schema.COLUMN_NAME_ID)));
                friendMessage.setUserId(cursor.getString(cursor.getColumnIndexOrThrow(Schema.COLUMN_NAME_USER_ID)));
                friendMessage.setText(cursor.getString(cursor.getColumnIndexOrThrow(Schema.COLUMN_NAME_TEXT)));
                friendMessage.setStatus(cursor.getString(cursor.getColumnIndexOrThrow(Schema.COLUMN_NAME_STATUS)));
                friendMessage.setType(cursor.getInt(cursor.getColumnIndexOrThrow(Schema.COLUMN_NAME_TYPE)));
                friendMessage.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow(Schema.COLUMN_NAME_TIMESTAMP)));

                friendMessages.add(friendMessage);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return friendMessages;
    }

    /**
     * Rewrites only the status column of the row whose id matches; an unknown id changes zero rows
     * and that 0 appears only in the log.
     */
    public static void updateMessageStatus (final String id, String newStatus) {
        SQLiteDatabase writeDb = DbInstance.dbHandler.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Schema.COLUMN_NAME_STATUS, newStatus);

        String selection = Schema.COLUMN_NAME_ID + " = ? ";
        String[] selectionArgs = { id };

        try {
            int count = writeDb.update (
                    Schema.TABLE_NAME,
                    values,
                    selection,
                    selectionArgs
            );
            Log.d("updateMessageStatus update count", String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every message stored for this user id in one statement; a user with no messages
     * simply deletes zero rows.
     */
    public static void deleteMessagesByUserId (String userId) {
        SQLiteDatabase writeDb = DbInstance.dbHandler.getWritableDatabase();

        // Define 'where' part of query.
        String selection = Schema.COLUMN_NAME_USER_ID + " = ? ";
        // Specify arguments in placeholder order.
        String[] selectionArgs = { userId };

        try {
            int deletedRows = writeDb.delete(Schema.TABLE_NAME, selection, selectionArgs);
            Log.d("deleteMessagesByUserId delete count", String.valueOf(deletedRows));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Inner class that defines the table contents */
    public static class Schema implements BaseColumns {
        /**
         * Renaming any of these changes CREATE_TABLE and every query, but a table already on the
         * device keeps its old columns, because IF NOT EXISTS skips creation when the table
         * exists.
         */
        public static final String TABLE_NAME = "message";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_USER_ID = "user_id";
        public static final String COLUMN_NAME_TEXT = "text";
        public static final String COLUMN_NAME_TYPE = "type";
        public static final String COLUMN_NAME_STATUS = "status";
        public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
    }
}
