// Stand-in for Firebase Auth's request client, written for this app; not the library's code; keeps
// data on the device. The library has only an internal name for it; AuthApiClient is a descriptive
// one. It is the sign-in service: each account (email, uid, SHA-256 of the password) is kept in
// the app's private SharedPreferences "firebase_auth", or in memory when there is no app context.
// execute(request) runs a request on the main thread; the task completes with the signed-in user
// (null for a password reset) or fails with a message for the user.
package com.google.android.gms.internal.firebase_auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseUser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class AuthApiClient {

    /** Lower-cased email to "uid passwordHash". */
    private final Map<String, String> accounts = new HashMap<>();
    private final SharedPreferences prefs;

    public AuthApiClient(Context context) {
        prefs = context == null ? null : context.getSharedPreferences("firebase_auth", Context.MODE_PRIVATE);
        if (prefs != null) {
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                accounts.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    /** Runs the request; when it signs an account in, its callback gets the user first. */
    public Task<FirebaseUser> execute(AuthRequest request) {
        return Tasks.call(() -> {
            FirebaseUser user = request.run(this);
            if (user != null && request.callback != null) request.callback.onSignedIn(user);
            return user;
        });
    }

    /**
     * Any password is accepted here, even an empty one; Firebase Auth rejects passwords shorter
     * than six characters.
     */
    FirebaseUser create(String email, String password) throws Exception {
        String key = email.toLowerCase(Locale.ROOT);
        if (accounts.containsKey(key)) {
            // This is a plain Exception; Firebase Auth fails with
            // FirebaseAuthUserCollisionException.
            throw new Exception("An account already exists for this email address.");
        }
        String uid = UUID.randomUUID().toString().replace("-", "");
        String account = uid + " " + hash(password);
        accounts.put(key, account);
        if (prefs != null) prefs.edit().putString(key, account).apply();
        return new FirebaseUser(uid);
    }

    FirebaseUser signIn(String email, String password) throws Exception {
        String[] account = find(email).split(" ");
        // Firebase Auth fails here with FirebaseAuthInvalidCredentialsException.
        if (!account[1].equals(hash(password))) throw new Exception("The password is wrong.");
        return new FirebaseUser(account[0]);
    }

    /** The stored account of this email; fails when there is none. */
    String find(String email) throws Exception {
        String account = accounts.get(email.toLowerCase(Locale.ROOT));
        // Firebase Auth fails here with FirebaseAuthInvalidUserException.
        if (account == null) throw new Exception("There is no account with this email address.");
        return account;
    }

    private static String hash(String password) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        return new BigInteger(1, digest).toString(16);
    }
}
