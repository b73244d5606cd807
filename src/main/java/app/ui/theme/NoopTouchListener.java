/*
 * Single shared instance that returns true from onTouch. The view it is set on therefore never
 * runs its own onTouchEvent, which is where View handles clicks.
 */
package app.ui.theme;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.valvivo.av_players.ui.Setting.Theme.ChangeThemeActivity;

public final class NoopTouchListener implements View.OnTouchListener {

    public static final NoopTouchListener instance = new NoopTouchListener();

    // Consumes every touch.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Activity activity = ChangeThemeActivity.hostActivity;
        return true;
    }
}
