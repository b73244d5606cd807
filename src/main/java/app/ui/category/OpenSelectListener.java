/*
 * Opens SelectActivity for the current category. It copies the static senderName and categoryName
 * from CategoryDetailsActivity into shared preferences under selectSenderName and
 * selectCategoryName. It then starts the activity from CategoryDetailsActivity.activity.
 */
package app.ui.category;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.ui.Audio.CategoryDetails.CategoryDetailsActivity;
import com.valvivo.av_players.ui.Audio.SelectActivity.SelectActivity;

public final class OpenSelectListener implements View.OnClickListener {
    public static final OpenSelectListener INSTANCE = new OpenSelectListener();

    @Override
    public final void onClick(View view) {
        String str = CategoryDetailsActivity.senderName;
        String str2 = CategoryDetailsActivity.categoryName;
        Context context = CategoryDetailsActivity.activity;
        
        MainActivity.preferencesEditor.putString("selectCategoryName", str2);
        MainActivity.preferencesEditor.putString("selectSenderName", str);
        // apply() runs before startActivity, so both values are already in the in-memory
        // preferences for any read that follows.
        MainActivity.preferencesEditor.apply();
        
        context.startActivity(new Intent(context, SelectActivity.class));
    }
}
