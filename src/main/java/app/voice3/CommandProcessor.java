/*
 * Routes one recognized utterance, which is Persian text, to the first handler that claims it, and
 * returns the text reply for it. Every branch calls processCommand, and the static pendingAction
 * field links calls across turns. A branch that needs more input sets pendingAction, and the next
 * call sends the reply straight to the matching continuation. With nothing pending, checks run in
 * a fixed order: Latin-text redirect, cancel, name replies, Quran playback, music, call and SMS,
 * the chained handlers, and finally the remote chat request. Most branches play a recorded clip
 * through a VoiceAssistantService before returning, so the returned string and the spoken clip are
 * produced separately.
 */
package app.voice3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import app.index.SeekIndex;
import app.navigation.DialogBuilder;
import app.navigation.IntentMatcher;
import app.navigation.NavHelper;
import app.navigation.StringDecoder;
import app.voice.VoiceCommandHandler;
import app.voice2.VoiceListener;

import app.voice.service.VoiceAssistantService;

import com.google.android.gms.internal.mlkit_vision_face_bundled.k0_2;
import com.galrora.shinadriver.PermissionGuideActivity;
import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import music.NetworkMonitor;

import app.http.CountdownHolder;
import app.http.ResponseSink;

import app.strings.TextBuilders;

import app.tasks.TaskArgs;
import app.handlers.TextBuffer;
import app.handlers.TextHandler;
import util.NumberUtil;
import commands.VoiceCommand;
import search.TextNormalizer;
import app.numbers.NumberWords;
import app.text.TextHelper;
import app.requests.RequestExecutor;

/**
 * Holds no state of its own apart from pendingAction. The handler fields are assigned from outside
 * and read on each call, so all of them must be set before processCommand runs.
 */
public final class CommandProcessor {

    public ArrayList results;

    public TaskArgs musicHandler;

    /**
     * Shared by all instances because it is static. An empty string means no multi-turn flow is
     * open. The switch in processCommand reads "GoTo", "Call", "NowSend", "SMSText", "NewSMS",
     * "SendSMS" and "Music". Within the shown code, this class writes only "Call", "SendSMS",
     * "SMSText" and "Music".
     */
    public static String pendingAction = "";

    public NavHelper gotoHandler;

    public VoiceCommandHandler searchHandler;

    /**
     * Serves both the call and SMS paths. Its simIndex, selectedContact, matcher and entries
     * fields are rewritten during a call, and continueFlow receives the follow-up utterances.
     */
    public TextBuffer callHandler;

    public TextHandler infoHandler;

    public VoiceCommandHandler answerHandler;

    public VoiceCommandHandler timeHandler;

    public VoiceCommandHandler sourceHandler;

    public TextHandler fallbackHandler;

    public VoiceCommandHandler chatHandler;

    public VoiceCommandHandler lookupHandler;

    /**
     * Read only as a Context, to load the redirect URL string and to start the browser activity.
     */
    public VoiceAssistantService context;

    /**
     * Used only by the early Latin-text and cancel branches. Later branches play clips through the
     * service stored inside each handler instead.
     */
    public VoiceAssistantService voicePlayer;

