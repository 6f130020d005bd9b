/*
 * Collects media file paths for one bucket from the device's MediaStore. Images come first and
 * then videos, each group ordered newest first by date taken. Paths whose files no longer exist on
 * disk are skipped, as are duplicates. A separate check tells whether a path names a video, judged
 * only by its extension.
 */
package com.fb.facebook.video.downloader.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    public List<String> getImagesByBucket(@NonNull String bucketName, Context context) {
        List<String> result = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String projection[] = new String[]{
                MediaStore.Images.Media.DATA
        };


        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String videoprojection[] = new String[]{
                MediaStore.Video.Media.DATA
        };

        // The bucket is matched on the string form of the lowercased name's hashCode, so any
        // letter case of the same name selects the same bucket.
        String bucketId = String.valueOf(bucketName.toLowerCase().hashCode());
        String selection = "bucket_id = ?";
        String[] selectionargs = {bucketId};

        final ContentResolver resolver = context.getContentResolver();
        final Cursor cursor = resolver.query(uri, projection, selection, selectionargs,MediaStore.Images.Media.DATE_TAKEN + " DESC");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                final String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                // contains scans the whole list, so deduplication costs grow with the square of
                // the result size.
                if (new File(path).exists())
                    if (!result.contains(path)) result.add(path);
            }
            cursor.close();
        }

        final Cursor cursorvdo = resolver.query(videoUri, videoprojection, selection, selectionargs, MediaStore.Video.Media.DATE_TAKEN + " DESC");

        if (cursorvdo != null) {
            while (cursorvdo.moveToNext()) {
                final String vdopath = cursorvdo.getString(cursorvdo.getColumnIndex(videoprojection[0]));

                // Video paths are appended after all image paths, so the newest-first order holds
                // only within each media type.
                if (new File(vdopath).exists())
                    if (!result.contains(vdopath)) result.add(vdopath);
            }
            cursorvdo.close();
        }

        return result;
    }

    public boolean isVideoFile(String path) {
        try {
            String mimeType = URLConnection.guessContentTypeFromName(path);
            return mimeType != null && mimeType.startsWith("video");
        } catch (Exception e) {
            return false;
        }
    }
}
