package app.navigation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.HashMap;

/**
 * Two roles under one name.
 * <ul>
 * <li>The alert dialog builder of the screens: {@code new DialogBuilder(context, theme)}, the custom
 * view set on {@code params} (an AlertController.AlertParams, {@code androidx.appcompat.app.d_2}),
 * {@code prepare()}, the buttons, then {@code create()}.</li>
 * <li>The result of {@link IntentMatcher#match(String)}: {@code index} of the matched command (-1
 * when none matched) and {@code params}, the slot name with its prefix ("*sore", "#search", ...)
 * mapped to the word it matched. {@code slots} is the same map.</li>
 * </ul>
 */
public final class DialogBuilder {

    public final int index;

    public Object params;

    public Object slots;

    private final Context context;

    private final int theme;

    private View view;

    private CharSequence positiveText;

    private DialogInterface.OnClickListener positiveListener;

    private CharSequence negativeText;

    private DialogInterface.OnClickListener negativeListener;

    public DialogBuilder(Context context, int theme) {
        this.index = -1;
        this.context = context;
        this.theme = theme;
        this.params = new androidx.appcompat.app.d_2(context);
    }

    public DialogBuilder(int index, HashMap<String, String> params) {
        this.index = index;
        this.params = params;
        this.slots = params;
        this.context = null;
        this.theme = 0;
    }

    /** Takes the custom view collected in params for the dialog. */
    public void prepare() {
        this.view = ((androidx.appcompat.app.d_2) params).o;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
        if (view != null) {
            builder.setView(view);
        }
        if (positiveListener != null || positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeListener != null || negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }
}
