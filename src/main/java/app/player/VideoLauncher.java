/*
 * Hands a video list to VideoPlayersActivity through shared state: the queue goes into the static
 * AppState.videoQueue, and only the start index travels in the intent, under
 * "avPlayerVideoPosition".
 */
package app.player;

import android.content.Context;
import android.content.Intent;

import app.audio.ui.AppState;
import app.ui.video.PlaylistEntry;

import com.valvivo.av_players.ui.Video.VideoPlayersActivity;

import java.util.ArrayList;

/**
 * Opens the video player: the given list becomes the player's queue and playback starts at position.
 * The two trailing strings are passed as "" by every caller and are not used.
 */
public final class VideoLauncher {
    private VideoLauncher() {
    }

    public static void openVideo(Context context, ArrayList<PlaylistEntry> videos, int position, String folderName, String category) {
        // A new list, so later changes to the caller's list leave the queue alone; the entries
        // themselves are shared.
        AppState.videoQueue = new ArrayList<>(videos);
        Intent intent = new Intent(context, VideoPlayersActivity.class);
        intent.putExtra("avPlayerVideoPosition", position);
        context.startActivity(intent);
    }
}
