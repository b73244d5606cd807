package app.ui.auth;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Result callback for the sign-in request. When task.isSuccessful() holds it leaves via finishSignIn;
 * otherwise it restores the form so the user can retry.
 */
public final  class SignInResultListener implements OnCompleteListener {

    public final SignInFragment signInFragment;

    public SignInResultListener(SignInFragment signInFragment) {
        this.signInFragment = signInFragment;
    }

    @Override
    public final void onComplete(Task task) {
        SignInFragment signInFragment = this.signInFragment;
        if (task.isSuccessful()) {
            signInFragment.finishSignIn();
            return;
        }
        // INVISIBLE keeps the bar's layout space; the sign-up listeners use GONE instead.
        signInFragment.progressBar.setVisibility(View.INVISIBLE);
        signInFragment.signInButton.setEnabled(true);
        // Full-opacity white undoes the alpha-50 dimming applied when the button was pressed.
        signInFragment.signInButton.setTextColor(Color.rgb(255, 255, 255));
        String message = task.getException().getMessage();
        Toast.makeText(signInFragment.g(), message, Toast.LENGTH_SHORT).show();
    }
}
