package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import app.navigation.IntentMatcher;
import app.voice.service.VoiceAssistantService;
import app.voice3.CommandProcessor;

import com.galrora.shinadriver.PermissionGuideActivity;
import com.galrora.shinadriver.R;

import commands.VoiceCommand;

import java.util.ArrayList;
import java.util.List;

import search.TextNormalizer;
import util.NumberUtil;

/**
 * Calls and SMS: finds contacts, dials on the chosen SIM, sends messages, and finishes the call and
 * SMS dialogs that CommandProcessor leaves pending ("Call", "SendSMS", "SMSText", "NowSend",
 * "NewSMS"). The message being written is kept in {@link #pendingText} until it is sent.
 */
public final class TextBuffer {

    /** The message text waiting to be sent. */
    public static String pendingText = "";

    private static final String SIGNATURE = "\n'ارسال شده با هوش مصنوعی شینا'";

    private static final int[] CONTACT_NOT_FOUND = {R.raw.contact_not_found_1, R.raw.contact_not_found_0, R.raw.contact_not_found_2, R.raw.contact_not_found_3};

    private static final int[] SAY_MESSAGE = {R.raw.ask_message_text_0, R.raw.ask_message_text_1, R.raw.ask_message_text_2};

    private static final int[] SMS_SENT = {R.raw.sms_sent_0, R.raw.sms_sent_1, R.raw.sms_sent_2, R.raw.sms_sent_3};

    public VoiceAssistantService service;

    /** The SIM to use: 0 the first, 1 the second. */
    public int simIndex;

    /** The call and SMS command patterns ({@link #entries}) and their matcher. */
    public IntentMatcher matcher;

    public ArrayList<VoiceCommand> entries;

    /** The recipient of the message being written. */
    public TextNormalizer selectedContact;

    public TextBuffer(VoiceAssistantService service, ArrayList<VoiceCommand> entries) {
        this.service = service;
        this.entries = entries;
        this.matcher = new IntentMatcher(entries);
    }

    /** The next step of the pending call or SMS dialog; value is the user's answer. */
    public String continueFlow(String value) {
        switch (CommandProcessor.pendingAction) {
            case "Call": {
                String number = joinWords(value.split(" "));
                if (number.length() == 11) {
                    return call(number);
                }
                TextNormalizer contact = findContact(value.trim());
                if (contact != null) {
                    return call(contact.label);
                }
                return notFound("Call");
            }
            case "SMSText":
            case "NewSMS":
                return confirm(value);
            case "SendSMS":
                return recipient(value);
            case "NowSend":
                if (isYes(value)) {
                    sendSms(selectedContact.label, pendingText.concat(SIGNATURE));
                    CommandProcessor.pendingAction = "";
                    pendingText = "";
                    selectedContact = null;
                    service.playVoice(SMS_SENT[NumberUtil.randomIndex(4)], true, false);
                    return "ارسال شد";
                }
                // Not sent: the text is asked for again.
                CommandProcessor.pendingAction = "NewSMS";
                pendingText = "";
                service.playVoice(SAY_MESSAGE[NumberUtil.randomIndex(3)], true, true);
                return "متن پیام خود را بگوئید";
            default:
                return "";
        }
    }

    private String call(String number) {
        PermissionGuideActivity.closeShe = 2;
        CommandProcessor.pendingAction = "";
        service.onCalling();
        dial(simIndex, number);
        return "تماس";
    }

    private String notFound(String action) {
        CommandProcessor.pendingAction = action;
        service.playVoice(CONTACT_NOT_FOUND[NumberUtil.randomIndex(4)], true, true);
        return "مخاطب پیدا نشد لطفا دوباره بگو";
    }

    private String recipient(String value) {
        TextNormalizer contact = findContact(value.trim());
        if (contact == null) {
            return notFound("SendSMS");
        }
        selectedContact = contact;
        CommandProcessor.pendingAction = "SMSText";
        service.playVoice(SAY_MESSAGE[NumberUtil.randomIndex(3)], true, true);
        return "متن پیام خود را بگوئید";
    }

