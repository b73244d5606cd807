/*
 * Opens the detail view for a tapped artist row. It reads the name at its stored position from the
 * static ArtistAdapter.artists and passes it to MusicHelper.openCategory, together with the tag
 * ArtistDetail and the adapter's context.
 */
package app.ui.artist;

import android.view.View;

import app.audio.ui.MusicHelper;

public final class ArtistItemClickListener implements View.OnClickListener {
    public final ArtistAdapter adapter;
    public final int position;

    public ArtistItemClickListener(ArtistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ArtistAdapter adapter = this.adapter;
        int position = this.position;
        MusicHelper.openCategory(ArtistAdapter.artists.get(position).name, "ArtistDetail", "", adapter.context);
    }
}