    /**
     * The first branch that produces an answer returns it, and later branches are skipped. The
     * GoTo and name-reply branches return "" after speaking, which also ends the call. When
     * nothing earlier claims the utterance, the chat branch returns the fixed acknowledgement.
     * This happens whether the request is sent or the offline clip is played.
     */
    public final String processCommand(String value) {
        TextBuffer handler = callHandler;
        TaskArgs musicHandler = this.musicHandler;
        Context context = this.context;
        VoiceListener vPlayer = this.voicePlayer;
        // The Latin check runs only when no flow is pending. Otherwise a contact name or message
        // text dictated in Latin letters mid-flow would be sent to the browser instead of to the
        // flow.
        if (pendingAction.isEmpty()) {
            // Only lowercase ASCII letters are tested. "hello" sets this to true, while "OK" sets
            // it to false and skips the redirect.
            boolean hasLatin =
                    value.contains("a")
                            || value.contains("b")
                            || value.contains("c")
                            || value.contains("d")
                            || value.contains("e")
                            || value.contains("f")
                            || value.contains("g")
                            || value.contains("h")
                            || value.contains("i")
                            || value.contains("j")
                            || value.contains("k")
                            || value.contains("l")
                            || value.contains("m")
                            || value.contains("n")
                            || value.contains("o")
                            || value.contains("p")
                            || value.contains("q")
                            || value.contains("r")
                            || value.contains("s")
                            || value.contains("t")
                            || value.contains("u")
                            || value.contains("v")
                            || value.contains("w")
                            || value.contains("x")
                            || value.contains("y")
                            || value.contains("z");
            // Latin text with none of the common Persian words opens the configured URL
            if (hasLatin && !(value.contains("به") || value.contains("با") || value.contains("که")
                    || value.contains("از")
                    || value.contains("تا")
                    || value.contains("است")
                    || value.contains("هست")
                    || value.contains("یک")
                    || value.contains("و")
                    || value.contains("بی") || value.contains("می"))) {
                pendingAction = "";
                vPlayer.playVoice(R.raw.latin_text_redirect, true, false);
                // The target address comes from a string resource rather than from the utterance.
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // service context and not from an Activity.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.latin_text_url)));
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browserIntent);
                return "باشه";
            }
        }
        // a cancel word together with one of these endings drops the pending request
        if ((value.contains("منصرف")
                || value.contains("لغو")
                || value.contains("بیخیال")
                || value.contains("با شما")
                || value.contains("با تو")
                || value.contains("کنسل")
                || value.contains("انصراف")
                || value.contains("ولش")
                || value.contains("خفه"))
                && (value.contains("شدم")
                || value.contains("کن")
                || value.contains("نیستم")
                || value.contains("نبودم")
                || value.contains("بکن")
                || value.contains(" میدم")
                || value.contains(" نبودم")
                || value.contains("خون")
                || value.contains("شو"))) {
            // This test runs before the pending switch, so it can end any open flow. It needs both
            // a word from the first group and an ending from the second. For example, "لغو کن"
            // matches through "لغو" and "کن", but "لغو" alone does not.
            pendingAction = "";
            // The buffered message text and recipient are cleared together with the pending action
            // so that a later SMS flow does not start with text or a recipient from the cancelled one.
            TextBuffer.pendingText = "";
            handler.selectedContact = null;
            // The bound passed to randomIndex equals the array length here. The same pairing is
            // used for every clip array in this method.
            int[] clips = {R.raw.ok_reply_0, R.raw.ok_reply_1, R.raw.ok_reply_2, R.raw.ok_reply_3, R.raw.ok_reply_4};
            vPlayer.playVoice(clips[NumberUtil.randomIndex(5)], true, false);
            return "باشه";
        }
        // A pending action takes the whole utterance as its answer. Values the switch does not
        // list, including the empty string, fall through to the normal command checks below.
        String action = pendingAction;
        switch (action) {
            case "GoTo": {
                NavHelper navHelper = this.gotoHandler;
                // pendingAction is cleared before the request is sent, so the next utterance is
                // parsed from scratch even if the request does not complete.
                pendingAction = "";
                int[] clips = {R.raw.ok_reply_0, R.raw.ok_reply_1, R.raw.ok_reply_2, R.raw.ok_reply_3, R.raw.ok_reply_4};
                int clipIndex = NumberUtil.randomIndex(5);
                ((VoiceAssistantService) navHelper.code).playVoice(clips[clipIndex], true, false);
                PermissionGuideActivity.webpNum = 1;
                navHelper.sendNeshanRequest(value);
                return "";
            }
            case "Call":
            case "NowSend":
            case "SMSText":
            case "NewSMS":
            case "SendSMS":
                // pendingAction is deliberately not cleared here. continueFlow receives the reply
                // and decides whether the call or SMS dialogue continues.
                return handler.continueFlow(value);
            case "Music":
                // The earlier music prompt stored the original request in musicHandler.lastQuery.
                // This reply is then passed on as the music choice, and the flow closes.
                pendingAction = "";
                musicHandler.playMusic(value);
                return "الان دنبالش میگردم";
        }
        // Exact matches of the wake name and its two short variants each get their own clip. Any
        // other utterance that contains the name and is shorter than 11 characters gets a generic
        // clip. For example, "شینا جان" has 8 characters and plays name_reply_3. Longer sentences
        // continue to the command checks.
        if (value.contains("شینا")) {
            if (value.equals("شینا")) {
                vPlayer.playVoice(R.raw.name_reply_7, true, true);
                return "";
            }
            if (value.equals("شینا شینا")) {
                vPlayer.playVoice(R.raw.name_reply_8, true, true);
                return "";
            }
            if (value.equals("شینا عزیزم")) {
                vPlayer.playVoice(R.raw.name_reply_6, true, true);
                return "";
            }
            if (value.length() < 11) {
                vPlayer.playVoice(R.raw.name_reply_3, true, true);
                return "";
            }
        }
        // Quran recitation
        VoiceCommandHandler qHandler = this.lookupHandler;
        // Fields of lookupHandler are reused under different types. voice is a SeekIndex of surah
        // names, ctx is the speaking service, extra is an IntentMatcher, and store lists
        // VoiceCommand entries indexed like the matcher's results.
        SeekIndex engine = (SeekIndex) qHandler.voice;
        VoiceListener ttsService = (VoiceAssistantService) qHandler.ctx;
        // Zero-width non-joiners are removed rather than replaced with spaces, so spellings with
        // and without them reach the matcher as the same text. The two-word surah name is then
        // joined into one token.
        String normalized = value.replace("\u200c", "");
        normalized = normalized.replace("آل عمران", "آلعمران");


