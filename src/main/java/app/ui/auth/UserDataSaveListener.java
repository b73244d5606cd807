/*
 * Completion callback for the profile write that SignUpResultListener starts after the account is
 * created. Success leaves through finishSignUp; failure hides the progress bar, re-enables the
 * sign-up button and toasts the message.
 */
package app.ui.auth;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final  class UserDataSaveListener implements OnCompleteListener {

    public final SignUpFragment signUpFragment;

    public UserDataSaveListener(SignUpFragment signUpFragment) {
        this.signUpFragment = signUpFragment;
    }

    @Override
    public final void onComplete(Task task) {
        SignUpFragment signUpFragment = this.signUpFragment;
        if (task.isSuccessful()) {
            signUpFragment.finishSignUp();
            return;
        }
        // At this point the account already exists even though the write failed, and the form is
        // simply restored for another attempt.
        signUpFragment.progressBar.setVisibility(View.GONE);
        signUpFragment.signUpButton.setEnabled(true);
        signUpFragment.signUpButton.setTextColor(Color.rgb(255, 255, 255));
        String message = task.getException().getMessage();
        Toast.makeText(signUpFragment.g(), message, Toast.LENGTH_SHORT).show();
    }
}
