package net.dorredex.konomi

import H0.C_2
import H0.e_2
import H0.n_2
import J0.c_2
import app.compat.i_2
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService

/**
 * Builds a notification only for messages with a non-empty data payload; that payload is also
 * saved to preferences and passed on to the activity.
 */
class FirebaseMessagingService1 : FirebaseMessagingService() {
    override fun c(message: C_2) {
        val data = message.a()
        // Notifikasi dibuat dari bundle pesan bila belum ada
        if (message.c == null) {
            val bundle = message.a
            if (c_2.t(bundle)) {
                message.c = n_2(c_2(bundle))
            }
        }
        // Falls back to "Default Title" and "Default Body" when the message carries no
        // notification part.
        val title = message.c?.a as String? ?: "Default Title"
        if (message.c == null) {
            val bundle = message.a
            if (c_2.t(bundle)) {
                message.c = n_2(c_2(bundle))
            }
        }
        val body = message.c?.b as String? ?: "Default Body"
        val parameterKey = data["parameter_key"]

        // An empty data map means nothing is stored and no notification is shown.
        if (message.a().isNotEmpty()) {
            val bd = Bundle()
            for (entry in message.a().entries) {
                bd.putString(entry.key, entry.value)
            }
            val MassageMap = mapOf(Pair("title", title), Pair("body", body))

            // Every data key is written into "KonomiSettings", overwriting any existing preference
            // with the same name.
            val prefs = getSharedPreferences("KonomiSettings", Context.MODE_PRIVATE)
            with(prefs.edit()) {
                for (key in bd.keySet()) {
                    val value = bd.get(key)
                    when (value) {
                        is String -> putString(key, value)
                        is Int -> putInt(key, value)
                        is Boolean -> putBoolean(key, value)
                        is Float -> putFloat(key, value)
                        is Long -> putLong(key, value)
                        else -> putString(key, value.toString()) // fallback umum
                    }
                }
                // apply() writes in the background, so the notification does not wait for the save
                // to finish.
                apply()
            }

            // <-- bagian builder notifikasi
            val intent = Intent(this, CountOnMeActivity::class.java).apply {
                putExtras(bd)
                putExtra("REDIRECT_START_MATCH", true)
                // With CLEAR_TOP and SINGLE_TOP, a running CountOnMeActivity is reused and brought
                // forward instead of being stacked again.
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            val massageTitle = MassageMap["title"]
            val massageBody = MassageMap["body"]

            // Request code 0 with FLAG_UPDATE_CURRENT means each new message replaces the extras
            // of the previous pending intent.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )


            val builder = i_2(this, "default_channel")
            builder.s.icon = R.drawable.match_icon
            builder.e = i_2.b(massageTitle)
            builder.f = i_2.b(massageBody)
            builder.c(true)
            builder.g = pendingIntent
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Notification channels exist only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                e_2.m()
                val channel = e_2.a()
                notificationManager.createNotificationChannel(channel)
            }
            // The fixed id 0 makes each new message replace the previous notification.
            notificationManager.notify(0, builder.a())
        }

    }

    override fun d(token: String) {
    }
}
