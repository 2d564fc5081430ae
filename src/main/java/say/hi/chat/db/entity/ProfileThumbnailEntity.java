/*
 * Keeps one profile thumbnail per user id in a SQLite table, storing a filename and the file
 * content as text. Static add, update, delete and lookup methods each take a database from
 * DbInstance.dbHandler, so DbInstance.initDbHandler must have run first. addOrUpdateThumbnail ties
 * them together: it looks the user up and chooses insert or update by whether a filename came
 * back. The lookup returns a ProfileThumbnail object even when no row matches, so callers test its
 * fields rather than checking for null.
 */
package say.hi.chat.db.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import say.hi.chat.db.DbInstance;
import say.hi.chat.db.model.ProfileThumbnail;

public class ProfileThumbnailEntity {

    /**
     * user_id as primary key allows one row per user. SQLite does not enforce the VARCHAR(20)
     * length on filename, and the content arrives as a String, so it is stored as TEXT.
     */
    public static String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + Schema.TABLE_NAME + " (" +
                    Schema.COLUMN_NAME_USER_ID + " VARCHAR PRIMARY KEY NOT NULL," +
                    " " + Schema.COLUMN_NAME_THUMBNAIL_FILENAME + " VARCHAR(20) NOT NULL," +
                    " " + Schema.COLUMN_NAME_THUMBNAIL_CONTENT + " TEXT NOT NULL" +
                    " )";

    /**
     * Yields an index named thumbnail_user_id_idx on user_id; IF NOT EXISTS makes running it again
     * harmless.
     */
    public static String CREATE_INDEX =
            "CREATE INDEX IF NOT EXISTS " + Schema.TABLE_NAME + "_" + Schema.COLUMN_NAME_USER_ID + "_idx" +
                    " ON " + Schema.TABLE_NAME + "(" + Schema.COLUMN_NAME_USER_ID + ")";

    /**
     * Plain insert: if the user already has a row, the primary key rejects it and insert returns
     * -1, which is only logged. addOrUpdateThumbnail avoids this by checking first.
     */
    public static void addThumbnail (String userId, String filename, String fileContent) {
        SQLiteDatabase writeDb = DbInstance.dbHandler.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Schema.COLUMN_NAME_USER_ID, userId);
        values.put(Schema.COLUMN_NAME_THUMBNAIL_FILENAME, filename);
        values.put(Schema.COLUMN_NAME_THUMBNAIL_CONTENT, fileContent);

        long newRowId = writeDb.insert(Schema.TABLE_NAME, null, values);
        Log.d("added ", Long.toString(newRowId));
    }

    /**
     * Replaces both filename and content of the user's row; when the user has no row nothing is
     * written and the logged count is 0.
     */
    public static void updateThumbnail (String userId, String filename, String fileContent) {
        SQLiteDatabase writeDb = DbInstance.dbHandler.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Schema.COLUMN_NAME_THUMBNAIL_FILENAME, filename);
        values.put(Schema.COLUMN_NAME_THUMBNAIL_CONTENT, fileContent);

        // Which row to update, based on the user id
        String selection = Schema.COLUMN_NAME_USER_ID + " = ?";
        String[] selectionArgs = { userId };

        int count = writeDb.update(
                Schema.TABLE_NAME,
                values,
                selection,
                selectionArgs);
        Log.d("updated thumbnail count", Integer.toString(count));
    }

    public static void deleteThumbnail (String userId) {
        SQLiteDatabase writeDb = DbInstance.dbHandler.getWritableDatabase();
        // Define 'where' part of query.
        String selection = Schema.COLUMN_NAME_USER_ID + " = ?";
        // Specify arguments in placeholder order.
        String[] selectionArgs = { userId };
        // Issue SQL statement.
        int deletedRows = writeDb.delete(Schema.TABLE_NAME, selection, selectionArgs);
        // The deleted count, 0 or 1 since user_id is the primary key, is logged at error level
        // even on success.
        Log.e("deleted thumbnail count", Integer.toString(deletedRows));
    }

    /**
     * The returned object's setters are called only when a row is found; on no match or a thrown
     * exception it comes back as freshly constructed.
     */
    public static ProfileThumbnail getProfileThumbnailByUserId (final String userId) {
        SQLiteDatabase readDb = DbInstance.dbHandler.getReadableDatabase();
        Log.d("getProfileThumbnailByUserId userId", userId);

        // Define a projection that specifies which columns from the database
        // you will actually use after this query.
        String[] projection = {
                Schema.COLUMN_NAME_USER_ID,
                Schema.COLUMN_NAME_THUMBNAIL_FILENAME,
                Schema.COLUMN_NAME_THUMBNAIL_CONTENT
        };

        String selection = Schema.COLUMN_NAME_USER_ID + " = ? ";
        String[] selectionArgs = { userId };

        ProfileThumbnail profileThumbnail = new ProfileThumbnail();
        try {
            // The trailing "1" is the LIMIT argument, so at most one row comes back and the loop
            // fills the object from it.
            Cursor cursor = readDb.query (
                    Schema.TABLE_NAME,   // The table to query
                    projection,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null,               // The sort order
                    "1"
            );

            while (cursor.moveToNext()) {
                profileThumbnail.setUserId(cursor.getString(cursor.getColumnIndexOrThrow(Schema.COLUMN_NAME_USER_ID)));
                profileThumbnail.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(Schema.COLUMN_NAME_THUMBNAIL_FILENAME)));
                profileThumbnail.setFileContent(cursor.getString(cursor.getColumnIndexOrThrow(Schema.COLUMN_NAME_THUMBNAIL_CONTENT)));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return profileThumbnail;
    }

    public static void addOrUpdateThumbnail (String userId, String filename, String fileContent) {
        ProfileThumbnail profileThumbnail = getProfileThumbnailByUserId(userId);
        // Filename is NOT NULL in the table, so a stored row always yields a non-null name; null
        // therefore means no row was found or the lookup failed. Example: the first call for user
        // "u1" inserts, and a second call for "u1" updates that row with the new filename and
        // content.
        if (profileThumbnail.getFileName() == null) {
            addThumbnail(userId, filename, fileContent);
        } else {
            updateThumbnail(userId, filename, fileContent);
        }
    }

    /* Inner class that defines the table contents */
    public static class Schema implements BaseColumns {
        /**
         * Changing these names changes CREATE_TABLE and CREATE_INDEX, but an existing table is not
         * altered, since IF NOT EXISTS skips creation.
         */
        public static final String TABLE_NAME = "thumbnail";
        public static final String COLUMN_NAME_USER_ID = "user_id";         // user id of the profile
        public static final String COLUMN_NAME_THUMBNAIL_FILENAME = "filename";
        public static final String COLUMN_NAME_THUMBNAIL_CONTENT = "file_content";
    }
}
