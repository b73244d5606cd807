/*
 * Binds PlaylistEntry objects to full-size video rows showing the title, total and played time, a
 * progress bar and a Glide thumbnail of the file. Each bind attaches two listeners that capture
 * this adapter and the row's position. VideoItemClickListener opens the video on a row tap, and
 * VideoMenuClickListener shows the overflow popup, whose item listener in turn reads filePath from
 * the same list.
 */
package app.video.list;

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
import app.util.Helpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.valvivo.av_players.R;

import java.io.File;
import java.util.ArrayList;

public  class VideoAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Listeners read this list at click time, not bind time, so later changes to it decide which
     * entry a stored position refers to.
     */
    public ArrayList<PlaylistEntry> videos;


    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView menuButton;
        public TextView titleView;
        public TextView totalDurationView;
        public TextView playDurationView;
        public ProgressBar progressBar;

        public VideoViewHolder(View itemView) {
            super(itemView);


            thumbnail = itemView.findViewById(R.id.thumbnail_img);
            menuButton = itemView.findViewById(R.id.menu_more_img);
            titleView = itemView.findViewById(R.id.title_name_tv);
            totalDurationView = itemView.findViewById(R.id.total_duration);
            playDurationView = itemView.findViewById(R.id.play_duration);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public VideoAdapter(Context context, ArrayList<PlaylistEntry> videos) {
        this.context = context;
        this.videos = videos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_videos, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        videoViewHolder.titleView.setText(videos.get(position).name);
        // duration and playedDuration hold millisecond counts as decimal strings. A non-numeric one
        // throws NumberFormatException during binding. Integer division drops the remainder, so
        // 125999 ms shows as 2:05.
        videoViewHolder.totalDurationView.setText(formatDuration(Integer.parseInt(videos.get(position).duration) / 1000));
        videoViewHolder.playDurationView.setText(formatDuration(Integer.parseInt(videos.get(position).playedDuration) / 1000));
        // Max and progress are whole seconds, e.g. "600000" and "150000" ms set max 600 and
        // progress 150, a quarter full.
        videoViewHolder.progressBar.setMax(Integer.parseInt(videos.get(position).duration) / 1000);
        videoViewHolder.progressBar.setProgress(Integer.parseInt(videos.get(position).playedDuration) / 1000);

        videoViewHolder.menuButton.setOnClickListener(new VideoMenuClickListener(this, position));
        Uri videoUri = Uri.fromFile(new File(videos.get(position).filePath));
        if (videoUri != null) {
            RequestBuilder requestBuilder = Glide.with(context)
                    .asDrawable();
            // Setting the model fields directly points the request at the file URI built above.
            requestBuilder.model = videoUri;
            requestBuilder.isModelSet = true;
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(videoViewHolder.thumbnail);
        }
        videoViewHolder.itemView.setOnClickListener(new VideoItemClickListener(this, position));
    }


    // Formats seconds as m:ss, or h:mm:ss when the minutes exceed 60.
    public static String formatDuration(int totalSeconds) {
        // Example: 7322 gives seconds 2 and minutes 122, so hr is "2", the remaining 2 minutes
        // become "02", and the result is "2:02:02". 3660 has 61 minutes and yields "1:01:00",
        // while 3600 has exactly 60, stays in the else branch and yields "60:00".
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;

        String hr = "0";
        String min = "";
        String sec = "";

        if (minutes > 60) {
            hr = String.valueOf(minutes / 60);
            minutes = minutes - Integer.parseInt(hr) * 60;
            if (String.valueOf(minutes).length() == 1)
                min = Helpers.concatStrInt("0", minutes);
            else min = String.valueOf(minutes);

        } else {
            min = String.valueOf(minutes);
        }
        // A single-digit seconds value is padded, e.g. 9 becomes "09". In the else branch minutes
        // stay unpadded, giving "5:09" for 309.
        if (String.valueOf(seconds).length() == 1)
            sec = Helpers.concatStrInt("0", seconds);
        else sec = String.valueOf(seconds);


        String time = Helpers.concatStrStrStr(min, ":", sec);
        String finalTime = hr + ":" + min + ":" + sec;
        return hr.equals("0") ? time : finalTime;

    }


    @Override
    public int getItemCount() {
        return videos.size();
    }
}
