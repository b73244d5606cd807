// Stand-in for Firebase Auth, written for this app; not the library's code; keeps data on the
// device. Sign-up, sign-in and password-reset requests are built by the app's fragments and run
// by the local account store in field api (AuthApiClient).
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth.AuthApiClient;

import com.google.firebase.FirebaseApp;

public final class FirebaseAuth {

    private static FirebaseAuth instance;

    public final FirebaseApp app;
    /** The account store that runs the requests. */
    public final AuthApiClient api;
    /** The signed-in user, null when signed out. */
    public FirebaseUser currentUser;
    /** Tenant id; this stand-in has no tenants. */
    public String tenantId;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
        api = new AuthApiClient(app.context);
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth(FirebaseApp.getInstance());
        return instance;
    }
}
