/*
 * Binds recent-playback entries to small cards showing name, total and played time, a progress bar
 * and a Glide thumbnail. Each bound row gets a FolderItemClickListener that carries the adapter
 * and the row position, so a tap opens the adapter's list at that entry. formatDuration turns
 * seconds into "m:ss" or "h:mm:ss" and is static, so other code can call it without an adapter.
 */
package app.video.ui.handlers;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.video.PlaylistEntry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.valvivo.av_players.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Horizontal strip of recent videos: duration and playedDuration hold total and played milliseconds
 * as strings.
 */
public class MiniVideoAdapter extends RecyclerView.Adapter<MiniVideoAdapter.MiniVideoViewHolder> {

    /**
     * Used both for inflating rows and by FolderItemClickListener to launch playback.
     */
    public final Context context;
    /**
     * Read by FolderItemClickListener at click time, so replacing this list changes what a row tap
     * opens.
     */
    public ArrayList<PlaylistEntry> videoFiles;

    public MiniVideoAdapter(Context context, ArrayList<PlaylistEntry> videoFiles) {
        this.context = context;
        this.videoFiles = videoFiles;
    }

    @Override
    public MiniVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mini_video_layout, parent, false);
        return new MiniVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MiniVideoViewHolder holder, int position) {

        holder.nameText.setText(videoFiles.get(position).name);
        // duration and playedDuration must be integer strings, because parseInt throws on anything
        // else, including null or empty.
        int totalSeconds = Integer.parseInt(videoFiles.get(position).duration) / 1000;
        holder.totalDurationText.setText(formatDuration(totalSeconds));
        int playedSeconds = Integer.parseInt(videoFiles.get(position).playedDuration) / 1000;
        holder.playDurationText.setText(formatDuration(playedSeconds));
        // The bar works in whole seconds, the same unit as the text. For example, 90500 ms total
        // and 45200 ms played give max 90 and progress 45.
        holder.progressBar.setMax(Integer.parseInt(videoFiles.get(position).duration) / 1000);
        holder.progressBar.setProgress(Integer.parseInt(videoFiles.get(position).playedDuration) / 1000);

        // Makes the menu icon clickable, but the click has no action.
        holder.menuButton.setOnClickListener(NoOpClickListener.INSTANCE);

        Uri uri = Uri.fromFile(new File(videoFiles.get(position).filePath));

        if (uri != null) {
            // The file URI is written straight into the builder's model fields. isModelSet marks
            // the source as given, and thumbnail(0.1f) asks Glide for a tenth-size preview while
            // the full frame loads.
            RequestBuilder requestBuilder = Glide.with(context).asDrawable();
            requestBuilder.model = uri;
            requestBuilder.isModelSet = true;
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(holder.thumbnail);
        }

        // A new listener is made on every bind, so a recycled row always opens the position it was
        // last bound to.
        holder.itemView.setOnClickListener(new FolderItemClickListener(this, position));
    }

    /**
     * Gives "m:ss" for short times and "h:mm:ss" once minutes pass 60. Minutes are zero-padded
     * only in the hour form.
     */
    public static String formatDuration(int totalSeconds) {
        String hoursStr;
        String minutesStr;
        String secondsStr;

        int remainingSeconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        // Exactly 60 minutes stays in the minutes field. 3630 s gives "60:30", while 3725 s gives
        // 62 minutes, hence hours 1, minutes "02", seconds "05" and "1:02:05".
        if (minutes > 60) {
            int hours = minutes / 60;
            hoursStr = String.valueOf(hours);
            minutes -= 60 * hours;
            minutesStr = String.valueOf(minutes).length() == 1 ? "0" + minutes : String.valueOf(minutes);
        } else {
            // With hours set to "0", the return below picks the short form. For example, 125 s
            // gives "2:05".
            hoursStr = "0";
            minutesStr = String.valueOf(minutes);
        }
        // Seconds are always padded to two digits, so 5 s becomes "05".
        secondsStr = String.valueOf(remainingSeconds).length() == 1 ? "0" + remainingSeconds : String.valueOf(remainingSeconds);

        String minSec = minutesStr + ":" + secondsStr;
        String fullTime = hoursStr + ":" + minutesStr + ":" + secondsStr;

        return hoursStr.equals("0") ? minSec : fullTime;
    }

    @Override
    public int getItemCount() {
        return videoFiles.size();
    }

    /**
     * Holds the row views once per inflated layout, so binding does no view lookups.
     */
    public static class MiniVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, menuButton;
        public TextView nameText;
        public TextView totalDurationText;
        public TextView playDurationText;
        public ProgressBar progressBar;

        public MiniVideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail_img);
            menuButton = itemView.findViewById(R.id.menu_more_img);
            nameText = itemView.findViewById(R.id.name_tv);
            totalDurationText = itemView.findViewById(R.id.total_duration);
            playDurationText = itemView.findViewById(R.id.play_duration);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