    /** Keeps the text and asks whether to send it. */
    private String confirm(String text) {
        pendingText = text.trim();
        CommandProcessor.pendingAction = "NowSend";
        String question = "پیام " + pendingText + " برای " + selectedContact.text + " ارسال بشه؟";
        service.startTtsService(question, true, true);
        return question;
    }

    private static boolean isYes(String value) {
        String answer = value.trim();
        return answer.startsWith("آره") || answer.startsWith("اره") || answer.startsWith("بله")
                || answer.startsWith("باشه") || answer.startsWith("آری")
                || (answer.contains("بفرست") && !answer.contains("نفرست"))
                || (answer.contains("ارسال کن") && !answer.contains("نکن"));
    }

    /** The contact whose name is the spoken name (spaces and letter variants aside), or null. */
    public TextNormalizer findContact(String name) {
        String key = normalize(name);
        if (key.isEmpty()) {
            return null;
        }
        for (TextNormalizer contact : VoiceAssistantService.contacts) {
            if (normalize(contact.text).equals(key)) {
                return contact;
            }
        }
        return null;
    }

    private static String normalize(String text) {
        return text.replace("\u200c", "").replace(" ", "")
                .replace('ي', 'ی').replace('ى', 'ی').replace('ك', 'ک')
                .replace("أ", "ا").replace("إ", "ا").replace("ة", "ه");
    }

    /** Calls the number on SIM sim (0 or 1). */
    public void dial(int sim, String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PhoneAccountHandle account = phoneAccount(sim);
        if (account != null) {
            intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, account);
        }
        intent.putExtra("com.android.phone.extra.slot", sim);
        intent.putExtra("simSlot", sim);
        service.startActivity(intent);
    }

    private PhoneAccountHandle phoneAccount(int sim) {
        TelecomManager telecom = service.getSystemService(TelecomManager.class);
        if (telecom == null) {
            return null;
        }
        try {
            List<PhoneAccountHandle> accounts = telecom.getCallCapablePhoneAccounts();
            if (accounts != null && sim >= 0 && sim < accounts.size()) {
                return accounts.get(sim);
            }
        } catch (SecurityException e) {
            // without READ_PHONE_STATE the system's default SIM is used
        }
        return null;
    }

    /** Sends the text to the number from the SIM in simIndex. */
    public void sendSms(String number, String text) {
        SmsManager sms = smsManager(simIndex);
        ArrayList<String> parts = sms.divideMessage(text);
        if (parts.size() > 1) {
            sms.sendMultipartTextMessage(number, null, parts, null, null);
        } else {
            sms.sendTextMessage(number, null, text, null, null);
        }
    }

    private SmsManager smsManager(int sim) {
        SmsManager sms = service.getSystemService(SmsManager.class);
        if (sms == null) {
            sms = SmsManager.getDefault();
        }
        SubscriptionManager subscriptions = service.getSystemService(SubscriptionManager.class);
        if (subscriptions != null) {
            try {
                List<SubscriptionInfo> active = subscriptions.getActiveSubscriptionInfoList();
                if (active != null) {
                    for (SubscriptionInfo info : active) {
                        if (info.getSimSlotIndex() == sim) {
                            return sms.createForSubscriptionId(info.getSubscriptionId());
                        }
                    }
                }
            } catch (SecurityException e) {
                // without READ_PHONE_STATE the default SIM sends
            }
        }
        return sms;
    }

    /** The digits among the words, joined (Persian digits become Latin ones); other words are left out. */
    public static String joinWords(String[] words) {
        StringBuilder digits = new StringBuilder();
        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }
            boolean allDigits = true;
            for (int i = 0; i < word.length(); i++) {
                if (!Character.isDigit(word.charAt(i))) {
                    allDigits = false;
                    break;
                }
            }
            if (allDigits) {
                for (int i = 0; i < word.length(); i++) {
                    digits.append(Character.forDigit(Character.digit(word.charAt(i), 10), 10));
                }
            }
        }
        return digits.toString();
    }
}
