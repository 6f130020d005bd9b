/*
 * Launches PlayVideoActivity under Robolectric with a file path in the "dirPath" extra. It checks
 * that the activity's VideoView was given that path as its URI and is playing, that the window is
 * full screen, and that the support action bar is hidden. It also checks that makeTost shows its
 * argument as the latest toast.
 */
package com.fb.facebook.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    @Test
    public void playsTheGivenPathFullScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("dirPath", "/sdcard/Movies/a.mp4");
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();

        VideoView videoView = activity.findViewById(R.id.videoView1);
        assertEquals("/sdcard/Movies/a.mp4", shadowOf(videoView).getVideoURIString());
        assertTrue(videoView.isPlaying());
        // Window flags form a bit set, so only the FLAG_FULLSCREEN bit is masked out and tested;
        // other flags the activity or Robolectric sets do not affect the result.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertFalse(activity.getSupportActionBar().isShowing());

        activity.makeTost("a.mp4");
        assertEquals("a.mp4", ShadowToast.getTextOfLatestToast());
    }
}
