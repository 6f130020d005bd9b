/*
 * Tests Utils against the MediaStoreProvider stub registered as "media". getImagesByBucket returns
 * the named folder's images and then its videos, each group newest first, leaves out subfolders,
 * and drops paths that are missing on disk or repeated. isVideoFile goes by the extension and
 * gives false for null.
 */
package com.fb.facebook.video.downloader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Unlike TemporaryFolder.newFile, this accepts a relative path such as "sub/inner.mp4" and
     * creates the missing parent folders first.
     */
    private String file(String name, long modified) throws IOException {
        File file = new File(folder.getRoot(), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(modified);
        return file.getPath();
    }

    @Test
    public void getImagesByBucketListsImagesThenVideosNewestFirst() throws IOException {
        // The times interleave kinds: images at 1000000 and 3000000, videos at 2000000 and
        // 4000000. A single newest-first sort would mix them, so the expected order proves images
        // are listed ahead of videos.
        String oldImage = file("old.jpg", 1000000), newImage = file("new.png", 3000000);
        String oldVideo = file("old.mp4", 2000000), newVideo = file("new.mp4", 4000000);
        // This file is the newest of all, but its bucket_id hashes the path of "sub". It must not
        // appear in the root folder's list.
        file("sub/inner.mp4", 5000000);
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreProvider(folder.getRoot()));

        // The bucket is passed upper-cased while the stub hashes the lowercased path, so passing
        // this shows the lookup does not depend on the case of the folder path.
        String bucket = folder.getRoot().getPath().toUpperCase();
        assertEquals(Arrays.asList(newImage, oldImage, newVideo, oldVideo),
                new Utils().getImagesByBucket(bucket, RuntimeEnvironment.getApplication()));
    }

    @Test
    public void getImagesByBucketDropsGoneAndRepeatedPaths() throws IOException {
        String kept = file("a.jpg", 1000000);
        // This provider ignores the URI and selection and gives the same one-value rows for images
        // and videos, so the bucket "any" does not matter.
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreProvider(folder.getRoot()) {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                // The rows are a real file, a path that was never created, and the real file
                // again. Only one copy of the real file may survive.
                for (String path : new String[]{kept, folder.getRoot() + "/gone.jpg", kept}) cursor.addRow(new Object[]{path});
                return cursor;
            }
        });
        assertEquals(Arrays.asList(kept), new Utils().getImagesByBucket("any", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void isVideoFileGoesByTheExtension() {
        Utils utils = new Utils();
        assertTrue(utils.isVideoFile("file:///sdcard/Movies/a.mp4"));
        assertFalse(utils.isVideoFile("file:///sdcard/DCIM/a.jpg"));
        assertFalse(utils.isVideoFile("file:///sdcard/a.xyz"));
        assertFalse(utils.isVideoFile(null));
    }
}
