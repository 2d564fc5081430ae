package say.hi.chat.db.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import say.hi.chat.db.DbInstance;
import say.hi.chat.db.model.Friend;

public class FriendEntity {

    public static String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + Schema.TABLE_NAME + " (" +
                    Schema.COLUMN_NAME_USER_ID + " VARCHAR PRIMARY KEY NOT NULL," +
                    " " + Schema.COLUMN_NAME_USER_NAME + " VARCHAR(20) NOT NULL," +
                    " " + Schema.COLUMN_NAME_BLOCKED + " TINYINT(1) NOT NULL" +
                    " )";

    SQLiteDatabase readDb;
    SQLiteDatabase writeDb;

    /**
     * Reads DbInstance.dbHandler at construction, so initDbHandler must already have run or this
     * throws NullPointerException.
     */
    public FriendEntity () {
        this.readDb = DbInstance.dbHandler.getReadableDatabase();
        this.writeDb = DbInstance.dbHandler.getWritableDatabase();
    }

    public void addFriend (Friend friend) {
        ContentValues values = new ContentValues();
        values.put(FriendEntity.Schema.COLUMN_NAME_USER_ID, friend.getId());
        values.put(FriendEntity.Schema.COLUMN_NAME_USER_NAME, friend.getUsername());
        // Blocked is stored as the strings "1" and "0"; getFriends filters on the same strings, so
        // both places must change together.
        values.put(FriendEntity.Schema.COLUMN_NAME_BLOCKED, friend.getBlocked() ? "1" : "0");

        // insert returns -1 instead of throwing when the row is rejected, such as a second row
        // with an existing user id.
        long newRowId = writeDb.insert(FriendEntity.Schema.TABLE_NAME, null, values);
        Log.d("added new friend", Long.toString(newRowId));
    }

    /**
     * Returns only the friends whose blocked flag equals the argument, in no set order; returns an
     * empty list when none match.
     */
    public List<Friend> getFriends (boolean blocked) {
        // Define a projection that specifies which columns from the database
        // you will actually use after this query.
        String[] projection = {
                Schema.COLUMN_NAME_USER_ID,
                Schema.COLUMN_NAME_USER_NAME,
                Schema.COLUMN_NAME_BLOCKED
        };

        String selection = Schema.COLUMN_NAME_BLOCKED + " = ?";
        String[] selectionArgs = { (blocked ? "1" : "0") };

        Cursor cursor = readDb.query (
                Schema.TABLE_NAME,   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                null               // The sort order
        );

        List<Friend> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            Friend friend = new Friend();
            friend.setId(cursor.getString(cursor.getColumnIndexOrThrow(Schema.COLUMN_NAME_USER_ID)));
            friend.setUsername(cursor.getString(cursor.getColumnIndexOrThrow(Schema.COLUMN_NAME_USER_NAME)));
            // Taken from the argument, not the column, which holds because the WHERE clause
            // returns only rows with that blocked value.
            friend.setBlocked(blocked);
            list.add(friend);
        }
        cursor.close();
        return list;
    }

    /**
     * Matches on user id and never changes it; if no row has that id, count is 0 and nothing is
     * inserted.
     */
    public void updateFriend (Friend friend) {
        ContentValues values = new ContentValues();
        values.put(FriendEntity.Schema.COLUMN_NAME_USER_NAME, friend.getUsername());
        values.put(FriendEntity.Schema.COLUMN_NAME_BLOCKED, friend.getBlocked() ? "1" : "0");

        // Which row to update, based on the user id
        String selection = Schema.COLUMN_NAME_USER_ID + " = ?";
        String[] selectionArgs = { friend.getId() };

        int count = writeDb.update(
                Schema.TABLE_NAME,
                values,
                selection,
                selectionArgs);
        Log.d("updated friend count", Integer.toString(count));
    }

    /**
     * Removes the row with this user id; a missing id deletes nothing and logs 0.
     */
    public void deleteFriend (Friend friend) {
        // Define 'where' part of query.
        String selection = Schema.COLUMN_NAME_USER_ID + " = ?";
        // Specify arguments in placeholder order.
        String[] selectionArgs = { friend.getId() };
        // Issue SQL statement.
        int deletedRows = writeDb.delete(Schema.TABLE_NAME, selection, selectionArgs);
        Log.d("deleted friend count", Integer.toString(deletedRows));
    }

    /* Inner class that defines the table contents */
    public static class Schema implements BaseColumns {
        public static final String TABLE_NAME = "friend";
        public static final String COLUMN_NAME_USER_ID = "user_id";
        public static final String COLUMN_NAME_USER_NAME = "user_name";
        public static final String COLUMN_NAME_BLOCKED  = "blocked";

    }
}
