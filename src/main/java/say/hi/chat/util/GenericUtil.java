/*
 * Static helpers for a null-or-empty string check and for turning a content Uri into a file path.
 * uriToFilename picks the lookup by SDK level, and each lookup returns its own kind of value when
 * nothing is found.
 */
package say.hi.chat.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class GenericUtil {

    /**
     * True for null and for a zero-length string; a string of only spaces is not empty.
     */
    public static boolean isEmptyString(String mString) {
        return mString == null || mString.length() == 0;
    }

    /**
     * SDK 12 to 18 goes to the CursorLoader lookup, which gives null when no row matches. Every
     * other level, including below 12, goes to getFilePath, which gives an empty string or the raw
     * Uri path.
     */
    public static String uriToFilename(Context context, Uri uri) {
        String path;
        // API 12 to 18 use the loader based lookup
        if (Build.VERSION.SDK_INT < 19 && Build.VERSION.SDK_INT > 11)
            path = getRealPathFromURI_API11to18(context, uri);
        else
            path = getFilePath(context, uri);
        return path;
    }

    /**
     * Returns null when the loader gives no cursor or the cursor has no row.
     */
    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        String result = null;

        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader cursorLoader = new CursorLoader(
                context,
                contentUri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();

        if (cursor != null) {
            int column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst())
                result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }

    /**
     * A document Uri's id is split on colons, and the part after the colon is used as the images
     * _ID. For example, "image:42" splits into two parts and queries _ID = "42". Any other count
     * of parts returns "".
     */
    public static String getFilePath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String wholeID = DocumentsContract.getDocumentId(uri);
            // Split at colon, use second item in the array
            String[] splits = wholeID.split(":");
            String id = "";
            if (splits.length == 2) {
                id = splits[1];
                String[] column = {MediaStore.Images.Media.DATA};

                // where id is equal to
                String sel = MediaStore.Images.Media._ID + "=?";

                // The query always runs against external images, whatever provider the document
                // Uri came from.
                Cursor cursor = context.getContentResolver().
                        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                column, sel, new String[]{id}, null);

                String filePath = "";
                int columnIndex = cursor.getColumnIndex(column[0]);

                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(columnIndex);
                }
                cursor.close();
                // Gives "" when no row matches, unlike getRealPathFromURI_API11to18, which gives
                // null.
                return filePath;
            } else
                return "";
        } else
            return uri.getPath();
    }
}
