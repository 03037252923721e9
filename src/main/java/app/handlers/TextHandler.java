package app.handlers;

import android.icu.text.DateFormat;
import android.icu.util.ULocale;

import app.voice2.VoiceListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Short spoken answers that need no server. Kind 0 (info) tells the time and the (Persian
 * calendar) date; kind 1 (fallback) answers greetings, thanks and goodbyes. The answer is spoken
 * and returned; "" means the utterance is not for this handler.
 */
public final class TextHandler {

    public final int kind;

    public final VoiceListener voice;

    public TextHandler(int kind, VoiceListener voice) {
        this.kind = kind;
        this.voice = voice;
    }

    public String handle(String value) {
        String reply = kind == 0 ? info(value) : social(value);
        if (!reply.isEmpty()) {
            voice.startTtsService(reply, true, false);
        }
        return reply;
    }

    private static boolean asks(String value) {
        return value.contains("چند") || value.contains("چیه") || value.contains("چه") || value.contains("بگو");
    }

    private String info(String value) {
        if (value.contains("ساعت") && asks(value)) {
            Calendar now = Calendar.getInstance();
            int minute = now.get(Calendar.MINUTE);
            String time = "ساعت " + now.get(Calendar.HOUR_OF_DAY);
            return minute == 0 ? time + " است" : time + " و " + minute + " دقیقه است";
        }
        if ((value.contains("تاریخ") || value.contains("امروز")) && asks(value)) {
            DateFormat format = DateFormat.getDateInstance(DateFormat.FULL, new ULocale("fa_IR@calendar=persian"));
            return "امروز " + format.format(new Date()) + " است";
        }
        return "";
    }

    private String social(String value) {
        if (value.contains("ممنون") || value.contains("مرسی") || value.contains("متشکر") || value.contains("سپاس")) {
            return "خواهش میکنم";
        }
        if (value.contains("خداحافظ") || value.contains("خدا حافظ")) {
            return "به سلامت";
        }
        if (value.startsWith("سلام")) {
            return "سلام، در خدمتم";
        }
        return "";
    }
}
