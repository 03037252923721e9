package app.navigation;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two roles under one name. Kind 0 holds the navigation command list ({@code commands}, a list of
 * commands.VoiceCommand) that NavHelper's matcher walks. Kind 12 is the reply callback of the
 * neshan.php place search sent by NavHelper.sendNeshanRequest: a reply with a "location" starts
 * Google navigation to that place.
 */
public final class PlaceQuery implements Callback {

    public final int kind;

    public final Object owner;

    /** Kind 0: the command list. */
    public final Object commands;

    public PlaceQuery(List<?> commands) {
        this.kind = 0;
        this.owner = null;
        this.commands = commands;
    }

    public PlaceQuery(NavHelper helper, int kind, String text) {
        this.kind = kind;
        this.owner = helper;
        this.commands = null;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    public void onFailure(IOException e) {
        onFailure(null, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try (ResponseBody responseBody = response.body()) {
            body = responseBody == null ? "" : responseBody.string();
        }
        if (kind != 12 || !response.isSuccessful()) {
            return;
        }
        final JSONObject place;
        try {
            place = new JSONObject(body);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // An empty result (no place found) has no location and starts nothing.
        if (!place.has("location")) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                NavHelper.startGoogleNavigation((NavHelper) owner, place);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }
}
