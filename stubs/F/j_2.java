// Stand-in for androidx.core NotificationCompat.Builder (obfuscated F.j), built over android.app.Notification.Builder:
// e = content title, f = content text, g = content intent, r = the notification whose icon and tickerText are set
// directly; b(text) = limitCharSequenceLength; a() = build().
package F;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class j_2 {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public final Notification r = new Notification();

    public j_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.r.when = System.currentTimeMillis();
    }

    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(r.when)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setTicker(r.tickerText);
        if (r.icon != 0) builder.setSmallIcon(r.icon);
        return builder.build();
    }
}
