package app.ui.auth;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import c.e.b.c.j.d_2;
import c.e.b.c.j.h;

/**
 * Callback for the user-data write started by SignUpResultListener. Only this path, or the close
 * button, reaches finishSignUp.
 */
public final  class UserDataSaveListener implements d_2 {

    public final SignUpFragment signUpFragment;

    public UserDataSaveListener(SignUpFragment signUpFragment) {
        this.signUpFragment = signUpFragment;
    }

    @Override
    public final void a(h task) {
        SignUpFragment signUpFragment = this.signUpFragment;
        if (task.l()) {
            signUpFragment.finishSignUp();
            return;
        }
        // Failure restores the form exactly as SignUpResultListener does, so the user can
        // resubmit.
        signUpFragment.progressBar.setVisibility(View.GONE);
        signUpFragment.signUpButton.setEnabled(true);
        signUpFragment.signUpButton.setTextColor(Color.rgb(255, 255, 255));
        String message = task.h().getMessage();
        Toast.makeText(signUpFragment.g(), message, Toast.LENGTH_SHORT).show();
    }
}
