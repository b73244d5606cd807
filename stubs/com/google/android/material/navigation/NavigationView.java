// Stand-in for com.google.android.material.navigation.NavigationView, written for this app; not
// the library's code.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvivo.av_players.R;

import java.util.ArrayList;

/**
 * Drawer content: a list of the items of the menu from app:menu (a submenu's title becomes a
 * section header). The checked item is highlighted; a tap on an item calls the
 * OnNavigationItemSelectedListener, and a checkable item it accepts (returns true) becomes the
 * checked one.
 */
public class NavigationView extends FrameLayout {
    public interface OnNavigationItemSelectedListener {
        /**
         * This is a default method here; in Material it is abstract, so every listener must
         * implement it.
         */
        default boolean onNavigationItemSelected(MenuItem item) {
            return false;
        }
    }

    private final Menu menu;
    private final LinearLayout list;
    private final ArrayList<TextView> rows = new ArrayList<>();
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only app:menu is read; header layout, item tints and text appearance attributes are
        // ignored, unlike Material's.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        int menuRes = a.getResourceId(R.styleable.NavigationView_menu, 0);
        a.recycle();
        if (getBackground() == null) {
            TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            setBackgroundColor(theme.getColor(0, Color.WHITE));
            theme.recycle();
        }
        setClickable(true);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A PopupMenu gives a real platform Menu to inflate into; the popup itself is never shown.
        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        addRows(menu);
        syncChecked();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    private void addRows(Menu items) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (item.hasSubMenu()) {
                TextView header = newRow(item.getTitle());
                header.setAlpha(0.6f);
                list.addView(header);
                addRows(item.getSubMenu());
            } else {
                TextView row = newRow(item.getTitle());
                // Icons are shown untinted here; Material tints them by itemIconTint or the theme.
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
                StateListDrawable background = new StateListDrawable();
                // Only a grey activated background marks the checked item; Material also colours
                // its text and icon.
                background.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(0x1F000000));
                row.setBackground(background);
                row.setTag(item);
                row.setOnClickListener(v -> onItemTapped(item));
                rows.add(row);
                list.addView(row);
            }
        }
    }

    private TextView newRow(CharSequence title) {
        float density = getResources().getDisplayMetrics().density;
        TextView row = new TextView(getContext());
        row.setText(title);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(Math.round(48 * density));
        row.setPaddingRelative(Math.round(16 * density), 0, Math.round(16 * density), 0);
        row.setCompoundDrawablePadding(Math.round(32 * density));
        return row;
    }

    private void onItemTapped(MenuItem item) {
        boolean handled = listener != null && listener.onNavigationItemSelected(item);
        if (handled && item.isCheckable()) {
            item.setChecked(true);
        }
        syncChecked();
    }

    /** Highlights the rows of the checked items; the app checks items through getMenu(). */
    private void syncChecked() {
        for (TextView row : rows) {
            row.setActivated(((MenuItem) row.getTag()).isChecked());
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (rows != null && visibility == VISIBLE) {
            syncChecked();
        }
    }
}
