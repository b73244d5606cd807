/*
 * Handles the submit button of a feedback dialog. Empty text keeps the dialog open and shows a
 * prompt. Non-empty text, when the device is online, goes to a FeedbackLookupListener attached to
 * a Firestore read of document F in collection A. The dialog closes after any non-empty
 * submission, whether or not it was sent.
 */
package app.audio.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class FeedbackSubmitClickListener implements View.OnClickListener {
    public final TextView feedbackView;
    public final Activity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View it) {
        TextView feedback_tv = this.feedbackView;
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        if (!TextUtils.isEmpty(feedback_tv.getText())) {
            String feedback = feedback_tv.getText().toString();
            if (FirestoreHelper.isNetworkConnected(activity)) {
                FirestoreHelper.firestore.collection("A").document("F")
                        .get().addOnCompleteListener(new FeedbackLookupListener(feedback, activity));
            } else {
                // Offline, the feedback text is not passed on; only the connection state is
                // logged.
                Log.d("SaveDeviceId", FirestoreHelper.isNetworkConnected(activity) + ",  isConnected");
            }
            dialog.dismiss();
        } else {
            Toast.makeText(activity, "Please Enter your feedback or suggestions", Toast.LENGTH_SHORT).show();
        }
    }

    public FeedbackSubmitClickListener(TextView dialogTextView, Activity dialogActivity, Dialog dialid) {
        this.feedbackView = dialogTextView;
        this.activity = dialogActivity;
        this.dialog = dialid;
    }
}
