package app.navigation;

import android.os.Handler;
import android.os.Looper;

import app.voice.VoiceCommandHandler;
import app.voice2.VoiceListener;

import com.galrora.shinadriver.R;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's string protection and its chat reply callback.
 * <ul>
 * <li>{@link #decryptAes(String)} (also called {@link #decode(String)}) reveals a hidden string
 * constant. The hidden values are not part of the sources, so the argument is handed back as it is.</li>
 * <li>{@code new StringDecoder(token).encryptAes(text)} encrypts a chat form value: AES-256-CBC with
 * PKCS#5 padding, the key being the SHA-256 of the token, a random 16-byte IV put in front of the
 * cipher text, all Base64-encoded.</li>
 * <li>{@code new StringDecoder(9, chatHandler)} is the callback of the chat.php request: it speaks
 * the reply's "answer", shows it on the home screen and keeps the reply's "data" as the user data.</li>
 * </ul>
 */
public final class StringDecoder implements Callback {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Kind 0 is the AES helper, kind 9 the chat reply callback. */
    public final int kind;

    private final String key;

    private final VoiceCommandHandler handler;

    public StringDecoder(String key) {
        this.kind = 0;
        this.key = key;
        this.handler = null;
    }

    public StringDecoder(int kind, VoiceCommandHandler handler) {
        this.kind = kind;
        this.key = null;
        this.handler = handler;
    }

    public static String decryptAes(String value) {
        return value;
    }

    public static String decode(String value) {
        return decryptAes(value);
    }

    public String encryptAes(String text) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        if (kind == 9) {
            final VoiceListener player = (VoiceListener) handler.voice;
            new Handler(Looper.getMainLooper()).post(() -> player.playVoice(R.raw.chat_offline, true, false));
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try (ResponseBody responseBody = response.body()) {
            body = responseBody == null ? "" : responseBody.string();
        }
        if (kind != 9) {
            return;
        }
        if (!response.isSuccessful()) {
            onFailure(call, new IOException("chat.php answered " + response.code()));
            return;
        }
        final String answer;
        final JSONObject data;
        try {
            JSONObject reply = new JSONObject(body);
            answer = reply.optString("answer", "");
            data = reply.optJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        final VoiceListener player = (VoiceListener) handler.voice;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (data != null) {
                HashMap<String, Object> userData = (HashMap<String, Object>) handler.extra;
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String name = keys.next();
                    userData.put(name, data.optString(name));
                }
                handler.saveUserData();
            }
            if (!answer.isEmpty()) {
                player.startMultiTtsService(VoiceCommandHandler.splitPhrases(handler, answer), false);
                new TaskRunnable(4, answer).run();
            }
        });
    }
}
