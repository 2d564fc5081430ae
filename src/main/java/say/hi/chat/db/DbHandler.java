/*
 * Builds the local database through SQLiteOpenHelper: the first open of say_hi_chat.db with no
 * schema runs onCreate, which executes the entity classes' CREATE statements in one pass, and
 * later opens at the same version skip it.
 */
package say.hi.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import say.hi.chat.db.entity.FriendEntity;
import say.hi.chat.db.entity.MessageEntity;
import say.hi.chat.db.entity.ProfileThumbnailEntity;

/**
 * The app's SQLite database: the friend, message and thumbnail tables and the thumbnail index.
 */
public class DbHandler extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "say_hi_chat.db";
    public static final int DATABASE_VERSION = 1;

    public DbHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(FriendEntity.CREATE_TABLE);
        db.execSQL(MessageEntity.CREATE_TABLE);
        db.execSQL(ProfileThumbnailEntity.CREATE_TABLE);
        // Runs last because an index can only be made on a table that already exists.
        db.execSQL(ProfileThumbnailEntity.CREATE_INDEX);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
