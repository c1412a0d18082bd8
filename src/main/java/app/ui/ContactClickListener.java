package app.ui;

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

import com.google.firebase.messaging.FirebaseMessaging;

import net.dorredex.konomi.CountOnMeActivity;
import net.dorredex.konomi.HelpActivity;
import net.dorredex.konomi.SettingsActivity;

import app.settings.SettingsHelper;

/** Handles clicks in a few different dialogs. */
public final class ContactClickListener implements View.OnClickListener {
    /**
     * 0 closes the help dialog, 1 opens a contact link, and any other value registers the device
     * name.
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
            // source is the activity and target the help AlertDialog. Speech stops before the
            // closing sound plays.
            case 0:
                int i = CountOnMeActivity.unusedFlag;
                CountOnMeActivity countOnMeActivity = (CountOnMeActivity) this.source;
                X0.d_2.e(countOnMeActivity, "this$0");
                TextToSpeech textToSpeech = countOnMeActivity.textToSpeech;
                if (textToSpeech != null) {
                    // A null sound player ends in a throw, so the dialog stays open.
                    textToSpeech.stop();
                }
                MediaPlayer mediaPlayer = countOnMeActivity.scoreUpSoundTeamB;
                if (mediaPlayer == null) {
                    X0.d_2.h("scoreUpSoundTeamB");
                    throw null;
                }
                mediaPlayer.start();
                ((AlertDialog) this.target).dismiss();
                break;
            // source is the ContactOption and target the ImageView whose context starts the
            // intent.
            case 1:
                int i2 = HelpActivity.unusedFlag;
                ContactOption contactOption = (ContactOption) this.source;
                ImageView imageView = (ImageView) this.target;
                String str = contactOption.url;
                Uri uri = Uri.parse(str);
                // Addresses that match the "mailto:" check open with SENDTO, and everything else
                // with VIEW.
                if (c1.j_2.D(str, "mailto:", false)) {
                    Intent intent = new Intent("android.intent.action.SENDTO", uri);
                    imageView.getContext().startActivity(intent);
                } else {
                    Intent intent2 = new Intent("android.intent.action.VIEW", uri);
                    imageView.getContext().startActivity(intent2);
                }
                break;
            // source is the name EditText and target the SettingsActivity.
            default:
                EditText editText = (EditText) this.source;
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                int i3 = SettingsActivity.DEFAULT_SELECTION;
                String deviceName = c1.c_2.V(editText.getText().toString()).toString();
                // An empty name only shows a toast; nothing is stored or sent.
                if (deviceName.length() > 0) {
                    // The name is stored before the messaging task is started.
                    SettingsHelper.getPreference(settingsActivity, "device_common_name", deviceName);
                    J0.c_2 holder = FirebaseMessaging.k;
                    FirebaseMessaging firebaseMessaging;
                    // The instance lookup is serialized on the class.
                    synchronized (FirebaseMessaging.class) {
                        firebaseMessaging = FirebaseMessaging.getInstance(m0.g_2.b());
                    }
                    firebaseMessaging.getClass();
                    // Runs a task on the messaging executor and hands its result on together with the device name.
                    l0.i_2 completionSource = new l0.i_2();
                    H0.o messagingTask = new H0.o(firebaseMessaging, completionSource, 1);
                    firebaseMessaging.f.execute(messagingTask);
                    l0.o task = completionSource.a;
                    // The listener gets the activity and the same name that was stored above.
                    H0.i_2 resultListener = new H0.i_2(settingsActivity, deviceName, 7);
                    task.getClass();
                    G.q_2 executor = l0.j_2.a;
                    l0.l_2 completeListener = new l0.l_2(executor, resultListener);
                    task.b.b(completeListener);
                    task.n();
                } else {
                    Toast.makeText(settingsActivity, "Please enter a device name", 0).show();
                }
                break;
        }
    }
}
