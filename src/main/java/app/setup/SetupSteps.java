package app.setup;

import android.content.Context;
import android.content.SharedPreferences;

// The app's set-up steps: next(context, step) records that the set-up has reached that step
// (9 = the download screen has finished its download).
public final class SetupSteps {
    public static final String PREFS = "setup";
    public static final String STEP = "step";

    public static void next(Context context, byte step) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (preferences.getInt(STEP, 0) < step) {
            preferences.edit().putInt(STEP, step).apply();
        }
    }
}
