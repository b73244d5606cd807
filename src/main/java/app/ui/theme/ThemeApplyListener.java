/*
 * Saves the chosen theme index and the checkbox state. It then recreates or starts the main screen
 * and closes the theme screen.
 */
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
        activity.preferencesEditor.putInt("avPlayersTheme", ChangeThemeActivity.themeIndex);
        activity.preferencesEditor.putBoolean("avPlayersThemeType", ChangeThemeActivity.themeCheckBox.isChecked());
        // apply() updates the in-memory preferences at once and writes to disk later, so the
        // recreated main activity reads the new values.
        activity.preferencesEditor.apply();
        Activity mainActivity = MainActivity.currentActivity;
        if (mainActivity != null) {
            mainActivity.recreate();
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
        // The toast uses the static hostActivity as its context, not this finishing activity.
        Toast.makeText(ChangeThemeActivity.hostActivity, "Successfully", Toast.LENGTH_SHORT).show();
    }
}
