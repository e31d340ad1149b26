/*
 * Stand-in for the device's media store, for Robolectric, which has none: a ContentProvider on
 * authority "media" that the start and the tests register. Rows stay in memory (no SQLite), each
 * image's bytes in a file of the app's cache. query honours "column LIKE ?" and "column DESC".
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaStoreProvider extends ContentProvider {
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, rows.size() + 1L);
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getCacheDir(), "media-" + ContentUris.parseId(uri));
        if (!mode.contains("w") && !file.exists()) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> found = new ArrayList<>();
        Matcher like = Pattern.compile("(\\w+) LIKE \\?").matcher(selection == null ? "" : selection);
        for (ContentValues row : rows) {
            // Any selection other than a single "column LIKE ?" is ignored, so every row matches;
            // the match is case-sensitive, unlike SQLite's LIKE, which ignores ASCII case.
            if (selection != null && like.matches()) {
                String value = row.getAsString(like.group(1));
                String pattern = Pattern.quote(selectionArgs[0]).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
                if (value == null || !value.matches(pattern)) continue;
            }
            found.add(row);
        }
        if (sortOrder != null) {
            String[] order = sortOrder.split(" ");
            Comparator<ContentValues> byColumn = Comparator.comparing(row -> (Comparable) row.get(order[0]));
            found.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? byColumn.reversed() : byColumn);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports image/jpeg, whereas the media store gives each item its own type.
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Always 0 and no row is removed, unlike the media store, which deletes the matching rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
