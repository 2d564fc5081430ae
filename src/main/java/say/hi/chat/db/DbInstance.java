/*
 * Holds one static DbHandler; initDbHandler must run before any entity class reads it.
 */
package say.hi.chat.db;

import android.content.Context;

public class DbInstance {

    public static DbHandler dbHandler;

    public static void initDbHandler (Context context) {
        dbHandler = new DbHandler(context);
    }

}