        String answer = "";
        // match returns an index into store, or -1 when no pattern fits. It also returns a map
        // from slot names such as "*sore" and "*num" to the words captured from the utterance.
        DialogBuilder intent = ((IntentMatcher) qHandler.extra).match(normalized);
        Map<String, String> varList = (HashMap<String, String>) intent.params;
        int intentNum = intent.index;
        // Only patterns whose VoiceCommand has an empty actions list are handled here. Any other
        // match leaves answer empty, and the utterance goes on to the music checks.
        if (intentNum != -1 && ((VoiceCommand) ((ArrayList) qHandler.store).get(intentNum)).actions.isEmpty()) {
            // Asking for a particular reciter is answered with a spoken refusal. It still counts
            // as handled.
            if (varList.containsKey("*name")) {
                ttsService.startTtsService("دسترسی به قاریان مختلف ندارم", false, false);
                answer = "شد";

            } else if (varList.containsKey("*sore")) {
                int sNum = -1;
                // indexOfName returns -1 for an unknown surah. In that case answer stays empty and
                // the utterance falls through to the music and call checks instead of being
                // refused.
                sNum = engine.indexOfName(varList.get("*sore"));
                if (sNum > -1) {
                    if (varList.containsKey("*num")) {
                        int aNum = -1;
                        String word = varList.get("*num");

                        // Digits are tried first, for example "12" gives 12. Spelled-out numbers
                        // are left to NumberWords.parse. If both parses throw, aNum stays -1 and a
                        // refusal is spoken.
                        try {
                            aNum = Integer.parseInt(word);
                        } catch (Exception e) {
                        }

                        if (aNum == -1) {
                            try {
                                aNum = (int) NumberWords.parse(word);
                            } catch (Exception e) {
                            }
                        }

                        if (aNum == -1) {
                            ttsService.startTtsService("قادر به پخش آیه مورد نظر شما نیستم", false, false);
                        } else {
                            // The request path is the padded surah number followed by the padded
                            // verse number, from the verse-by-verse recitation set.
                            ttsService.MediaAudioPlayUrl("https://wiki.ahlolbait.com/audios/parhizgar/" + VoiceCommandHandler.padNumber(sNum) + VoiceCommandHandler.padNumber(aNum) + ".mp3");
                        }
                    } else {
                        // Without a verse number, the whole-surah file for that surah number is
                        // played.
                        ttsService.MediaAudioPlayUrl("https://wiki.ahlolbait.com/audios/full/" + VoiceCommandHandler.padNumber(sNum) + ".mp3");
                    }
                    answer = "شد";

                }
            } else if (varList.containsKey("*mani_sore")) {
                // This branch mirrors the "*sore" branch but plays verses from the translation
                // set. A whole-surah translation is refused because no full file is requested.
                int sNum = -1;
                String word = varList.get("*mani_sore");
                sNum = engine.indexOfName(word);
                if (sNum > -1) {
                    if (varList.containsKey("*num")) {
                        int aNum = -1;
                        word = varList.get("*num");

                        try {
                            aNum = Integer.parseInt(word);
                        } catch (Exception e) {
                        }

                        if (aNum == -1) {
                            try {
                                aNum = (int) NumberWords.parse(word);
                            } catch (Exception e) {
                            }
                        }

                        if (aNum == -1) {
                            ttsService.startTtsService("قادر به پخش آیه مورد نظر شما نیستم", false, false);
                        } else {
                            ttsService.MediaAudioPlayUrl("https://wiki.ahlolbait.com/audios/makarem/" + VoiceCommandHandler.padNumber(sNum) + VoiceCommandHandler.padNumber(aNum) + ".mp3");
                        }
                    } else {
                        ttsService.startTtsService("قادر به پخش کامل معنی سوره نیستم", false, false);
                    }
                    answer = "شد";

                }
            } else {
                // Math.random() is below 1.0, so this yields a surah number from 1 to 114 inclusive.
                int sNum = (int) (Math.random() * 114.0) + 1;
                ttsService.MediaAudioPlayUrl("https://wiki.ahlolbait.com/audios/full/" + VoiceCommandHandler.padNumber(sNum) + ".mp3");
                answer = "شد";

            }
        }

        // Any Quran branch that set answer ends processing here. An unmatched pattern or an
        // unknown surah leaves answer as "", so the utterance keeps moving down the chain.
        if (!answer.isEmpty()) {
            return answer;
        }

