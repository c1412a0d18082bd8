/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging: the real one needs Google Play
 * services and Google's servers. The token is made here, once for the app's run.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** A completed Play services task with this run's token. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
