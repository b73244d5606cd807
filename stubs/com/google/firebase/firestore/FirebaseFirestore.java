// Stand-in for Cloud Firestore, written for this app; not the library's code; keeps data on the
// device. All documents live in one map ("collection/document" to its fields) that is saved to
// firestore.bin in the app's files directory after every write and read back on first use; with no
// app context it stays in memory. Documents are read and written through the references
// (CollectionReference, DocumentReference) as tasks that run on the main thread. Server timestamps are stored as
// the java.util.Date of the write.
package com.google.firebase.firestore;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseFirestore {

    private static final String TAG = "FirebaseFirestore";
    private static FirebaseFirestore instance;

    private final File file;
    private final HashMap<String, HashMap<String, Object>> documents;

    private FirebaseFirestore(Context context) {
        file = context == null ? null : new File(context.getFilesDir(), "firestore.bin");
        documents = load(file);
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore(com.google.firebase.FirebaseApp.getInstance().context);
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    /** A copy of the document's fields, or null when it does not exist. */
    public synchronized Map<String, Object> readDocument(String path) {
        HashMap<String, Object> fields = documents.get(path);
        return fields == null ? null : new HashMap<>(fields);
    }

    /** Replaces the document's fields, a server timestamp becoming now, and saves the store. */
    public synchronized void writeDocument(String path, Map<String, Object> fields) {
        Date now = new Date();
        HashMap<String, Object> stored = new HashMap<>();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            // Only top-level fields are checked, so a sentinel inside a nested map stays as it is;
            // the library resolves it at any depth, and reads a timestamp back as a Timestamp
            // rather than a Date.
            stored.put(field.getKey(), field.getValue() instanceof FieldValue ? now : field.getValue());
        }
        documents.put(path, stored);
        if (file == null) return;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(documents);
        } catch (IOException e) {
            Log.w(TAG, "Cannot save " + file, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, HashMap<String, Object>> load(File file) {
        if (file != null && file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (HashMap<String, HashMap<String, Object>>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                Log.w(TAG, "Cannot read " + file, e);
            }
        }
        HashMap<String, HashMap<String, Object>> documents = new HashMap<>();
        // The feedback document and its counter exist on the server before any feedback is sent
        HashMap<String, Object> feedback = new HashMap<>();
        feedback.put("C", 0L);
        documents.put("A/F", feedback);
        return documents;
    }
}
