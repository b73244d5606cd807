/*
 * Binds a list of PlaylistEntry objects to compact rows with a title, total and played time, a
 * progress bar and a Glide thumbnail taken from the video file. onCreateViewHolder inflates
 * item_mini_video_layout and onBindViewHolder fills it. Tapping a row hands the adapter's list and
 * that position to MiniVideoItemClickListener, while the overflow button gets the shared
 * NoOpClickListener, so tapping it does nothing here.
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

public  class MiniVideoAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The constructor keeps this reference as given, and click listeners read this same list when
     * a row is tapped, so changing it changes what they open.
     */
    public ArrayList<PlaylistEntry> videos;


    public static class MiniVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView menuButton;
        public TextView titleView;
        public TextView totalDurationView;
        public TextView playDurationView;
        public ProgressBar progressBar;

        public MiniVideoViewHolder(View itemView) {
            super(itemView);


            thumbnail = itemView.findViewById(R.id.thumbnail_img);
            menuButton = itemView.findViewById(R.id.menu_more_img);
            titleView = itemView.findViewById(R.id.name_tv);
            totalDurationView = itemView.findViewById(R.id.total_duration);
            playDurationView = itemView.findViewById(R.id.play_duration);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public MiniVideoAdapter(Context context, ArrayList<PlaylistEntry> videos) {
        this.context = context;
        this.videos = videos;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mini_video_layout, parent, false);
        return new MiniVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MiniVideoViewHolder videoViewHolder = (MiniVideoViewHolder) holder;
        videoViewHolder.titleView.setText(videos.get(position).name);
        // duration and playedDuration are millisecond counts stored as strings. parseInt throws
        // NumberFormatException on anything non-numeric, and integer division truncates, e.g.
        // 59999 ms shows "0:59".
        videoViewHolder.totalDurationView.setText(formatDuration(Integer.parseInt(videos.get(position).duration) / 1000));
        videoViewHolder.playDurationView.setText(formatDuration(Integer.parseInt(videos.get(position).playedDuration) / 1000));
        // The bar counts whole seconds with the same /1000 truncation as the labels, e.g. duration
        // "90500" and playedDuration "45000" give max 90 and progress 45.
        videoViewHolder.progressBar.setMax(Integer.parseInt(videos.get(position).duration) / 1000);
        videoViewHolder.progressBar.setProgress(Integer.parseInt(videos.get(position).playedDuration) / 1000);

        videoViewHolder.menuButton.setOnClickListener(NoOpClickListener.NO_OP);
        Uri videoUri = Uri.fromFile(new File(videos.get(position).filePath));
        if (videoUri != null) {
            RequestBuilder requestBuilder = Glide.with(context)
                    .asDrawable();
            // The model and its flag are assigned directly instead of through a load call, so the
            // request targets the file URI built above.
            requestBuilder.model = videoUri;
            requestBuilder.isModelSet = true;
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(videoViewHolder.thumbnail);
        }
        // The position is fixed when the row is bound, and a row rebound for another position gets
        // a new listener.
        videoViewHolder.itemView.setOnClickListener(new MiniVideoItemClickListener(this, position));
    }


    // Formats seconds as m:ss, or h:mm:ss when the minutes exceed 60.
    public static String formatDuration(int totalSeconds) {
        // Example: 3725 gives seconds 5 and minutes 62; since 62 > 60, hr becomes "1", minutes 2
        // is padded to "02", and the result is "1:02:05". Exactly 3600 gives minutes 60, which
        // takes the else branch and returns "60:00", not "1:00:00".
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
        // A single-digit seconds value is padded, e.g. 7 becomes "07". Minutes are padded only in
        // the hour branch, so 125 returns "2:05".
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
