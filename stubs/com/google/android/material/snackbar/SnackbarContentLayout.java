// Stand-in for com.google.android.material.snackbar.SnackbarContentLayout, written for this app;
// not the library's code.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The content row of a Snackbar: its message text. */
public class SnackbarContentLayout extends LinearLayout {
    private final TextView messageView;

    /**
     * Unlike the library's layout, this stub has no action button, only the message view.
     */
    public SnackbarContentLayout(Context context) {
        super(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setMaxLines(2);
        messageView.setPadding(padding, padding * 7 / 8, padding, padding * 7 / 8);
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public TextView getMessageView() {
        return messageView;
    }
}
