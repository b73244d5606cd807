// Stand-in for FirebaseUser, written for this app; not the library's code.
// A signed-in account of the local Auth stand-in (c.e.b.c.f.f.pg).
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
