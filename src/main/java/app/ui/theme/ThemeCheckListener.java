/*
 * The constructor takes the theme activity but stores nothing. The checkbox state is read only
 * when ThemeApplyListener saves the theme.
 */
package app.ui.theme;

import android.widget.CompoundButton;

import com.valvivo.av_players.ui.Setting.Theme.ChangeThemeActivity;

public class ThemeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public ThemeCheckListener(ChangeThemeActivity activity) {
    }

    // Checked changes are ignored.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