        // music
        String musicAnswer = "الان دنبالش میگردم";
        // musicAnswer starts as the "searching" reply and is cleared whenever no music action
        // applies. A non-empty value at the end of this block means a music branch ran.
        VoiceListener voice = (VoiceAssistantService) musicHandler.service;
        if (value.contains("آهنگ") || value.contains("موزیک") || value.contains("موسیقی") || value.contains("ترانه") || value.contains("نانای") || value.contains("مداحی") || value.contains("نوحه") || value.contains("مناجات")) {
            // Needs a word for the previous item together with a save word. The first entry of
            // networkMonitor.results is taken as the last played URL.
            if ((value.contains("قبلی") || value.contains("پیشین") || value.contains("پیش")) && (value.contains("ذخیره") || value.contains("سیو") || value.contains("دانلود"))) {
                NetworkMonitor networkMonitor = (NetworkMonitor) musicHandler.networkMonitor;
                ArrayList result = (ArrayList) networkMonitor.results;
                if (!result.isEmpty()) {
                    String url = (String) result.get(0);
                    // 47 is the character '/', so the file name is the part after the last slash.
                    // For example, ".../x/song.mp3" gives "song.mp3".
                    String fileName = url.substring(url.lastIndexOf(47) + 1);
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
                    File savedFile = new File(dir, fileName);
                    // If a file with that name already exists in the public Music directory, no
                    // download is started. The confirmation clip plays in either case.
                    if (!savedFile.exists()) {
                        networkMonitor.saveFile(url, fileName);
                    }
                }
                voice.playVoice(R.raw.ok_reply_0, false, false);
            } else {
                // && binds tighter than ||. The test therefore reads as a play verb together with
                // "کن", or any one of the listed request verbs on its own.
                if ((value.contains("پخش") || value.contains("پلی") || value.contains("اجرا")) && value.contains("کن") || (value.contains("بزار") || value.contains("میزاری") || value.contains("می زاری") || value.contains("بگزار") || value.contains("بگذار") || value.contains("بیار") || value.contains("می آری") || value.contains("میاری") || value.contains("خوام") || value.contains("خواهم"))) {
                    // A target marker such as " از ", " را " or " رو " shows that the user named
                    // what to play, so a search starts at once instead of asking.
                    if (value.contains(" از ") || value.contains(" را ") || value.contains(" رو ")) {
                        pendingAction = "";
                        int[] clips = {R.raw.searching_music_0, R.raw.searching_music_1, R.raw.searching_music_2};
                        voice.playVoice(clips[NumberUtil.randomIndex(3)], false, false);
                        musicHandler.searchMusic(value);
                    } else if (value.contains("جدید")) {
                        int[] clips = {R.raw.searching_music_0, R.raw.searching_music_1, R.raw.searching_music_2};
                        voice.playVoice(clips[NumberUtil.randomIndex(3)], false, false);
                        musicHandler.searchMusic(value);
                    } else {
                        // Without a target, the request is saved and a question is asked. The
                        // "Music" case at the top of the method treats the next utterance as the
                        // answer.
                        pendingAction = "Music";
                        musicHandler.lastQuery = value;
                        int[] clips = {R.raw.ask_which_music_0, R.raw.ask_which_music_1, R.raw.ask_which_music_2};
                        voice.playVoice(clips[NumberUtil.randomIndex(3)], true, true);
                        return "موسیقی خاصی مدنظرتونه یا به صلیقه خودم بزارم";
                    }
                } else {
                    musicAnswer = "";
                }
            }
        } else {
            musicAnswer = "";
        }
        if (!musicAnswer.isEmpty()) {
            return musicAnswer;
        }

        // تماس

        VoiceListener voice2 = (VoiceAssistantService) callHandler.service;
        // Here zero-width non-joiners become spaces instead of being removed. This keeps the
        // space-delimited keyword tests below, such as " بزن", matching across joined words.
        String lowerWord2 = value.replace("\u200c", " ");
        // MainNativeActivity.DEF_CALL is turned into the zero-based index that dial expects. The
        // SIM-one and SIM-two branches below override it with 0 and 1.
        callHandler.simIndex = MainNativeActivity.DEF_CALL - 1;

