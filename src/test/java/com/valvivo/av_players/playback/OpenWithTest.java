/*
 * Checks that an audio file opened from a file manager through an ACTION_VIEW intent plays at once
 * in PlayerActivity, with its name and artist shown. The media shadows are keyed by the file's
 * URI.
 */
package com.valvivo.av_players.playback;

import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import com.valvivo.av_players.ui.Audio.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import static org.junit.Assert.*;

/** Its own class: the app is not running when a file manager opens an audio file with it. */
@RunWith(RobolectricTestRunner.class)
public class OpenWithTest {

    @Test
    public void audioFileOpenedFromAFileManagerPlaysInThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Download/Tune.mp3"));
        // Media info and metadata are registered under the same URI-based DataSource that the
        // player will open.
        DataSource ds = DataSource.toDataSource(app, uri);
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_ARTIST, "By Tune");
        ShadowMediaPlayer.addMediaInfo(ds, new ShadowMediaPlayer.MediaInfo(60000, 0));

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "audio/mpeg");
        // Takes the target class from the manifest's intent filters, so the test fails if no
        // activity claims audio/mpeg views.
        view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, view).setup().get();

        assertEquals("Tune.mp3", PlayerActivity.songNameView.getText().toString());
        assertEquals("By Tune", PlayerActivity.songArtistView.getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
        assertNull(ShadowToast.getLatestToast()); // the database was created whole
    }
}
