/*
 * Static helpers shared by the song screens. They build song lists per category, edit playlists
 * and favourites, show metadata and album art, and open the file info dialog, the song popup menu,
 * the player and category screens. Most methods read or change shared lists in AppState,
 * SongAdapter.songs and PlayerService, and they write choices to MainActivity.preferencesEditor,
 * so call order matters. getSongList rebuilds AppState.filePaths to mirror the list it returns,
 * and the removal helpers shrink those same lists. Category preferences recorded by
 * setPendingPrefs are only written when applyPendingPrefs runs.
 */
package app.audio.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;
import com.valvivo.av_players.ui.Audio.PlayerActivity;
import com.valvivo.av_players.ui.MyFunctions.Service.PlayerService;
import com.valvivo.av_players.ui.RingTone.NewCode.RingToneCuttingActivity;

import app.audio.listeners.SongItem;
import app.ui.category.SongAdapter;
import app.playlist.SongListAdapter;
import app.media.database.MediaDatabase;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class MusicHelper {
    public static boolean isLoadingCategory = false;
    /**
     * Playlist chooser opened by showAddToPlaylistDialog when two or more playlists exist; each
     * such call replaces it.
     */
    public static Dialog mDialog;
    public static boolean playerActivityActive;
    public static boolean miniPlayerActive;
    public static boolean skipResume;

    /**
     * Builds the song list for a screen from senderName and categoryName, then rebuilds
     * AppState.filePaths to match it. Both names must be non-null because the sorting step
     * calls equals on them.
     */
    public static ArrayList<SongItem> getSongList(String senderName, String categoryName, boolean getAllSongs) {
        // Stays empty when senderName is null, unless getAllSongs brings in a full scan below.
        ArrayList<SongItem> ringtoneList = new ArrayList<>();
        // collect the songs of the requested category
        if (senderName != null) {
            switch (senderName) {
                // Album and artist lists filter the already loaded AppState.allSongs by
                // exact, case-sensitive match, so they stay empty until that list has been filled.
                case "albumDetails":
                    ringtoneList = new ArrayList<>();
                    for (int i = 0; i < AppState.allSongs.size(); i++) {
                        if (categoryName.equals(AppState.allSongs.get(i).album)) {
                            ringtoneList.add(AppState.allSongs.get(i));
                        }
                    }
                    break;

                case "ArtistDetail":
                    ringtoneList = new ArrayList<>();
                    for (int i = 0; i < AppState.allSongs.size(); i++) {
                        if (categoryName.equals(AppState.allSongs.get(i).artist)) {
                            ringtoneList.add(AppState.allSongs.get(i));
                        }
                    }
                    break;

                case "FolderDetail":
                    // Folder screens ignore categoryName and scan the path saved in preferences,
                    // also copying it into pendingCategoryPath.
                    ringtoneList = MediaScanner.getMediaItems(pendingCategoryPath = MainActivity.preferences.getString("avPlayerCategoryPath", ""));
                    break;

                case "PlayListDetails":
                    // Most listened keeps at most ten songs. With 25 rows on API 24+, they are
                    // sorted by descending score and the first ten kept; below API 24 the first
                    // ten in database order are kept. Ten or fewer rows stay unchanged.
                    if (categoryName.equals("mostListened")) {
                        ringtoneList = MediaDatabase.getSongs("PlayListDetails", "", "mostListened");
                        ArrayList<SongItem> songItemArrayList = new ArrayList<>();
                        if (ringtoneList.size() != 0) {
                            if (ringtoneList.size() > 10) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Collections.sort(ringtoneList, DescendingScoreComparator.DESCENDING);
                                }
                                // The loop visits every row but adds only while fewer than ten are
                                // collected.
                                for (int j = 0; j < ringtoneList.size(); j++) {
                                    if (songItemArrayList.size() < 10) {
                                        songItemArrayList.add(ringtoneList.get(j));
                                    }
                                }
                                ringtoneList = songItemArrayList;

                            }
                        } else {
                            ringtoneList = songItemArrayList;
                        }
                    } else {
                        // Any other playlist name is loaded from the database in its stored order.
                        ringtoneList = MediaDatabase.getSongs(senderName, "", categoryName);
                    }
                    break;

                default:
                    ringtoneList = MediaScanner.getMediaItems("");
                    break;
            }
        }
        // A category with no match, such as an album name absent from AppState.allSongs, falls
        // back to every scanned song.
        if (getAllSongs) {
            if (ringtoneList.size() == 0) {
                ringtoneList = MediaScanner.getMediaItems("");
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Playlists keep their database or score order; every other list is sorted by name,
            // ignoring case.
            if (!senderName.equals("PlayListDetails")) {
                ringtoneList.sort(CaseInsensitiveNameComparator.instance);
            }
            // Recently played is then re-sorted with DescendingValueComparator; the sort is
            // stable, so songs with equal values keep their prior order.
            if (categoryName.equals("recentPlay")) {
                Collections.sort(ringtoneList, DescendingValueComparator.instance);
            }
        }
        // AppState.filePaths is rebuilt to hold the returned songs' paths at the same indices.
        AppState.filePaths.clear();
        for (int i = 0; i < ringtoneList.size(); i++) {
            AppState.filePaths.add(ringtoneList.get(i).path);
        }
        // This checks lastSenderName, the last recorded screen, not the senderName argument.
        if (lastSenderName.equals("CategoryDetailsActivity")) {
            CategoryDetailsActivity.needsLoad = true;
        }
        return ringtoneList;
    }

    /**
     * The two built-in lists are never deleted from. Instead they update the song's play info with
     * the current time in milliseconds, the first flag true only for most listened. Any other name
     * deletes the song from that playlist. In every case the song also leaves SongAdapter.songs.
     */
    public static void addMostListenedFeature(String path, String playlistName) {
        if (playlistName.equals("mostListened")) {
            MediaDatabase.updateSongPlayInfo(path, String.valueOf(System.currentTimeMillis()), true, true);
        } else if (playlistName.equals("recentPlay")) {
            MediaDatabase.updateSongPlayInfo(path, String.valueOf(System.currentTimeMillis()), false, true);
        } else {
            MediaDatabase.deletePlaylistSong(path, playlistName);
        }
        MusicHelper.removeSongFromList(SongAdapter.songs, path);
    }

    public static void toggleFavorite(Context context, String path, String senderName, boolean shouldShowToast) {

        // A true result is treated as a new favourite and the path joins AppState.pathList; a
        // false one removes the path from that list.
        boolean checkedFavorite = MediaDatabase.addPlaylistSong(path, "FavoriteSongs");
        if (checkedFavorite) {
            AppState.pathList.add(path);
        } else {
            removeFromFavorites(path);
        }

        if (checkedFavorite) {
            // With shouldShowToast false the method returns before the favourites screen lists are
            // trimmed, so only AppState.pathList changes.
            if (!shouldShowToast) {
                return;
            }
            Toast.makeText(context, " Added to Favourites", Toast.LENGTH_SHORT).show();
        } else {
            if (!shouldShowToast) {
                return;
            }
            // On the favourites screen the song also leaves the shown list and AppState.filePaths,
            // keeping the play order in step with it.
            if (senderName.equals("FavoriteSongs")) {
                MusicHelper.removeSongFromList(SongAdapter.songs, path);
                for (int i = 0; i < AppState.filePaths.size(); i++) {
                    if (path.equals(AppState.filePaths.get(i))) {
                        AppState.filePaths.remove(i);
                    }
                }
            }
            Toast.makeText(context, "Removed From Favourites", Toast.LENGTH_SHORT).show();
        }
    }

    public static String lastCategoryName = "";
    /**
     * Set by playSongList to the path of the song it starts.
     */
    public static String lastPlayedPath = "";

    /**
     * Starts as an empty string and is compared with equals in getSongList, so it must not become
     * null.
     */
    public static String lastSenderName = "";

    /**
     * path must be a file MediaMetadataRetriever can open and that carries duration metadata;
     * otherwise setDataSource or parseFloat throws before the dialog is shown. Album and artist
     * rows are filled for audio and hidden for other media.
     */
    public static void showFileInfoDialog(Context context, String path, boolean isForAudio) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_file_info);
        dialog.setCancelable(true);

        TextView getTitle_tv = dialog.findViewById(R.id.title_tv);
        TextView album_tv = dialog.findViewById(R.id.album_tv);
        TextView artist_tv = dialog.findViewById(R.id.artist_tv);
        TextView duration_tv = dialog.findViewById(R.id.duration_tv);
        TextView size = dialog.findViewById(R.id.size_tv);
        TextView folderName = dialog.findViewById(R.id.folder_tv);
        TextView folderDetails = dialog.findViewById(R.id.path_tv);
        Button ok = dialog.findViewById(R.id.button2);
        // The parent folder, e.g. "/music" for "/music/a.mp3", feeds both the folder name and the
        // full path rows.
        Uri configureUri = Uri.parse(new File(path).getParent());
        File file = new File(path);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(path);
        String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        float audioSec = Float.parseFloat(String.valueOf(durationStr));
        if (isForAudio) {
            String albumName = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            String performer = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            // Missing tags show as "unknown".
            if (performer == null) {
                performer = "unknown";
            }
            if (albumName == null) {
                albumName = "unknown";
            }
            album_tv.setText(albumName);
            artist_tv.setText(performer);

        } else {
            TextView albumLabelTv = dialog.findViewById(R.id.textView22);
            TextView artistLabelTv = dialog.findViewById(R.id.textView24);
            album_tv.setVisibility(View.GONE);
            artist_tv.setVisibility(View.GONE);
            albumLabelTv.setVisibility(View.GONE);
            artistLabelTv.setVisibility(View.GONE);

        }
        // The retriever is released only after every metadata read is done.
        releaseRetriever(mediaMetadataRetriever);
        // Duration arrives in milliseconds and is truncated to whole seconds: 185400 gives 185.
        int time = (int) (audioSec / 1000);

        getTitle_tv.setText(file.getName());
        duration_tv.setText(AppUtils.formatDuration(time));
        // Size stays in KB unless it exceeds 1024 KB. 3145728 bytes give 3072 KB, shown as "3.00
        // MB", while exactly 1048576 bytes stay "1024.00 KB".
        double fileSize = file.length() / 1024.0;
        String var = "KB";
        if (fileSize / 1024.0 > 1) {
            fileSize = fileSize / 1024;
            var = "MB";
        }
        DecimalFormat format = new DecimalFormat("0.00");
        size.setText(format.format(fileSize) + " " + var);
        folderName.setText(AppUtils.getUriFileName(configureUri));
        folderDetails.setText(configureUri.toString());
        ok.setOnClickListener(new DialogCloseClick(dialog));
        dialog.show();

    }

    /**
     * Removes entries whose path matches, so each item's path must be non-null. When the category
     * screen is visible its adapter is told: removing index 3 from ten songs notifies removal at 3
     * and a change from 3 over the nine left.
     */
    public static void removeSongFromList(ArrayList<SongItem> songs, String path) {
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).path.equals(path)) {
                songs.remove(i);
                if (categoryDetailsVisible) {
                    CategoryDetailsActivity.adapter.notifyItemRangeRemoved(i, 1);
                    CategoryDetailsActivity.adapter.notifyItemRangeChanged(i, songs.size());
                }
            }
        }
    }

    /**
     * position must be a valid index into songs. The last category and sender are saved first. The
     * player queue is then refilled from songs and trackIndex set before PlayerActivity starts, so
     * the activity finds the new queue in place.
     */
    public static void playSongList(Context context, ArrayList<SongItem> songs, int position, String categoryName, String senderName) {
        MainActivity.preferencesEditor.putString("avPlayerLastCategoryName", categoryName);
        MainActivity.preferencesEditor.putString("avPlayerLastSender", senderName);
        MainActivity.preferencesEditor.apply();
        lastPlayedPath = songs.get(position).path;
        PlayerService.allTracks.clear();
        PlayerService.allTracks.addAll(songs);
        PlayerService.trackIndex = position;
        Intent intent = new Intent(context, PlayerActivity.class);
        context.startActivity(intent);
    }

    /**
     * The cached playlist list is loaded from the database only when empty. No playlist opens the
     * create dialog with a toast, exactly one adds the song straight away without asking, and two
     * or more open mDialog with a SongListAdapter to choose from.
     */
    public static void showAddToPlaylistDialog(Context context, String path, boolean isMostListenedOrFavorite) {
        if (AppState.playlists.size() == 0) {
            AppState.playlists = MediaDatabase.getPlaylists();
        }
        if (AppState.playlists.size() == 0) {
            AppUtils.showAddNameDialog(context, "",
                    "Please enter playList",
                    context.getResources().getString(R.string.create_new_playlist),
                    true,
                    path,
                    context.getResources().getString(R.string.enter_playlist_name), false);
            Toast.makeText(context, " Please create a playlist,\n no playlist found", Toast.LENGTH_SHORT).show();
        } else if (AppState.playlists.size() == 1) {
            if (!isMostListenedOrFavorite) {
                // A false result is reported as already added; success shows no toast.
                if (!MediaDatabase.addPlaylistSong(path, AppState.playlists.get(0).name)) {
                    Toast.makeText(context, "This song has already been added to this playlist", Toast.LENGTH_LONG).show();
                }
            } else {
                // From most listened or favourites, addPlaylistSongType gets the current category
                // sender. When that sender is FavoriteSongs, the in-memory favourites also drop
                // the song.
                boolean toastShown = MediaDatabase.addPlaylistSongType(CategoryDetailsActivity.senderName, AppState.playlists.get(0).name, path);
                if (!toastShown) {
                    Toast.makeText(context, "This song has already been added to this playlist", Toast.LENGTH_LONG).show();
                    return;
                }
                if (CategoryDetailsActivity.senderName.equals("FavoriteSongs")) {
                    MusicHelper.removeFromFavorites(path);
                }
            }
        } else {
            mDialog = new Dialog(context);
            mDialog.setContentView(R.layout.dialog_show_playlist);
            mDialog.setCancelable(true);
            RecyclerView playlistRecyclerView = mDialog.findViewById(R.id.select_playlist_recyclerView);
            RecyclerView.Adapter adapter = new SongListAdapter(context, AppState.playlists, path, isMostListenedOrFavorite);
            playlistRecyclerView.setAdapter(adapter);
            // One column, making the grid a plain vertical list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
            playlistRecyclerView.setLayoutManager(gridLayoutManager);
            adapter.notifyDataSetChanged();
            mDialog.show();
        }
    }

    /**
     * image is the art cached in the database. A longer array is shown directly. Null or empty
     * triggers one extraction from the file, and the result is cached either way.
     */
    public static void loadAlbumArt(String path, Context context, ImageView albumImage, int colorBackground, byte[] image) {
        Integer folderImage = R.drawable.audio_track_48;
        // stored art of two bytes or less marks a song without embedded art
        if (image != null && image.length > 0) {
            if (image.length > 2) {
                Glide.with(context).load(image)
                        .transform(new CenterCrop(), new RoundedCorners(15)).into(albumImage);
                // Clearing the tint undoes any filter an earlier call set on the same view for the
                // default icon.
                albumImage.clearColorFilter();
                return;
            }
        } else {
            byte[] imageData = extractEmbeddedArt(path);
            if (imageData != null) {
                albumImage.clearColorFilter();
                Glide.with(context).load(imageData)
                        .transform(new CenterCrop(), new RoundedCorners(15)).into(albumImage);
                // Found art is cached so later calls skip extraction.
                MediaDatabase.updateSongImage(path, imageData);
                return;
            } else {
                // A two-byte array is cached as the no-art marker, so the next call goes straight
                // to the default icon.
                MediaDatabase.updateSongImage(path, new byte[2]);
            }
        }
        Glide.with(context).load(folderImage).dontTransform().into(albumImage);
        // SRC_IN paints the opaque parts of the default icon in colorBackground.
        albumImage.setColorFilter(colorBackground, PorterDuff.Mode.SRC_IN);
    }

    /**
     * duration2 holds milliseconds and must parse as a number when non-null. Null input or a
     * formatted "0:00" hides the view with INVISIBLE, which keeps its layout space.
     */
    public static void setDurationText(TextView duration, String duration2) {
        if (duration2 != null) {
            float audioSec = Float.parseFloat(duration2);
            int time = (int) (audioSec / 1000);
            String songUri = AppUtils.formatDuration(time);
            if (!songUri.equals("0:00")) {
                duration.setText(songUri);
                duration.setVisibility(View.VISIBLE);
                return;
            }
        }
        duration.setVisibility(View.INVISIBLE);
    }

    public static void openRingtoneCutter(Context context, String path, String title, String artist) {
        Intent intent = new Intent(context, RingToneCuttingActivity.class);
        intent.putExtra("FILE_PATH", path);
        intent.putExtra("getTitle", title);
        context.startActivity(intent);
        // Playback is paused after the cutter is started, only when a player exists and is
        // playing.
        if (PlayerService.mediaPlayer != null && PlayerService.mediaPlayer.isPlaying()) {
            PlayerService.mediaPlayer.pause();
        }
    }

    public static boolean hasPendingPrefs = false;
    public static String pendingSenderName;
    public static String pendingCategoryName;
    public static String pendingCategoryPath;

    /**
     * Writes the values saved by setPendingPrefs to the given editor and recreates the category
     * screen. This happens at most once per setPendingPrefs call because the flag is cleared
     * first. CategoryDetailsActivity.activity must be set whenever the flag is true.
     */
    public static void applyPendingPrefs(SharedPreferences.Editor editor) {
        if (hasPendingPrefs) {
            hasPendingPrefs = false;
            editor.putString("categoryName", pendingCategoryName);
            editor.putString("avPlayerCategoryPath", pendingCategoryPath);
            editor.putString("SenderName", pendingSenderName);
            editor.apply();
            CategoryDetailsActivity.activity.recreate();
        }
    }

    /**
     * Records the values only while categoryDetailsVisible is true; otherwise the call is dropped.
     */
    public static void setPendingPrefs(String senderName, String categoryName, String categoryPath) {
        if (categoryDetailsVisible) {
            pendingSenderName = senderName;
            pendingCategoryName = categoryName;
            pendingCategoryPath = categoryPath;
            hasPendingPrefs = true;
        }
    }

    /**
     * Gates setPendingPrefs and the adapter notifications in removeSongFromList.
     */
    public static boolean categoryDetailsVisible = false;

    /**
     * Only the in-memory favourites list changes here.
     */
    public static void removeFromFavorites(String path) {
        for (int i = 0; i < AppState.pathList.size(); i++) {
            if (AppState.pathList.get(i).equals(path)) {
                AppState.pathList.remove(i);
            }
        }
    }

    /**
     * image must be non-null; it is decoded to a Bitmap and shown with the same crop and rounded
     * corners as loadAlbumArt.
     */
    public static void loadBitmapArt(byte[] image, Context context, ImageView albumImage) {
        Bitmap objectBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        Glide.with(context).load(objectBitmap)
                .transform(new CenterCrop(), new RoundedCorners(15)).into(albumImage);
    }

    public static byte[] extractEmbeddedArt(String path) {
        byte[] art;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
        } catch (RuntimeException ex) {
            // a failure to set the source is ignored
        }
        // Returns null when no embedded picture is found, which loadAlbumArt turns into its no-art
        // marker.
        art = retriever.getEmbeddedPicture();
        releaseRetriever(retriever);
        return art;
    }

    /** Releases a retriever whose data has been read; a failure to release is only printed. */
    public static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setupSongMenu(PopupMenu menuBuilder, Menu menu, Context context, final View songView, final String path,
                                     final String recentCategory, final String senderFolderName,
                                     final String categoryName, final String senderName, final String categoryPath) {
        // A null menu skips the header styling but still gets the click listener.
        if (menu != null) {
            SubMenu goTo = menu.findItem(R.id.go_to).getSubMenu();
            SpannableString spanString = new SpannableString(menu.findItem(R.id.go_to).getTitle());
            // Each of the four submenu headers gets its parent item's title, spanned over its full
            // length in the theme's textDark colour.
            spanString.setSpan(new ForegroundColorSpan(AppUtils.getThemeColor(context, new int[]{R.attr.textDark})), 0, spanString.length(), 0);
            goTo.setHeaderTitle(spanString);

            SubMenu addTo = menu.findItem(R.id.add_to).getSubMenu();
            SpannableString spanString2 = new SpannableString(menu.findItem(R.id.add_to).getTitle());
            spanString2.setSpan(new ForegroundColorSpan(AppUtils.getThemeColor(context, new int[]{R.attr.textDark})), 0, spanString2.length(), 0);
            addTo.setHeaderTitle(spanString2);

            SubMenu moveTo = menu.findItem(R.id.move_to).getSubMenu();
            SpannableString spanString3 = new SpannableString(menu.findItem(R.id.move_to).getTitle());
            spanString3.setSpan(new ForegroundColorSpan(AppUtils.getThemeColor(context, new int[]{R.attr.textDark})), 0, spanString3.length(), 0);
            moveTo.setHeaderTitle(spanString3);

            SubMenu removeFrom = menu.findItem(R.id.remove_from).getSubMenu();
            SpannableString spanString4 = new SpannableString(menu.findItem(R.id.remove_from).getTitle());
            spanString4.setSpan(new ForegroundColorSpan(AppUtils.getThemeColor(context, new int[]{R.attr.textDark})), 0, spanString4.length(), 0);
            removeFrom.setHeaderTitle(spanString4);
        }
        // One MediaItemMenuListener handles every item, carrying all the song and category context
        // it was given.
        MediaItemMenuListener m = new MediaItemMenuListener(context, path, categoryPath, songView, recentCategory, senderFolderName, categoryName, senderName);
        menuBuilder.setOnMenuItemClickListener(m);
    }

    /**
     * Writes the same three keys as applyPendingPrefs, applied before CategoryDetailsActivity is
     * started.
     */
    public static void openCategory(String senderName, String categoryName, String categoryPath, Context context) {
        MainActivity.preferencesEditor.putString("categoryName", categoryName);
        MainActivity.preferencesEditor.putString("avPlayerCategoryPath", categoryPath);
        MainActivity.preferencesEditor.putString("SenderName", senderName);
        MainActivity.preferencesEditor.apply();
        Intent intent = new Intent(context, CategoryDetailsActivity.class);
        context.startActivity(intent);
    }


}
