// Stand-in for the system's MediaStore provider, which Robolectric lacks: over one folder, the
// files on disk answer queries on the images' and videos' EXTERNAL_CONTENT_URI, with columns _data,
// datetaken (last change) and bucket_id (hashCode of the folder's lowercased path) as on Android.
package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final List<String> COLUMNS = Arrays.asList("_data", "datetaken", "bucket_id");
    private final File storage;

    public MediaStoreProvider(File storage) {
        this.storage = storage.getAbsoluteFile();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        List<Object[]> rows = new ArrayList<>();
        index(storage, uri.getPathSegments().get(1).equals("images") ? "image/" : "video/", rows);
        if (selection != null) {
            // Only a single "column = ?" term matched against the first argument is understood,
            // unlike the system provider, which accepts full SQL selections.
            int column = COLUMNS.indexOf(selection.split("=")[0].trim());
            rows.removeIf(row -> !String.valueOf(row[column]).equals(selectionArgs[0]));
        }
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            int column = COLUMNS.indexOf(order[0]);
            Comparator<Object[]> byColumn = (a, b) -> ((Comparable) a[column]).compareTo(b[column]);
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? byColumn.reversed() : byColumn);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row[COLUMNS.indexOf(projection[i])];
            cursor.addRow(values);
        }
        return cursor;
    }

    private static void index(File dir, String kind, List<Object[]> rows) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String mimeType = URLConnection.guessContentTypeFromName(file.getName());
            if (file.isDirectory()) index(file, kind, rows);
            else if (mimeType != null && mimeType.startsWith(kind))
                rows.add(new Object[]{file.getPath(), file.lastModified(), dir.getPath().toLowerCase().hashCode()});
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
