/*
 * Click listener whose kind picks one of three actions. Kind 0 closes a dialog on a
 * CountOnMeActivity after stopping speech and playing a sound. Kind 1 opens a ContactOption's URL
 * from the clicked icon's context. Any other kind saves a trimmed device name and starts fetching
 * the Firebase Messaging token for it. The source and target fields are cast to different types
 * for each kind, so the constructor arguments must match the kind used.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.text.StringsKt;

import task.DeviceTokenListener;

import net.dorredex.konomi.CountOnMeActivity;
import net.dorredex.konomi.HelpActivity;
import net.dorredex.konomi.SettingsActivity;

import app.settings.SettingsHelper;

/** Handles clicks in a few different dialogs. */
public final class ContactClickListener implements View.OnClickListener {
    /**
     * 0, 1 or any other value; decides how source and target are cast in onClick.
     */
    public final int kind;
    public final Object source;
    public final KeyEvent.Callback target;

    public ContactClickListener(Object obj, KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.source = obj;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CountOnMeActivity countOnMeActivity = (CountOnMeActivity) this.source;
                Intrinsics.checkNotNullParameter(countOnMeActivity, "this$0");
                TextToSpeech textToSpeech = countOnMeActivity.textToSpeech;
                // Speech is stopped first so the spoken help text does not keep playing once the
                // dialog is dismissed; with no engine this step is skipped.
                if (textToSpeech != null) {
                    textToSpeech.stop();
                }
                MediaPlayer mediaPlayer = countOnMeActivity.secondarySound;
                // secondarySound is a late-initialized field, so reading it before it is assigned
                // throws instead of yielding null.
                if (mediaPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("secondarySound");
                    throw null;
                }
                mediaPlayer.start();
                ((AlertDialog) this.target).dismiss();
                break;
            case 1:
                int i2 = HelpActivity.unusedFlag;
                ContactOption contactOption = (ContactOption) this.source;
                ImageView imageView = (ImageView) this.target;
                String str = contactOption.url;
                Uri uri = Uri.parse(str);
                // The check is case-sensitive. A "mailto:" URL goes to a SENDTO intent so a mail
                // app composes a message. Anything else, including an upper-case "MAILTO:", goes
                // to a VIEW intent.
                if (StringsKt.startsWith(str, "mailto:", false)) {
                    Intent intent = new Intent("android.intent.action.SENDTO", uri);
                    imageView.getContext().startActivity(intent);
                } else {
                    Intent intent2 = new Intent("android.intent.action.VIEW", uri);
                    imageView.getContext().startActivity(intent2);
                }
                break;
            default:
                EditText editText = (EditText) this.source;
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                int i3 = SettingsActivity.DEFAULT_SELECTION;
                // Leading and trailing whitespace is removed, so "  Court 1 " is saved as "Court
                // 1" and an entry of only spaces counts as empty.
                String deviceName = StringsKt.trim((CharSequence) editText.getText().toString()).toString();
                if (deviceName.length() > 0) {
                    // The name is stored before the token request, so it stays saved even if the
                    // token fetch later fails.
                    SettingsHelper.setPreference(settingsActivity, "device_common_name", deviceName);
                    FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
                    // The token is fetched and handed on together with the device name.
                    Task<String> task = firebaseMessaging.getToken();
                    DeviceTokenListener resultListener = new DeviceTokenListener(settingsActivity, deviceName);
                    // DeviceTokenListener gets the activity and the trimmed name, and runs on the
                    // main thread once the token task completes, whether it succeeded or failed.
                    task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, resultListener);
                } else {
                    Toast.makeText(settingsActivity, "Please enter a device name", 0).show();
                }
                break;
        }
    }
}
