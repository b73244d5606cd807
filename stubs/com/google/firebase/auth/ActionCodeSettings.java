// Stand-in for Firebase Auth's ActionCodeSettings, written for this app; not the library's code.
// Only carried by the password-reset request; the local stand-in sends no mail.
package com.google.firebase.auth;

public final class ActionCodeSettings {

    /** Request type (1 = password reset). */
    public int requestType;

    /**
     * The builder's settings are ignored here.
     */
    public ActionCodeSettings(Builder builder) {
    }

    public static final class Builder {
    }
}
