package app.ui.auth;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;

import java.util.HashMap;

/**
 * Callback for the account-creation request. It starts a second write and passes the outcome on to
 * UserDataSaveListener.
 */
public final class SignUpResultListener implements OnCompleteListener {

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
    public final void onComplete(Task task) {
        SignUpFragment signUpFragment = this.signUpFragment;
        String deviceId = this.deviceId;
        if (task.isSuccessful()) {
            // The inputs as read at click time, so edits made while the request runs are not saved.
            HashMap map = new HashMap();
            map.put("f", fullName);
            map.put("e", email);
            map.put("i", deviceId);
            map.put("p", "");
            CollectionReference users = signUpFragment.firestore.collection("U");
            // A null current user passes null to users.document instead of throwing here.
            FirebaseUser user = signUpFragment.auth.currentUser;
            // The button stays disabled through this second step. finishSignUp runs only after the
            // save task, never directly after account creation.
            users.document(user == null ? null : user.getUid()).set(map).addOnCompleteListener(new UserDataSaveListener(signUpFragment));
            return;
        }
        // This failure path restores the same state as UserDataSaveListener.
        signUpFragment.progressBar.setVisibility(View.GONE);
        signUpFragment.signUpButton.setEnabled(true);
        signUpFragment.signUpButton.setTextColor(Color.rgb(255, 255, 255));
        String message = task.getException().getMessage();
        Toast.makeText(signUpFragment.g(), message, Toast.LENGTH_SHORT).show();
    }
}
