/*
 * Turns each incoming push message that carries a data payload into stored settings and a
 * notification the user can tap. The data pairs are copied into a Bundle, written into the
 * "KonomiSettings" shared preferences, and attached as extras to an intent for CountOnMeActivity,
 * which the notification opens through a PendingIntent. The visible title and body come from the
 * message's notification part, with fixed fallbacks when it is absent.
 */
package net.dorredex.konomi

import androidx.core.app.NotificationCompat
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessagingService1 : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val title = message.notification?.title as String? ?: "Default Title"
        val body = message.notification?.body as String? ?: "Default Body"
        val parameterKey = data["parameter_key"]

        // A message with an empty data map does nothing here: no preferences are written and no
        // notification is posted, even when a notification title and body are present.
        if (message.data.isNotEmpty()) {
            val bd = Bundle()
            for (entry in message.data.entries) {
                bd.putString(entry.key, entry.value)
            }
            val MassageMap = mapOf(Pair("title", title), Pair("body", body))

            val prefs = getSharedPreferences("KonomiSettings", Context.MODE_PRIVATE)
            with(prefs.edit()) {
                for (key in bd.keySet()) {
                    // Every entry was added to the bundle with putString, so it is stored as a
                    // string under the same key, replacing any earlier preference that used that
                    // key.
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
                apply()
            }

            // <-- bagian builder notifikasi
            val intent = Intent(this, CountOnMeActivity::class.java).apply {
                putExtras(bd)
                putExtra("REDIRECT_START_MATCH", true)
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            val massageTitle = MassageMap["title"]
            val massageBody = MassageMap["body"]

            // Request code 0 with FLAG_UPDATE_CURRENT means each new message reuses one
            // PendingIntent and replaces its extras with the latest data.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )


            val builder = NotificationCompat.Builder(this, "default_channel")
            builder.setSmallIcon(R.drawable.match_icon)
            builder.setContentTitle(massageTitle)
            builder.setContentText(massageBody)
            builder.setAutoCancel(true)
            builder.setContentIntent(pendingIntent)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Notification channels exist only from API 26, so the channel is registered there
            // before notify; registering the same channel id again does not fail.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel("default_channel", "Default", NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }
            // The fixed id 0 makes each new notification replace the previous one instead of
            // stacking next to it.
            notificationManager.notify(0, builder.build())
        }

    }

    override fun onNewToken(token: String) {
    }
}
