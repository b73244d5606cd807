/*
 * Shows folder entries in a RecyclerView, one row per FolderItem, each row with a native ad slot,
 * the folder name and a menu icon. Binding a row attaches a FolderClickListener to the whole row
 * and a FolderMenuClickListener to the menu icon. Both hold this adapter and the row position. The
 * item list sits in a static field, so every listener reads names and paths from whichever list
 * the most recently constructed adapter was given.
 */
package app.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.nativetemplate.NativeAdManager;

import com.valvivo.av_players.R;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    public final Context context;
    /**
     * Static, and replaced by each constructor call; the click listeners index into it by
     * position, so it has to stay in step with the list this adapter displays.
     */
    public static ArrayList<FolderItem> folders;

    public FolderAdapter(Context context, ArrayList<FolderItem> arrayList) {
        this.context = context;
        folders = arrayList;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_category_name, viewGroup, false);

        return new FolderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder folderViewHolder, int i) {
        String valueOf = String.valueOf(i);
        // The position, as text, is passed with the row's ad views and the fixed screen tag; for
        // position 3 the string is "3".
        NativeAdManager.loadNativeAd(this.context, folderViewHolder.templateView, folderViewHolder.cardView, valueOf, "FolderFragment");
        folderViewHolder.nameText.setText(folders.get(i).name);
        // The listeners capture the bound position, so inserting or removing items without
        // rebinding makes a later click read a different entry.
        folderViewHolder.itemView.setOnClickListener(new FolderClickListener(this, i));
        folderViewHolder.menuImage.setOnClickListener(new FolderMenuClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView nameText;
        public ImageView folderImage;
        public ImageView menuImage;
        public TemplateView templateView;

        public FolderViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.category_name_tv);
            this.folderImage = view.findViewById(R.id.category_image);
            this.menuImage = view.findViewById(R.id.category_menu_img);
            this.menuImage.setImageResource(R.drawable.more);
            this.folderImage.setImageResource(R.drawable.folder);
            this.folderImage.setPadding(5, 5, 5, 5);
            this.templateView = view.findViewById(R.id.my_template);
            this.cardView = view.findViewById(R.id.cardView);
        }
    }
}
