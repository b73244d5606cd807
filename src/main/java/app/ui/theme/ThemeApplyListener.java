package app.ui.theme;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valvivo.av_players.MainActivity;
import com.valvivo.av_players.ui.Setting.Theme.ChangeThemeActivity;

public final class ThemeApplyListener implements View.OnClickListener {

    public final ChangeThemeActivity activity;

    public ThemeApplyListener(ChangeThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Stores the palette index chosen by ThemeColorClickListener and the theme type switch.
        // apply() writes in the background.
        activity.editor.putInt("avPlayersTheme", ChangeThemeActivity.themeColor);
        activity.editor.putBoolean("avPlayersThemeType", ChangeThemeActivity.themeTypeSwitch.isChecked());
        activity.editor.apply();
        // Recreating a live main activity makes it pick up the new theme. Without one, a fresh
        // main activity is started.
        Activity mainActivity = MainActivity.instance;
        if (mainActivity != null) {
            mainActivity.recreate();
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
        Toast.makeText(ChangeThemeActivity.instance, "Successfully", Toast.LENGTH_SHORT).show();
    }
}
