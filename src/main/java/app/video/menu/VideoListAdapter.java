/*
 * Binds PlaylistEntry videos to rows showing title, played and total time, a progress bar and a
 * thumbnail loaded through Glide. Row taps go to VideoPlayClickListener and the overflow button to
 * VideoMenuClickListener; both hold this adapter and the row position. formatDuration turns whole
 * seconds into the displayed time text.
 */
package app.video.menu;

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

public class VideoListAdapter extends RecyclerView.Adapter{

    public final Context context;
    /**
     * Shared by reference with the listeners; VideoPlayClickListener passes the whole list on to
     * VideoLauncher.
     */
    public ArrayList<PlaylistEntry> videos;
    /**
     * Read by VideoMenuClickListener, which hides one menu item when this is the empty string; it
     * must not be null there.
     */
    public String folderPath;

    public VideoListAdapter(Context context, ArrayList<PlaylistEntry> videos, String pathName){
        this.context =context;
        this.videos = videos;
        this.folderPath = pathName;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_videos, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * duration and playedDuration must be integer strings in milliseconds, or parseInt throws;
     * both are shown and drawn in whole seconds, e.g. "125000" gives 125 and "2:05". The listeners
     * keep this bind-time position.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ((VideoViewHolder)holder).titleName.setText(videos.get(position).name);
        ((VideoViewHolder)holder).totalDuration.setText(formatDuration(Integer.parseInt
                (videos.get(position).duration)/1000));
        ((VideoViewHolder)holder).playDuration.setText(formatDuration(Integer.parseInt
                (videos.get(position).playedDuration)/1000));
        ((VideoViewHolder)holder).progressBar.setMax(Integer.parseInt(videos.get(position).duration)/1000);
        ((VideoViewHolder)holder).progressBar.setProgress(Integer.parseInt(videos.get(position).playedDuration)/1000);

        ((VideoViewHolder)holder).menuButton.setOnClickListener(new VideoMenuClickListener(VideoListAdapter.this,
                position, ((VideoViewHolder) holder)));

        // The thumbnail source is the video file itself, given to Glide as a file Uri; the model
        // is set on the builder directly, and a 10% thumbnail loads first with no transform.
        Uri uri = Uri.fromFile(new File(videos.get(position).filePath));
        if (uri != null) {
            RequestBuilder requestBuilder = Glide.with(context).asDrawable();
            requestBuilder.model = uri;
            requestBuilder.isModelSet = true;
            requestBuilder.thumbnail(0.1f);
            requestBuilder.into(((VideoViewHolder) holder).thumbnail);
        }
        ((VideoViewHolder)holder).itemView.setOnClickListener(new VideoPlayClickListener(VideoListAdapter.this, position));

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, menuButton;
        public TextView titleName, totalDuration, playDuration;
        public ProgressBar progressBar;


        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail_img);
            menuButton = itemView.findViewById(R.id.menu_more_img);
            titleName = itemView.findViewById(R.id.title_name_tv);
            totalDuration = itemView.findViewById(R.id.total_duration);
            playDuration = itemView.findViewById(R.id.play_duration);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    // Formats a number of seconds as m:ss, or h:mm:ss from one hour on
    public static String formatDuration(int totalSec){
        String hourString, minuteString, secondString;
        int t = totalSec;
        // Splits the seconds into the remainder s and whole minutes t; for example, 3725 gives s =
        // 5 and t = 62.
        int s = t % 60;
        t = t / 60;
        // From 60 minutes on, hours are split off and the leftover minutes (0 to 59) are
        // zero-padded: 62 gives h = 1 and "02".
        if(t >= 60){
            int h = t / 60;
            hourString = String.valueOf(h);
            t = t - (h * 60);
            if (String.valueOf(t).length() == 1) {
                minuteString = Helpers.concatStrInt("0",t);
            }
            else {
                minuteString = String.valueOf(t);
            }
        }
        else {
            // Below an hour, the marker "0" selects the short form later and minutes stay
            // unpadded, e.g. 605 seconds gives "10:05".
            hourString = "0";
            minuteString = String.valueOf(t);
        }
        // Seconds 0 to 9 have one digit and get a leading zero, so 5 becomes "05".
        if (String.valueOf(s).length() == 1) {
            secondString = Helpers.concatStrInt("0",s);
        }
        else {
            secondString = String.valueOf(s);
        }
        String shortFormat = Helpers.concatStrStrStr(minuteString, ":", secondString);
        String longFormat = hourString + ":" + minuteString + ":" + secondString;
        // Both forms are built. hourString is "0" only in the under-an-hour branch, since h is at
        // least 1 otherwise. 3725 returns "1:02:05" and 59 returns "0:59".
        if (hourString.equals("0")) {
            return shortFormat;
        }
        else {
            return longFormat;
        }
    }
}
