// Stand-in for FirebaseUser, written for this app; not the library's code.
// A signed-in account of the local Auth stand-in (AuthApiClient in
// com.google.android.gms.internal.firebase_auth).
package com.google.firebase.auth;

public final class FirebaseUser {

    private final String uid;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
