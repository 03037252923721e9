/*
 * Opens the app's website through a VIEW intent started from the settings activity when a view is
 * long-pressed.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galrora.shinadriver.SettingsActivity;

public final class WebsiteLongClickListener implements View.OnLongClickListener {
    public final SettingsActivity activity;

    public WebsiteLongClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/"));
        activity.startActivity(intent);
        // Returning false marks the long click as not consumed.
        return false;
    }
}
