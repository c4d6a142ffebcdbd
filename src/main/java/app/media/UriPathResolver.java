/*
 * Queries a URI's _data column through the ContentResolver and returns the first row's value, or
 * null when there are no rows.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class UriPathResolver {
    public static String getPathFromUri(Context context, Uri uri) {
        Cursor query = null;
        String str;
        try {
            String[] strArr = {"_data"};
            query = context.getContentResolver().query(uri, strArr, null, null, null);
            // A missing _data column throws IllegalArgumentException; the catch closes the cursor
            // before rethrowing.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
            str = query.moveToFirst() ? query.getString(columnIndexOrThrow) : null;
        } catch (Throwable th) {
            if (query != null) {
                query.close();
            }
            throw th;
        }
        query.close();
        return str;
    }
}
