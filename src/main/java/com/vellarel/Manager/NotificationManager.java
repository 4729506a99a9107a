/*
 * Process-wide event bus: observers register per event id in a SparseArray of lists, and
 * postNotificationName calls each of them synchronously. MediaController posts the audio events,
 * and receivers implement NotificationCenterDelegate and add or remove themselves.
 */
package com.vellarel.Manager;

import android.util.SparseArray;

import java.util.ArrayList;

/** In-app event bus between the player and the screens that show it. */
public class NotificationManager {

    /**
     * Event ids, used as SparseArray keys; newaudioloaded goes to its own delegate method.
     */
    public static final int audioDidReset = 1;
    public static final int audioPlayStateChanged = 2;
    public static final int audioDidStarted = 3;
    public static final int audioProgressDidChanged = 4;
    public static final int newaudioloaded = 5;

    private static NotificationManager Instance;
    /**
     * A list is created on the first add for its id and kept even after it empties.
     */
    private final SparseArray<ArrayList<Object>> observers = new SparseArray<>();

    public static NotificationManager getInstance() {
        if (Instance == null)
            Instance = new NotificationManager();
        return Instance;
    }

    public void addObserver(Object observer, int id) {
        ArrayList<Object> list = observers.get(id);
        if (list == null)
            observers.put(id, list = new ArrayList<>());
        // Adding the same observer twice keeps one entry, so it is called once per post.
        if (!list.contains(observer))
            list.add(observer);
    }

    public void removeObserver(Object observer, int id) {
        ArrayList<Object> list = observers.get(id);
        // Removing an observer that is not registered does nothing; ArrayList.remove matches with
        // equals.
        if (list != null)
            list.remove(observer);
    }

    /** Delivers on the caller's thread; newaudioloaded goes to newSongLoaded with the song as args[0]. */
    public void postNotificationName(int id, Object... args) {
        ArrayList<Object> list = observers.get(id);
        if (list == null)
            return;
        // Iterates over a copy, so an observer may add or remove observers while it is being
        // called.
        for (Object observer : new ArrayList<>(list)) {
            // Every observer must implement NotificationCenterDelegate; any other object throws
            // ClassCastException here.
            NotificationCenterDelegate delegate = (NotificationCenterDelegate) observer;
            if (id == newaudioloaded)
                delegate.newSongLoaded(args);
            else
                delegate.didReceivedNotification(id, args);
        }
    }

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);

        void newSongLoaded(Object... args);
    }
}
