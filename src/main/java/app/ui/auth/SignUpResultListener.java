package app.ui.auth;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import c.e.b.c.j.d_2;
import c.e.b.c.j.h;
import c.e.d.p.p;

import java.util.HashMap;

/**
 * Callback for the account-creation request. It starts a second write and passes the outcome on to
 * UserDataSaveListener.
 */
public final class SignUpResultListener implements d_2 {

    public final SignUpFragment signUpFragment;
    public final String deviceId;
    public final String fullName, email;

    public SignUpResultListener(SignUpFragment signUpFragment, String deviceId, String fullName, String email) {
        this.signUpFragment = signUpFragment;
        this.deviceId = deviceId;
        this.fullName = fullName;
        this.email = email;
    }

    @Override
    public final void a(h task) {
        SignUpFragment signUpFragment = this.signUpFragment;
        String deviceId = this.deviceId;
        if (task.l()) {
            // The inputs as read at click time, so edits made while the request runs are not saved.
            HashMap map = new HashMap();
            map.put("f", fullName);
            map.put("e", email);
            map.put("i", deviceId);
            map.put("p", "");
            c.e.d.u.b_2 users = signUpFragment.firestore.a("U");
            // A null current user passes null to users.a instead of throwing here.
            p user = signUpFragment.auth.f;
            // The button stays disabled through this second step. finishSignUp runs only after the
            // save task, never directly after account creation.
            users.a(user == null ? null : user.S()).b(map).b(new UserDataSaveListener(signUpFragment));
            return;
        }
        // This failure path restores the same state as UserDataSaveListener.
        signUpFragment.progressBar.setVisibility(View.GONE);
        signUpFragment.signUpButton.setEnabled(true);
        signUpFragment.signUpButton.setTextColor(Color.rgb(255, 255, 255));
        String message = task.h().getMessage();
        Toast.makeText(signUpFragment.g(), message, Toast.LENGTH_SHORT).show();
    }
}
