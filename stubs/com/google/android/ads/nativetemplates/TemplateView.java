// Stand-in for the native-ad template view, written for this app; not the library's code.
// The ad service loads no ad here, so the view stays empty and gone: a list row that could hold an
// ad shows without one.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden at construction, which the library's template does not do itself.
        setVisibility(GONE);
    }
}
