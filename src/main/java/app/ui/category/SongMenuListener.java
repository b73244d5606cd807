/*
 * Builds and shows the popup menu for one song. It inflates all_song_menu, then hides or retitles
 * items by index and by id according to categoryName, senderName and whether the song's path is in
 * AppState.pathList. Finally it shows the menu and hands it to MusicHelper.setupSongMenu with the
 * song's path, album, artist, title, folder and senderName. The index-based calls tie this code to
 * the item order in all_song_menu, so reordering that menu changes which items are affected.
 */
package app.ui.category;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.audio.ui.MusicHelper;
import app.audio.ui.AppState;
import app.util.Helpers;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;

public final class SongMenuListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final int position;

    public SongMenuListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SongAdapter adapter = this.adapter;
        int itemPosition = this.position;
        
        PopupMenu menu = new PopupMenu(adapter.context, view);
        menu.getMenuInflater().inflate(R.menu.all_song_menu, menu.getMenu());
        Menu menuContent = menu.getMenu();
        MenuItem item;

        // On playlist screens, FavoriteSongs gets a fixed set of items hidden; every other sender
        // first gets the other-playlist wording, then a hiding pass that depends on pathList.
        if (CategoryDetailsActivity.categoryName.equals("PlayListDetails")) {
            if (CategoryDetailsActivity.senderName.equals("FavoriteSongs")) {
                Helpers.setItemsVisible(menuContent, 0, false, 1, false);
                Helpers.setItemsVisible(menuContent, 7, false, 8, false);
                menuContent.getItem(10).setVisible(false);
                item = menuContent.getItem(12);
                item.setVisible(false);
            } else {
                // The add and move items are retitled by id, but item 2 is retitled by index, so
                // its place in the menu file matters.
                menuContent.findItem(R.id.add_play_lit).setTitle(R.string.other_playlist);
                menuContent.findItem(R.id.move_play_lit).setTitle(R.string.other_playlist);
                menuContent.getItem(2).setTitle(R.string.add_to_other_playlist);

                // Only the recent-play list changes the remove item's wording; other playlists
                // keep the title from the menu file.
                if (CategoryDetailsActivity.senderName.equals("recentPlay")) {
                    menuContent.findItem(R.id.remove_to_play_lit).setTitle(R.string.remove_from_recent_play);
                }

                Helpers.setItemsVisible(menuContent, 7, false, 8, false);
                Helpers.setItemsVisible(menuContent, 9, false, 10, false);
                Helpers.setItemsVisible(menuContent, 11, false, 13, false);

                // Which of items 0 to 2 stays depends on whether this path is in pathList and
                // whether playlists holds exactly one entry.
                if (AppState.pathList.contains(SongAdapter.songs.get(itemPosition).path)) {
                    Helpers.setItemsVisible(menuContent, 0, false, 1, false);
                    if (AppState.playlists.size() == 1) {
                        item = menuContent.getItem(2);
                        item.setVisible(false);
                    }
                } else {
                    menuContent.getItem(2).setVisible(false);
                    // With the path not in pathList and exactly one playlist, item 0 is hidden;
                    // with two or more playlists, item 1 is hidden instead.
                    item = AppState.playlists.size() == 1 ? 
                          menuContent.getItem(0) : menuContent.getItem(1);
                    item.setVisible(false);
                }
            }
        } else {
            // Items 0 to 2 and 11 switch on whether this song's path is in
            // AppState.pathList.
            if (AppState.pathList.contains(SongAdapter.songs.get(itemPosition).path)) {
                Helpers.setItemsVisible(menuContent, 0, false, 2, true);
                menuContent.getItem(11).setVisible(true);
            } else {
                Helpers.setItemsVisible(menuContent, 0, true, 2, false);
                menuContent.getItem(11).setVisible(false);
            }
            
            // Item 5 is hidden in every non-playlist category, whichever pathList branch ran.
            menuContent.getItem(5).setVisible(false);
            
            // Handle category specific visibility
            MenuItem albumItem = menuContent.findItem(R.id.album);
            MenuItem artistItem = menuContent.findItem(R.id.artist);
            MenuItem folderItem = menuContent.findItem(R.id.folder);
            
            // Only the item matching the current category is hidden, e.g. on ArtistDetail the
            // artist item goes while album and folder stay.
            if (CategoryDetailsActivity.categoryName.equals("albumDetails")) albumItem.setVisible(false);
            if (CategoryDetailsActivity.categoryName.equals("ArtistDetail")) artistItem.setVisible(false);
            if (CategoryDetailsActivity.categoryName.equals("FolderDetail")) folderItem.setVisible(false);
            
            // These calls run after the category checks; items 10 and 12 are hidden in every
            // non-playlist category, as in the FavoriteSongs branch.
            Helpers.setItemsVisible(menuContent, 1, false, 7, false);
            Helpers.setItemsVisible(menuContent, 8, false, 9, false);
            menuContent.getItem(10).setVisible(false);
            item = menuContent.getItem(12);
            item.setVisible(false);
        }
        
        // The menu is shown before setupSongMenu runs, so it stays on screen even if setup throws.
        menu.show();

        try {
            MusicHelper.setupSongMenu(
                menu,
                menuContent,
                adapter.context,
                view,
                SongAdapter.songs.get(itemPosition).path,
                SongAdapter.songs.get(itemPosition).album,
                SongAdapter.songs.get(itemPosition).artist,
                SongAdapter.songs.get(itemPosition).title,
                SongAdapter.songs.get(itemPosition).folder,
                CategoryDetailsActivity.senderName
            );
        } catch (Exception exception) {
            exception.printStackTrace();
            // On failure the stack trace is printed and the whole list is rebound, for example
            // when itemPosition is out of range for the current songs list.
            adapter.notifyDataSetChanged();
        }
    }
}
