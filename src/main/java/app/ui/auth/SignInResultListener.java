package app.ui.auth;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import c.e.b.c.j.d_2;
import c.e.b.c.j.h;

/**
 * Result callback for the sign-in request. When task.l() holds it leaves via finishSignIn;
 * otherwise it restores the form so the user can retry.
 */
public final  class SignInResultListener implements d_2 {

    public final SignInFragment signInFragment;

    public SignInResultListener(SignInFragment signInFragment) {
        this.signInFragment = signInFragment;
    }

    @Override
    public final void a(h task) {
        SignInFragment signInFragment = this.signInFragment;
        if (task.l()) {
            signInFragment.finishSignIn();
            return;
        }
        // INVISIBLE keeps the bar's layout space; the sign-up listeners use GONE instead.
        signInFragment.progressBar.setVisibility(View.INVISIBLE);
        signInFragment.signInButton.setEnabled(true);
        // Full-opacity white undoes the alpha-50 dimming applied when the button was pressed.
        signInFragment.signInButton.setTextColor(Color.rgb(255, 255, 255));
        String message = task.h().getMessage();
        Toast.makeText(signInFragment.g(), message, Toast.LENGTH_SHORT).show();
    }
}
