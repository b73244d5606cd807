/*
 * Opens an album's detail screen when its row is tapped. The album is looked up by the stored
 * position in AlbumAdapter's static albums list, and its name and path are passed along with the
 * adapter's context.
 */
package c.b.a.j.a.album;

import android.view.View;

import app.audio.ui.MusicHelper;

public final class AlbumClickListener implements View.OnClickListener {
	public final AlbumAdapter adapter;
	public final int position;

	@Override
	public final void onClick(View  view) {
		AlbumAdapter adapter = this.adapter;
		int position = this.position;
		MusicHelper.openCategory(AlbumAdapter.albums.get(position).name, "albumDetails", AlbumAdapter.albums.get(position).path, adapter.context);
	}

	public AlbumClickListener(AlbumAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
}
