package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** What a confirmed team colour updates: its preference key, its colour view and its hex label. */
public final class SettingsCallback {
    public final Context context;
    public final String key;
    public final View colorView;
    public final TextView hexText;

    public SettingsCallback(Context context, String key, View colorView, TextView hexText) {
        this.context = context;
        this.key = key;
        this.colorView = colorView;
        this.hexText = hexText;
    }
}
