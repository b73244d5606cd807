/*
 * Backs the media store with an in-memory SQLite database that has one table per collection.
 * register fills a new store and installs it for MediaStore.AUTHORITY in Robolectric's
 * ShadowContentResolver, so the app's content resolver calls reach it. Tests then read the
 * remaining rows with paths. query and delete take the table name from the URI's second path
 * segment and pass the caller's selection through unchanged.
 */
package com.valvivo.av_players;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store: a table of (_id, _data) rows per collection ("audio", "video"), which
 * the app's queries and deletes read with their own selections.
 */
public class MediaStoreRows extends ContentProvider {
    /**
     * create(null) gives an in-memory database, so every store starts empty and nothing persists
     * between tests.
     */
    final SQLiteDatabase db = SQLiteDatabase.create(null);

    public MediaStoreRows() {
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT)");
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT)");
    }

    /** Registers a new media store holding the given files of collection. */
    public static MediaStoreRows register(String collection, File... files) {
        MediaStoreRows store = new MediaStoreRows();
        for (File file : files) {
            store.add(collection, file);
        }
        // Registered after the rows are added, so the first query already sees them.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
        return store;
    }

    /** Indexes file in collection; gives its row id. */
    public long add(String collection, File file) {
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        // _id comes from INTEGER PRIMARY KEY, so rows are numbered in insertion order;
        // SQLiteDatabase.insert returns -1 on failure.
        return db.insert(collection, null, row);
    }

    /** The paths of collection's rows. */
    public List<String> paths(String collection) {
        List<String> paths = new ArrayList<>();
        // Ordered by _id, which is insertion order.
        try (Cursor cursor = db.query(collection, new String[]{"_data"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }

    public boolean onCreate() { return true; }
    /**
     * Example: a URI whose path is external/audio/media picks table audio; a segment naming no
     * table makes SQLite throw.
     */
    public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return db.query(uri.getPathSegments().get(1), p, s, a, null, null, o); }
    public String getType(Uri uri) { return null; }
    public Uri insert(Uri uri, ContentValues values) { return null; }
    public int delete(Uri uri, String s, String[] a) { return db.delete(uri.getPathSegments().get(1), s, a); }
    public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
}
