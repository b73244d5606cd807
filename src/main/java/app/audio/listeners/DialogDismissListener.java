/*
 * Set on AudioFragment's scanning dialog, it refreshes the songs tab when the dialog closes by
 * notifying SongsFragment's shared adapter, and skips the call when that adapter is null.
 */
package app.audio.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.j.a.song.SongsFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static final DialogDismissListener instance = new DialogDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        TextView miniTitle = AudioFragment.miniTitle;

        RecyclerView.Adapter recyclerAdapter = SongsFragment.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }
}