        // The call-and-SMS matcher receives the original value, not lowerWord2, so its patterns
        // see any zero-width non-joiners unchanged.
        DialogBuilder intent2 = ((IntentMatcher) callHandler.matcher).match(value);
        Map<String, String> varList2 = (HashMap<String, String>) intent2.params;
        int intentNum2 = intent2.index;
        if (intentNum2 != -1 && ((VoiceCommand) ((ArrayList) callHandler.entries).get(intentNum2)).actions.isEmpty()) {
            // "*name" means a call request. When "*famil" is also captured, the contact is looked
            // up by first and last name joined with one space, and the bare first name is not
            // tried.
            if (varList2.containsKey("*name")) {
                String firstName = varList2.get("*name");
                if (varList2.containsKey("*famil")) {
                    String lastName = varList2.get("*famil");
                    String fullName = firstName + " " + lastName;
                    TextNormalizer contact = callHandler.findContact(fullName);
                    if (contact != null) {
                        PermissionGuideActivity.closeShe = 2;
                        pendingAction = "";
                        voice2.onCalling();
                        String phoneNumber = contact.label;
                        callHandler.dial(callHandler.simIndex, phoneNumber);
                        return "تماس";
                    }
                    // Leaving "Call" pending means the user's next utterance, presumably the name
                    // again, goes to continueFlow instead of the full command chain.
                    pendingAction = "Call";
                    int[] clips = {R.raw.contact_not_found_1, R.raw.contact_not_found_0, R.raw.contact_not_found_2, R.raw.contact_not_found_3};
                    voice2.playVoice(clips[NumberUtil.randomIndex(4)], true, true);
                    return "مخاطب پیدا نشد لطفا دوباره بگو";
                }

                TextNormalizer contact = callHandler.findContact(firstName);
                if (contact != null) {
                    PermissionGuideActivity.closeShe = 2;
                    pendingAction = "";
                    voice2.onCalling();
                    String phoneNumber = contact.label;
                    callHandler.dial(callHandler.simIndex, phoneNumber);
                    return "تماس";
                }
                pendingAction = "Call";
                int[] clips = {R.raw.contact_not_found_1, R.raw.contact_not_found_0, R.raw.contact_not_found_2, R.raw.contact_not_found_3};
                voice2.playVoice(clips[NumberUtil.randomIndex(4)], true, true);
                return "مخاطب پیدا نشد لطفا دوباره بگو";
            }
            // "*name2" means an SMS request. The "*matn1" to "*matn6" slots are appended in order,
            // each followed by a space through TextHelper.append, to build the message body.
            if (varList2.containsKey("*name2")) {
                String firstName = varList2.get("*name2");
                if (varList2.containsKey("*famil")) {
                    String lastName = varList2.get("*famil");
                    String fullName = firstName + " " + lastName;
                    TextNormalizer contact = callHandler.findContact(fullName);
                    if (contact != null) {
                        String messageText;
                        if (varList2.containsKey("*matn1")) {
                            messageText = TextHelper.append(new StringBuilder(), varList2.get("*matn1"), " ");
                        } else {
                            messageText = "";
                        }
                        if (varList2.containsKey("*matn2")) {
                            messageText = TextHelper.append(TextBuilders.of(messageText), varList2.get("*matn2"), " ");
                        }
                        if (varList2.containsKey("*matn3")) {
                            messageText = TextHelper.append(TextBuilders.of(messageText), varList2.get("*matn3"), " ");
                        }
                        if (varList2.containsKey("*matn4")) {
                            messageText = TextHelper.append(TextBuilders.of(messageText), varList2.get("*matn4"), " ");
                        }
                        if (varList2.containsKey("*matn5")) {
                            messageText = TextHelper.append(TextBuilders.of(messageText), varList2.get("*matn5"), " ");
                        }
                        if (varList2.containsKey("*matn6")) {
                            messageText = TextHelper.append(TextBuilders.of(messageText), varList2.get("*matn6"), " ");
                        }
                        // If no body was captured, the contact is stored on callHandler and the
                        // body is requested. The "SMSText" case then passes the dictated text to
                        // continueFlow.
                        if (messageText.isEmpty()) {
                            callHandler.selectedContact = contact;
                            pendingAction = "SMSText";
                            int[] clips = {R.raw.ask_message_text_0, R.raw.ask_message_text_1, R.raw.ask_message_text_2};
                            voice2.playVoice(clips[NumberUtil.randomIndex(3)], true, true);
                            return "متن پیام خود را بگوئید";
                        }
                        // A fixed signature line is added after a newline before sending.
                        String signedText = messageText.concat("\n'ارسال شده با هوش مصنوعی شینا'");
                        String number = contact.label;
                        callHandler.sendSms(number, signedText);
                        pendingAction = "";
                        // The buffered text is cleared together with the pending action, so a
                        // later SMS flow does not start with leftover text.
                        TextBuffer.pendingText = "";
                        int[] clips = {R.raw.sms_sent_0, R.raw.sms_sent_1, R.raw.sms_sent_2, R.raw.sms_sent_3};
                        voice2.playVoice(clips[NumberUtil.randomIndex(4)], true, false);
                        return "ارسال شد";
                    }
                    // An unknown recipient leaves "SendSMS" pending, so the next utterance is
                    // handled as the recipient by continueFlow.
                    pendingAction = "SendSMS";
                    int[] clips = {R.raw.contact_not_found_1, R.raw.contact_not_found_0, R.raw.contact_not_found_2, R.raw.contact_not_found_3};
                    voice2.playVoice(clips[NumberUtil.randomIndex(4)], true, true);
                    return "مخاطب پیدا نشد لطفا دوباره بگو";
                }
            }
        }


