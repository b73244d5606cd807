/*
 * Renders a preview song list styled with the theme colors held as statics on ChangeThemeActivity.
 * Text and icon colors are set once, when a holder is created. Binding fills the title, the
 * artist, the duration and the album art. The art is the byte array MusicHelper.extractEmbeddedArt
 * returns for the song's path. When that is null, a placeholder icon is drawn on a tinted card
 * instead.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.MusicHelper;
import app.audio.listeners.SongItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.valvivo.av_players.R;
import com.valvivo.av_players.ui.Setting.Theme.ChangeThemeActivity;

import java.util.ArrayList;

public class SongsAdapter extends RecyclerView.Adapter<SongsAdapter.SongsViewHolder> {

    public final Context context;
    public ArrayList<SongItem> songs;

    public SongsAdapter(Context context, ArrayList<SongItem> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public SongsAdapter.SongsViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_dummy_songs, parent, false);
        return new SongsAdapter.SongsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SongsViewHolder holder, int position) {
        holder.titleText.setText(songs.get(position).title);
        holder.artistText.setText(songs.get(position).artist);

        // Delegates the duration text to MusicHelper, passing the song's folder field.
        MusicHelper.setDurationText(holder.durationText, songs.get(position).folder);

        byte[] data = MusicHelper.extractEmbeddedArt(songs.get(position).path);

        if (data != null) {
            // Clears any tint the placeholder branch left when this holder was last bound to a
            // song without art.
            holder.albumArt.clearColorFilter();

            Glide.with(context)
                    .load(data)
                    .transform(new CenterCrop(), new RoundedCorners(15))
                    .into(holder.albumArt);
        } else {
            Glide.with(context)
                    .load(R.drawable.audio_track_48)
                    .into(holder.albumArt);

            // The card background is tinted with the primary dark color and the icon with the
            // accent. SRC_IN keeps the icon's shape and replaces only its color.
            Drawable drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.songs_card_view));
            drawable.setTint(ChangeThemeActivity.primaryDarkColor);
            holder.albumArt.setBackground(drawable);
            holder.albumArt.setColorFilter(ChangeThemeActivity.accentColor, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public static class SongsViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, artistText, durationText, colorText;
        public ConstraintLayout layout;
        public ImageView menuImage, albumArt;

        public SongsViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.songs_name);
            // Theme colors are applied only here, at creation. Binding never resets them, so a
            // holder keeps whatever colors were current when it was made.
            titleText.setTextColor(ChangeThemeActivity.textDarkColor);

            artistText = view.findViewById(R.id.artist_name);
            artistText.setTextColor(ChangeThemeActivity.textMediumColor);

            durationText = view.findViewById(R.id.songs_duration);
            durationText.setTextColor(ChangeThemeActivity.textMediumColor);

            colorText = view.findViewById(R.id.colorTV);
            colorText.setTextColor(ChangeThemeActivity.accentColor);

            menuImage = view.findViewById(R.id.menu_img);
            // SRC_IN recolors the menu icon's opaque pixels with the medium text color.
            menuImage.setColorFilter(ChangeThemeActivity.textMediumColor, PorterDuff.Mode.SRC_IN);

            layout = view.findViewById(R.id.relative_layout);
            layout.setBackgroundColor(ChangeThemeActivity.accentColor);

            albumArt = view.findViewById(R.id.album_image);
        }
    }
}
