/*
 * A runnable harness rather than an assertion test: it drives the app's pieces under Robolectric
 * from the -Dfolder and -Dvideo system properties and prints what they show. With a folder, it
 * serves that folder through the MediaStoreProvider stub, lists its media with
 * Utils.getImagesByBucket, renders them through MyAdapter and prints each cell. With a video, it
 * opens PlayVideoActivity on that path. A MyDBHandler row is added first, updateHandler is printed
 * after each part, and access and show count are printed at the end.
 */
package com.fb.facebook.video.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fb.facebook.video.downloader.adapter.MyAdapter;
import com.fb.facebook.video.downloader.database.MyDBHandler;
import com.fb.facebook.video.downloader.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        String folder = System.getProperty("folder"), video = System.getProperty("video");
        // With neither property set, the test prints usage and returns, so it passes without
        // touching the app.
        if (folder == null && video == null) {
            System.out.println("Usage: -Dtest=Start -Dfolder=DIR -Dvideo=FILE (either or both)");
            return;
        }
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        MyDBHandler db = new MyDBHandler(activity, null, null, 1);
        // A row is added first because MyDBHandlerTest shows updateHandler returns false and
        // changes nothing on an empty table.
        db.addHandler(1);
        if (folder != null) {
            File dir = new File(folder).getAbsoluteFile();
            // "media" is the MediaStore authority, so the app's content-resolver queries on
            // MediaStore URIs reach the stub, which reads files from dir.
            ShadowContentResolver.registerProviderInternal("media", new MediaStoreProvider(dir));
            // The result is copied into an ArrayList because MyAdapter is built from one.
            ArrayList<String> paths = new ArrayList<>(new Utils().getImagesByBucket(dir.getPath(), activity));
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(new MyAdapter(activity, paths));
            // NestedScrollView measures its child with unbounded height, so the RecyclerView lays
            // out a cell for every path rather than only the ones that fit on screen, and
            // getChildCount below covers the whole list.
            NestedScrollView screen = new NestedScrollView(activity);
            screen.addView(list);
            activity.setContentView(screen);
            // Glide decodes on its own threads
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            System.out.println(dir + ": " + paths.size() + " file(s)");
            for (int i = 0; i < list.getChildCount(); i++) {
                View cell = list.getChildAt(i);
                // Each cell prints its title, its date line, whether the video icon shows, and
                // whether the ImageView received a drawable, which tells whether a thumbnail
                // loaded.
                System.out.println("  " + cell.<TextView>findViewById(R.id.title).getText()
                        + " | " + cell.<TextView>findViewById(R.id.fileDate).getText()
                        + " | video icon: " + (cell.findViewById(R.id.iconVideosList).getVisibility() == View.VISIBLE)
                        + " | thumbnail: " + (cell.<ImageView>findViewById(R.id.img).getDrawable() != null));
            }
            System.out.println("updateHandler: " + db.updateHandler());
        }
        if (video != null) {
            Intent intent = new Intent(activity, PlayVideoActivity.class).putExtra("dirPath", video);
            // This is the same launch as PlayVideoActivityTest, with the path taken from the
            // property.
            PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
            VideoView videoView = player.findViewById(R.id.videoView1);
            System.out.println("video: " + shadowOf(videoView).getVideoURIString() + " | playing: " + videoView.isPlaying()
                    + " | full screen: " + ((player.getWindow().getAttributes().flags
                            & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0)
                    + " | action bar hidden: " + !player.getSupportActionBar().isShowing());
            // The toast is given the bare file name, as a path's last segment.
            player.makeTost(new File(video).getName());
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            System.out.println("updateHandler: " + db.updateHandler());
        }
        System.out.println("access: " + db.getAccess() + " | show count: " + db.getShowCount());
    }
}
