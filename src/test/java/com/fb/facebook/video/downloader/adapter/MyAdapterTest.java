/*
 * Robolectric tests of MyAdapter. The first lays out a real RecyclerView over temporary files and
 * reads each cell's title, date line and video icon. The second calls onCreateViewHolder and
 * onBindViewHolder directly to show that a null entry binds blank text, and that rebinding one
 * holder from a video to an image hides the icon again.
 */
package com.fb.facebook.video.downloader.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fb.facebook.video.downloader.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyAdapterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit creates a new test instance for every test method, so each test gets its own freshly
     * set-up activity.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    /**
     * Creates an empty file in the temporary folder with a fixed modification time, so the cell's
     * date line is predictable.
     */
    private String file(String name) throws IOException {
        File file = folder.newFile(name);
        file.setLastModified(1705320000000L); // 15 Jan 2024, 12:00 UTC
        return file.getPath();
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void cellsShowNameDateAndVideoIcon() throws IOException {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MyAdapter(activity, new ArrayList<>(Arrays.asList(file("a.jpg"), file("b.mp4")))));
        activity.setContentView(list);
        // Idling the main looper runs the pending layout pass; without it the RecyclerView has no
        // children yet.
        shadowOf(Looper.getMainLooper()).idle();

        // LinearLayoutManager places cells in adapter order, so child 0 is a.jpg and child 1 is
        // b.mp4.
        View image = list.getChildAt(0), video = list.getChildAt(1);
        assertEquals("a.jpg", text(image, R.id.title));
        // The timestamp is noon UTC, so it falls on 15 Jan in any time zone within twelve hours of
        // UTC, and the expected text holds wherever the test runs.
        assertEquals("Date : 15 Jan 2024", text(image, R.id.fileDate));
        assertEquals(View.GONE, image.findViewById(R.id.iconVideosList).getVisibility());
        assertEquals("b.mp4", text(video, R.id.title));
        assertEquals(View.VISIBLE, video.findViewById(R.id.iconVideosList).getVisibility());
    }

    @Test
    public void nullEntryIsBlankAndReusedHolderHidesTheIcon() throws IOException {
        MyAdapter adapter = new MyAdapter(activity, new ArrayList<>(Arrays.asList(null, file("b.mp4"), file("a.jpg"))));
        // The FrameLayout only serves as the parent for inflation, and view type 0 is passed as
        // the only type used.
        MyAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("", text(holder.itemView, R.id.title));
        assertEquals("", text(holder.itemView, R.id.fileDate));
        // Binding b.mp4 first makes the icon visible on this holder, so the GONE after binding
        // a.jpg shows that every bind sets the icon's visibility rather than keeping what the
        // reused view had.
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iconVideosList).getVisibility());
    }
}
