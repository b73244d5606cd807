// Stand-in for androidx.appcompat.widget.SearchView, written for this app; not the library's code.
package androidx.appcompat.widget;

import android.content.Context;

/**
 * The platform SearchView under the AndroidX name; usable as a menu action view
 * (android:actionViewClass). Hands every text change and submit to its OnQueryTextListener.
 */
public class SearchView extends android.widget.SearchView {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /**
     * This is the only constructor in this stub; AndroidX also has AttributeSet constructors, so a
     * layout file can't inflate this stub.
     */
    public SearchView(Context context) {
        super(context);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        super.setOnQueryTextListener(listener == null ? null
                : new android.widget.SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return listener.onQueryTextSubmit(query);
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        return listener.onQueryTextChange(newText);
                    }
                });
    }
}
