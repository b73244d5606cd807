/*
 * Sets up the screen, resets the shared static state, then starts the contacts load behind a
 * progress dialog. When the task finishes, showContacts builds the adapter over the filled list.
 * onPause stops any row preview and clears selection. The progress views are static so the running
 * task can reach them.
 */
package com.valvivo.av_players.ui.RingTone.ContactsRingtone;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.audio.ui.AppState;
import app.audio.ui.ThemeHelper;
import app.ringtone.contacts.ContactItem;
import app.ringtone.contacts.ContactsAdapter;
import app.ringtone.contacts.ContactsLoadTask;

import com.valvivo.av_players.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Contacts with their ringtones. ContactsLoadTask fills contacts behind a progress dialog; the
 * list is shown once it has finished. The static fields are the ones the task and the row
 * listeners reach.
 */
public class ContactsActivity extends AppCompatActivity {

    public static Activity currentActivity;
    public static ContactsAdapter contactsAdapter;
    public static ArrayList<ContactItem> contacts = new ArrayList<>();
    /**
     * Set true by ContactsLoadTask when loading has finished.
     */
    public static boolean loadFinished = false;
    public static Dialog progressDialog;
    public static TextView progressTitle;
    public static ProgressBar progressBar;
    public static TextView progressText;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_contacts);
        Toolbar toolbar = findViewById(R.id.toolbars);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.contacts_ringtone_title));

        recyclerView = findViewById(R.id.contacts_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);

        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dialog_contacts_progress);
        // Not cancelable, so the list cannot be reached before loading ends.
        progressDialog.setCancelable(false);
        progressTitle = progressDialog.findViewById(R.id.progress_title);
        progressBar = progressDialog.findViewById(R.id.progress_bar);
        progressText = progressDialog.findViewById(R.id.progress_text);

        // The task appends to contacts and skips the contact ids in loadedContactIds, so both start
        // empty, or a second visit would list contacts twice or lose some.
        contacts.clear();
        AppState.loadedContactIds.clear();
        loadFinished = false;
        // -1 means no row is selected or playing.
        ContactsAdapter.selectedPosition = -1;
        AppState.playingPosition = -1;

        // Read by the task's field initializer, so it is set before the task is created.
        currentActivity = this;
        // Anonymous subclass, so that finishing the load calls back into this activity.
        new ContactsLoadTask() {
            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                showContacts();
            }
        }.execute();
    }

    public void showContacts() {
        // The task may finish after the screen has closed, and then nothing is shown.
        if (isDestroyed())
            return;
        progressDialog.dismiss();
        // A new adapter each time, over the static contacts list the task filled.
        contactsAdapter = new ContactsAdapter(this, contacts);
        recyclerView.setAdapter(contactsAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The row previews must not play on after leaving.
        if (AppState.mediaPlayer != null && AppState.mediaPlayer.isPlaying())
            AppState.mediaPlayer.stop();
        AppState.playingPosition = -1;
        ContactsAdapter.selectedPosition = -1;
        // null until loading has finished. Rebinding all rows drops any selected or playing look.
        if (contactsAdapter != null)
            contactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Dismissed here as well because the screen may close while loading is still running, and
        // a dialog left showing would leak its window.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back.
        onBackPressed();
        return true;
    }
}
