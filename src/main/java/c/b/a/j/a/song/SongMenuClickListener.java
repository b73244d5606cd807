/*
 * Builds the popup menu for one song from all_song_menu when a row's menu icon is tapped. Items
 * are shown or hidden by index, and then the menu is handed to MusicHelper.setupSongMenu with the
 * song's path, album, artist, title and folder under the "allSongs" tag.
 */
package c.b.a.j.a.song;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import app.util.Helpers;
import app.audio.ui.MusicHelper;
import app.audio.ui.AppState;

import com.valvivo.av_players.R;

public final class SongMenuClickListener implements View.OnClickListener {
	public final SongAdapter fragment;
	public final int position;

	@Override
	public final void onClick(View view) {
		SongAdapter fragment = this.fragment;
		int position = this.position;
		PopupMenu popupMenu = new PopupMenu(fragment.context, view);
		popupMenu.getMenuInflater().inflate(R.menu.all_song_menu, popupMenu.getMenu());
		Menu menu = popupMenu.getMenu();
		// The items shown depend on whether AppState.pathList holds this song's path, and item 11
		// is made visible only in that case.
		if (AppState.pathList.contains(SongAdapter.songs.get(position).path)) {
			Helpers.setItemsVisible(menu, 0, false, 2, true);
			menu.getItem(11).setVisible(true);
		} else {
			Helpers.setItemsVisible(menu, 0, true, 2, false);
			menu.getItem(11).setVisible(false);
		}
		// These calls and the move_to lookup hide the same items whichever branch ran above.
		Helpers.setItemsVisible(menu, 1, false, 7, false);
		Helpers.setItemsVisible(menu, 8, false, 9, false);
		Helpers.setItemsVisible(menu, 10, false, 12, false);
		menu.findItem(R.id.move_to).setVisible(false);
		// The menu is shown before setupSongMenu is called, so the menu it receives is already on
		// screen.
		popupMenu.show();
		MusicHelper.setupSongMenu(popupMenu, menu, fragment.context, view, SongAdapter.songs.get(position).path, SongAdapter.songs.get(position).album, SongAdapter.songs.get(position).artist, SongAdapter.songs.get(position).title, SongAdapter.songs.get(position).folder,
				"allSongs");
	}

	public SongMenuClickListener(SongAdapter fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}
}
