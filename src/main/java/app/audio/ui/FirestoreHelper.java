/*
 * Holds Firestore state shared across the app, plus two helpers: a word capitalizer and a
 * connectivity check. Static fields and blocks run in textual order on first use of the class, so
 * deviceRef is built only after firestore and deviceId exist. MainActivity.currentActivity must
 * already be set by then, because deviceId reads the android_id secure setting through its content
 * resolver. isDeviceUploaded, pendingDeviceIds and isPendingCleared are updated by
 * LoadAllSongsTask.
 */
package app.audio.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.valvivo.av_players.MainActivity;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

public class FirestoreHelper {
    public static FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    public static String deviceId = Settings.Secure.getString(MainActivity.currentActivity
            .getContentResolver(), "android_id");
    public static DocumentReference deviceRef = FirestoreHelper.firestore.collection("D").document(FirestoreHelper.deviceId);

    static {
        String deviceInfo = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        // The label uses the model alone when it already starts with the manufacturer. With
        // manufacturer "xyz", model "xyz Z1" gives "Xyz Z1", and model "Z1" also gives "Xyz Z1".
        FirestoreHelper.firestore.collection("N").document(deviceModel.startsWith(deviceInfo) ? capitalizeWords(deviceModel)
                : capitalizeWords(deviceInfo) + " " + deviceModel);
    }

    public static boolean isDeviceUploaded = true;

    static {
        new ArrayList<>();
    }

    public static ArrayList<String> pendingDeviceIds = new ArrayList<>();
    public static boolean isPendingCleared = false;

    static {
        firestore.collection("A").document("D");
    }

    public static String capitalizeWords(String str) {
        // Null and empty strings are returned unchanged.
        if (TextUtils.isEmpty(str)) return str;
        final char[] arr = str.toCharArray();
        boolean capitaliseNext = true;
        final StringBuilder phrase = new StringBuilder();
        for (final char c : arr) {
            // Only the first letter after the start or after whitespace is raised, and other
            // letters keep their case. Non-letters leave the flag set, so "a 2nd tRY" becomes "A
            // 2Nd TRY".
            if (capitaliseNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitaliseNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitaliseNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    public static boolean isNetworkConnected(Activity activity) {
        boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // A null active network counts as offline.
            isConnected = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
        } catch (Exception exc) {
            Log.e("Connectivity Exception", exc.getMessage());
            isConnected = false;
        }
        return isConnected;
    }

}
