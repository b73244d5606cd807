/*
 * Binds a list of FolderInfo entries to folder rows in a RecyclerView, showing name, video count,
 * a watch-progress bar and a thumbnail. The list is held in a static field, and the click
 * listeners each row gets read that same list by row position. Building a new adapter therefore
 * replaces the list every listener sees. Thumbnails come from the folder's thumbnail file through
 * Glide unless that path is in MediaScanner.privateVideoFiles, which is filled when the first row
 * is created.
 */
package app.video.folder;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.ui.MediaScanner;
import app.media.database.MediaDatabase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;

import com.valvivo.av_players.R;

import java.io.File;
import java.util.ArrayList;

public class FolderListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Static, and overwritten by each constructor call; FolderOpenListener and FolderMenuListener
     * index into it with the bind-time position.
     */
    public static ArrayList<FolderInfo> folders;
    /**
     * Holds the last row view inflated; each new row replaces it.
     */
    public View itemView;

    public FolderListAdapter(Context context, ArrayList<FolderInfo> folders) {
        this.context = context;
        FolderListAdapter.folders = folders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fills the shared private-video list from the database when it is empty, before any row
        // is bound, so the thumbnail check in onBindViewHolder has data. An empty database result
        // leaves it empty, and the query repeats for the next row created.
        if (MediaScanner.privateVideoFiles.size() == 0) {
            MediaScanner.privateVideoFiles = MediaDatabase.getPrivateVideos();
        }
        itemView = LayoutInflater.from(context).inflate(R.layout.item_video_folder, parent, false);
        return new FolderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((FolderViewHolder)holder).folderName.setText(folders.get(position).name);
        ((FolderViewHolder)holder).progressBar.setMax(folders.get(position).totalDuration);
        ((FolderViewHolder)holder).progressBar.setProgress(folders.get(position).playDuration);

        Uri thum;
        // Folders whose thumbnail path is in privateVideoFiles get the card_view drawable instead of an
        // image loaded from that file.
        if (!MediaScanner.privateVideoFiles.contains(folders.get(position).thumbnailPath)
                && (thum = Uri.fromFile(new File(folders.get(position).thumbnailPath))) != null) {
            // Builds the request by setting the model on the builder directly, then applies
            // fit-center downsampling and transform and loads a 10% size thumbnail first.
            RequestBuilder requestBuilder = Glide.with(context).asDrawable();
            requestBuilder.model = thum;
            requestBuilder.isModelSet = true;
            BaseRequestOptions options = requestBuilder.transform(DownsampleStrategy.FIT_CENTER, new FitCenter());
            options.isScaleOnlyOrNoTransform = true;
            RequestBuilder thumbnailRequest = (RequestBuilder) options;
            thumbnailRequest.thumbnail(0.1f);
            thumbnailRequest.into(((FolderViewHolder)holder).thumbnail);
        }
        else {
            Glide.with(context).load(R.drawable.card_view).dontTransform().into(((FolderViewHolder)holder).thumbnail);
        }
        ((FolderViewHolder)holder).folderSize.setText(folders.get(position).videoCount + " Video");
        ((FolderViewHolder)holder).itemView.setOnClickListener(new FolderOpenListener(FolderListAdapter.this, ((FolderViewHolder) holder), position));
        ((FolderViewHolder)holder).menuButton.setOnClickListener(new FolderMenuListener(FolderListAdapter.this, position));

    }

    @Override
    public int getItemCount() {
        // Reads the static list, so the count is that of whichever list the latest adapter was
        // built with.
        return folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder{
        public TextView folderName, folderSize;
        public ImageView thumbnail, menuButton;
        public ProgressBar progressBar;

        public FolderViewHolder(View itemView) {
            super(itemView);
            folderName = itemView.findViewById(R.id.folder_name_tv);
            folderSize = itemView.findViewById(R.id.folder_size_tv);
            thumbnail = itemView.findViewById(R.id.thumbnail_img);
            menuButton = itemView.findViewById(R.id.menu);
            progressBar = itemView.findViewById(R.id.progressBar);

        }
    }
}
