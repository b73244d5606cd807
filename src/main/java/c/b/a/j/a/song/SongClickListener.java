/*
 * Starts playback of the whole static songs list from the tapped position, but only while
 * AudioFragment.canStartService is true. The flag is cleared before playback starts, so further
 * taps do nothing until something sets it back.
 */
package c.b.a.j.a.song;

import android.view.View;

import app.audio.listeners.AudioFragment;
import app.audio.ui.MusicHelper;

public final class SongClickListener implements View.OnClickListener {
	public final SongAdapter fragment;
	public final int position;

	@Override
	public final void onClick(View view) {
		SongAdapter fragment = this.fragment;
		int position = this.position;
		if (AudioFragment.canStartService) {
			AudioFragment.canStartService = false;
			MusicHelper.playSongList(fragment.context, SongAdapter.songs, position, "", "");
		}
	}

	public SongClickListener(SongAdapter fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}
}