        // This is the keyword fallback for calls that the matcher did not resolve. It needs a call
        // noun and a call verb together. "زنگ " includes a trailing space, so "بزنگ" alone does
        // not satisfy the noun test.
        if ((lowerWord2.contains("مکالمه") || lowerWord2.contains("تماس") || lowerWord2.contains("زنگ ") || lowerWord2.contains("شماره") || lowerWord2.contains("تلفن")) && (lowerWord2.contains("دارم") || (lowerWord2.contains(" بزن") || lowerWord2.contains("داشتم") || lowerWord2.contains("بگیر") || lowerWord2.contains(" کن") || lowerWord2.contains(" بکن") || lowerWord2.contains("بزنم") || lowerWord2.contains("بگیری") || lowerWord2.contains("بزنی") || lowerWord2.contains("میزنی") || lowerWord2.contains("بزنگ") || lowerWord2.contains("می گیری")))) {
            callHandler.simIndex = MainNativeActivity.DEF_CALL - 1;
            // " با " with "سیم" and a form of "one" selects the first SIM and asks for the contact
            // name. The digit checks accept both ASCII and Persian numerals.
            if (lowerWord2.contains(" با ") && lowerWord2.contains("سیم") && (lowerWord2.contains("یک") || lowerWord2.contains("1") || lowerWord2.contains("اول") || lowerWord2.contains("۱"))) {
                callHandler.simIndex = 0;
                pendingAction = "Call";
                int[] clips = {R.raw.ask_contact_name_0, R.raw.ask_contact_name_1, R.raw.ask_contact_name_2, R.raw.ask_contact_name_3, R.raw.ask_contact_name_4};
                voice2.playVoice(clips[NumberUtil.randomIndex(5)], true, true);
                return "نام مخاطب خود را بگویید";
            }
            if (lowerWord2.contains(" با ") && lowerWord2.contains("سیم") && (lowerWord2.contains("دو") || lowerWord2.contains("2") || lowerWord2.contains("۲"))) {
                callHandler.simIndex = 1;
                pendingAction = "Call";
                int[] clips = {R.raw.ask_contact_name_0, R.raw.ask_contact_name_1, R.raw.ask_contact_name_2, R.raw.ask_contact_name_3, R.raw.ask_contact_name_4};
                voice2.playVoice(clips[NumberUtil.randomIndex(5)], true, true);
                return "نام مخاطب خود را بگویید";
            }

            // A mid-sentence " به " or " با " means the target is inside the utterance. If the
            // words joined by TextBuffer.joinWords make exactly 11 characters, that text is dialed
            // directly as a number.
            if ((lowerWord2.contains(" به ") || lowerWord2.contains(" با "))) {
                String joinedWords = TextBuffer.joinWords(lowerWord2.split(" "));
                if (joinedWords.length() == 11) {
                    PermissionGuideActivity.closeShe = 2;
                    pendingAction = "";
                    voice2.onCalling();
                    callHandler.dial(callHandler.simIndex, joinedWords);
                    return "داره زنگ میزنه";
                }
                pendingAction = "";
                // The target is cut out between the preposition and the verb. For "زنگ بزن به
                // علی", " به " is at 7 and "بزن" at 4. Since 7 > 4, substring(10) gives " علی",
                // and trim leaves "علی". index + 3 lands on the space that follows the
                // preposition, which the later trim removes.
                int index = lowerWord2.indexOf(" به ");
                if (index == -1) {
                    index = lowerWord2.indexOf(" با ");
                }
                int index2 = lowerWord2.indexOf("میزنی");

                if (index2 == -1) {
                    index2 = lowerWord2.indexOf("بزنگ");
                }
                if (index2 == -1) {
                    index2 = lowerWord2.indexOf("بگیر");
                }
                if (index2 == -1) {
                    index2 = lowerWord2.indexOf("بگیری");
                }
                if (index2 == -1) {
                    index2 = lowerWord2.indexOf("می گیری");
                }
                if (index2 == -1) {
                    index2 = lowerWord2.indexOf("بزنم");
                }
                if (index2 == -1) {
                    index2 = lowerWord2.indexOf("بزن");
                }
                if (index > -1 && index2 > -1) {
                    if (index > index2) {
                        lowerWord2 = lowerWord2.substring(index + 3);
                    } else {
                        lowerWord2 = lowerWord2.substring(index + 3, index2);
                    }

                    // emergency numbers switch the recognizer mode
                    if (lowerWord2.contains("پلیس") || lowerWord2.contains("110") || lowerWord2.contains("آمبولانس") || lowerWord2.contains("اورژانس") || lowerWord2.contains("115") || lowerWord2.contains("آتش نشانی") || lowerWord2.contains("125") || lowerWord2.contains("آتشنشانی") || lowerWord2.contains("هلال احمر")) {
                        // Runs only when the extracted target names an emergency service or
                        // number. The contact lookup and dialing below continue as usual.
                        VoiceAssistantService.myCallBack.switchToVosk(3);
                    }

                }
                // A missing contact and a contact with an empty label are treated the same way:
                // "Call" stays pending and the user is asked to repeat.
                TextNormalizer contact = callHandler.findContact(lowerWord2.trim());
                String phoneNum = contact != null ? contact.label : "";
                if (!phoneNum.isEmpty()) {
                    PermissionGuideActivity.closeShe = 2;
                    pendingAction = "";
                    voice2.onCalling();
                    callHandler.dial(callHandler.simIndex, phoneNum);
                    return "داره زنگ میزنه";
                }
                pendingAction = "Call";
                int[] clips = {R.raw.contact_not_found_1, R.raw.contact_not_found_0, R.raw.contact_not_found_2, R.raw.contact_not_found_3};
                voice2.playVoice(clips[NumberUtil.randomIndex(4)], true, true);
                return "مخاطب پیدا نشد لطفا دوباره بگو";
            }


            // With no preposition inside the sentence and none at its start, no target can be
            // found, so only the contact name is requested.
            if (!lowerWord2.startsWith("به ") && !lowerWord2.startsWith("با ")) {
                pendingAction = "Call";
                int[] clips = {R.raw.ask_contact_name_0, R.raw.ask_contact_name_1, R.raw.ask_contact_name_2, R.raw.ask_contact_name_3, R.raw.ask_contact_name_4};
                voice2.playVoice(clips[NumberUtil.randomIndex(5)], true, true);
                return "نام مخاطب خود را بگویید";
            }
            pendingAction = "";
            // indexOf("به") searches the whole string, though the match at position 0 is found
            // first. For "به علی زنگ بزن", firstWordIndexB is 0 and zeng is 7, so substring(3, 7)
            // gives "علی ", which trims to "علی". When either marker is missing, the whole text is
            // used for the lookup.
            int firstWordIndexB = lowerWord2.indexOf("به");
            if (firstWordIndexB == -1) {
                firstWordIndexB = lowerWord2.indexOf("با");
            }
            int zeng = lowerWord2.indexOf("تماس");
            if (zeng == -1) {
                zeng = lowerWord2.indexOf("زنگ");
            }

            if (firstWordIndexB > -1 && zeng > -1) {
                lowerWord2 = lowerWord2.substring(firstWordIndexB + 3, zeng);
            }
            TextNormalizer contact = callHandler.findContact(lowerWord2.trim());
            String phoneNum = contact != null ? contact.label : "";
            if (!phoneNum.isEmpty()) {
                PermissionGuideActivity.closeShe = 2;
                pendingAction = "";
                voice2.onCalling();
                callHandler.dial(callHandler.simIndex, phoneNum);
                return "داره زنگ میزنه";
            } else {
                pendingAction = "Call";
                int[] clips = {R.raw.contact_not_found_1, R.raw.contact_not_found_0, R.raw.contact_not_found_2, R.raw.contact_not_found_3};
                voice2.playVoice(clips[NumberUtil.randomIndex(4)], true, true);
                return "مخاطب پیدا نشد لطفا دوباره بگو";
            }
        } else if ((lowerWord2.contains("پیامک") || lowerWord2.contains("پیام") || lowerWord2.contains("اس ام اس") || lowerWord2.contains("پیغام")) && (lowerWord2.contains("دارم") || (lowerWord2.contains("بده") || lowerWord2.contains("داشتم") || lowerWord2.contains("بفرست") || lowerWord2.contains("ارسال") || lowerWord2.contains("بدم") || lowerWord2.contains("می فرستی") || lowerWord2.contains("بدی") || lowerWord2.contains("میزنی") || lowerWord2.contains("بزن") || lowerWord2.contains("میدی")))) {
            if (lowerWord2.contains(" با ") && lowerWord2.contains("سیم") && (lowerWord2.contains("یک") || lowerWord2.contains("1") || lowerWord2.contains("اول") || lowerWord2.contains("۱"))) {
                callHandler.simIndex = 0;
                pendingAction = "SendSMS";
                int[] clips = {R.raw.ask_contact_name_0, R.raw.ask_contact_name_1, R.raw.ask_contact_name_2, R.raw.ask_contact_name_3, R.raw.ask_contact_name_4};
                voice2.playVoice(clips[NumberUtil.randomIndex(5)], true, true);
                return "نام مخاطب خود را بگویید";
            }
            if (lowerWord2.contains(" با ") && lowerWord2.contains("سیم") && (lowerWord2.contains("دو") || lowerWord2.contains("2") || lowerWord2.contains("۲"))) {
                callHandler.simIndex = 1;
                pendingAction = "SendSMS";
                int[] clips = {R.raw.ask_contact_name_0, R.raw.ask_contact_name_1, R.raw.ask_contact_name_2, R.raw.ask_contact_name_3, R.raw.ask_contact_name_4};
                voice2.playVoice(clips[NumberUtil.randomIndex(5)], true, true);
                return "نام مخاطب خود را بگویید";
            }
            // The target is cut out between the preposition and the send verb using the same index
            // + 3 slicing as in the call branch.
            if (lowerWord2.contains(" به ") || lowerWord2.contains(" با ")) {
                pendingAction = "";

                int index = lowerWord2.indexOf(" به ");
                if (index == -1) {
                    index = lowerWord2.indexOf(" با ");
                }
                int index2 = lowerWord2.indexOf("بفرست");

                if (index2 == -1) {
                    index2 = lowerWord2.indexOf("ارسال");
                }
                if (index2 == -1) {
                    index2 = lowerWord2.indexOf("بزن");
                }
                if (index2 == -1) {
                    index2 = lowerWord2.indexOf("میزنی");
                }
                if (index2 == -1) {
                    index2 = lowerWord2.indexOf("بده");
                }
                if (index2 == -1) {
                    index2 = lowerWord2.indexOf("میدی");
                }

                if (index > -1 && index2 > -1) {
                    if (index > index2) {
                        lowerWord2 = lowerWord2.substring(index + 3);
                    } else {
                        lowerWord2 = lowerWord2.substring(index + 3, index2);
                    }
                    if (lowerWord2.contains("پلیس")) {
                    }

                }
                // The found contact must be stored in selectedContact before "SMSText" is set,
                // because the continuation sends to that contact.
                TextNormalizer contact = callHandler.findContact(lowerWord2.trim());
                String foundNumber = contact != null ? contact.label : "";
                if (!foundNumber.isEmpty()) {
                    callHandler.selectedContact = contact;
                    pendingAction = "SMSText";
                    int[] clips = {R.raw.ask_message_text_0, R.raw.ask_message_text_1, R.raw.ask_message_text_2};
                    voice2.playVoice(clips[NumberUtil.randomIndex(3)], true, true);
                    return "متن پیام خود را بگوئید";
                }
                pendingAction = "SendSMS";
                int[] clips = {R.raw.contact_not_found_1, R.raw.contact_not_found_0, R.raw.contact_not_found_2, R.raw.contact_not_found_3};
                voice2.playVoice(clips[NumberUtil.randomIndex(4)], true, true);
                return "مخاطب پیدا نشد لطفا دوباره بگو";
            }
            // An SMS request with no recipient in it sets "SendSMS" and asks who to send to.
            pendingAction = "SendSMS";
            int[] clips = {R.raw.ask_recipient_0, R.raw.ask_recipient_1, R.raw.ask_recipient_2};
            voice2.playVoice(clips[NumberUtil.randomIndex(3)], true, true);
            return "نام مخاطب خود را بگویید";
        }
        // The chained handlers run in this fixed order, and the first non-empty reply wins. Moving
        // one changes which handler claims phrases that several of them would accept.
        String gotoAnswer = this.gotoHandler.handleVoiceCommand(value);
        if (!gotoAnswer.isEmpty()) {
            return gotoAnswer;
        }
        String searchAnswer = this.searchHandler.processCommand(value);
        if (!searchAnswer.isEmpty()) {
            return searchAnswer;
        }
        String infoAnswer = this.infoHandler.handle(value);
        if (!infoAnswer.isEmpty()) {
            return infoAnswer;
        }
        String answerText = this.answerHandler.processCommand(value);
        if (!answerText.isEmpty()) {
            return answerText;
        }
        String sourceAnswer = this.sourceHandler.processCommand(value);
        if (!sourceAnswer.isEmpty()) {
            return sourceAnswer;
        }
        String fallbackAnswer = this.fallbackHandler.handle(value);
        if (!fallbackAnswer.isEmpty()) {
            return fallbackAnswer;
        }
        // send the question to the chat service
        VoiceCommandHandler gpt4Handler = this.chatHandler;
        // Fields of chatHandler are reused under different types. store holds earlier questions,
        // ctx is the service passed to k0_2.c, voice plays the offline clip, and extra holds the
        // key-value map sent as "Data".
        ArrayList gptHistoryList = (ArrayList) gpt4Handler.store;
        VoiceAssistantService gpt4TtsService = (VoiceAssistantService) gpt4Handler.ctx;
        // When k0_2.c returns false, only the single offline clip plays and no request is built.
        // The method still returns the same acknowledgement.
        if (!k0_2.c(gpt4TtsService)) {
            int[] clips = {R.raw.chat_offline};
            int clipIndex = NumberUtil.randomIndex(1);
            ((VoiceAssistantService) gpt4Handler.voice).playVoice(clips[clipIndex], true, false);
        } else {
            String chatUrl = TextHelper.append(new StringBuilder(), VoiceCommandHandler.defaultText, "chat.php");
            final ResponseSink resultSink = new ResponseSink();
            int gptHistoryListSize = gptHistoryList.size();
            // At most one entry is removed per call, before the current question is added. For
            // example, with five stored questions the oldest is dropped and four are sent. The
            // current question is then added back, making five again.
            if (gptHistoryListSize > 4) {
                gptHistoryList.remove(0);
            }
            // "Q", "Data" and "History" are each encrypted with a StringDecoder built from
            // MainNativeActivity.Token. "UserID" is sent as it stands.
            StringDecoder keyEncryptionService = new StringDecoder(MainNativeActivity.Token);
            androidx.slidingpanelayout.widget.d_2 entityBuilder = new androidx.slidingpanelayout.widget.d_2(20);
            String userId = MainNativeActivity.UserID.toString();
            entityBuilder.l("UserID", userId);
            String encryptedQuestion = keyEncryptionService.encryptAes(value);
            entityBuilder.l("Q", encryptedQuestion);

            JSONObject dataJson = new JSONObject();
            String dataText;
            try {
                // Each entry of the extra map becomes one JSON property. If put throws, the map is
                // replaced by "{}" and the request is still sent.
                HashMap<String, Object> gptDataMap = (HashMap<String, Object>) gpt4Handler.extra;
                for (Map.Entry<String, Object> entry : gptDataMap.entrySet()) {
                    String key = entry.getKey();
                    Object entryValue = entry.getValue();
                    dataJson.put(key, entryValue);
                }
                dataText = dataJson.toString();
            } catch (JSONException exceptionBody) {
                exceptionBody.printStackTrace();
                dataText = "{}";
            }
            String encryptedData = keyEncryptionService.encryptAes(dataText);
            entityBuilder.l("Data", encryptedData);
            JSONArray jArrHistory = new JSONArray();
            for (Object gptObject : gptHistoryList) {
                jArrHistory.put((String) gptObject);
            }
            String jArrStr = jArrHistory.toString();
            String encryptedHistory = keyEncryptionService.encryptAes(jArrStr);
            entityBuilder.l("History", encryptedHistory);
            CountdownHolder formBody = new CountdownHolder((ArrayList) entityBuilder.l, (ArrayList) entityBuilder.m);
            TaskArgs taskArgs = new TaskArgs();
            taskArgs.setUrl(chatUrl);
            taskArgs.setBody(formBody);
            NavHelper request = taskArgs.build();
            // The question is added only after the History field has been encrypted, so a request
            // never includes its own question in History.
            gptHistoryList.add(value);
            // The method does not read resultSink after starting the executor. Handling of the
            // chat reply is left to the objects passed in.
            new RequestExecutor(resultSink, request).execute(new StringDecoder(9, gpt4Handler));
        }
        // Both the request path and the offline path end here with the same reply.
        return "باشه";
    }

}
