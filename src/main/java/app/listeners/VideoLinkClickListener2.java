/*
 * Handles clicks on EdA's buttons: each kind stores a different video address in the static
 * vp.videoUrl and starts vp, except kind 1, which finishes EdA.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.galrora.shinadriver.EdA;
import com.galrora.shinadriver.vp;

public final class VideoLinkClickListener2 implements View.OnClickListener {
    public final int kind;
    public final EdA activity;

    public VideoLinkClickListener2(EdA activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 2 to 8 each have their own address; any other value, negatives and 9 or more
        // included, falls to default and gets the general clip.
        switch (kind) {
            case 0: {
                // The address travels through the static field rather than an intent extra, and
                // each click overwrites whatever an earlier click stored.
                vp.videoUrl = "https://www.dl3.app.example/videos/open.mp4";
                activity.startActivity(new Intent(activity, vp.class));
                return;
            }
            case 1: {
                // Kind 1 is the only kind that closes EdA instead of launching vp.
                activity.finish();
                return;
            }
            case 2: {
                vp.videoUrl = "https://www.dl3.app.example/videos/shina.mp4";
                activity.startActivity(new Intent(activity, vp.class));
                return;
            }
            case 3: {
                vp.videoUrl = "https://www.dl3.app.example/videos/call.mp4";
                activity.startActivity(new Intent(activity, vp.class));
                return;
            }
            case 4: {
                vp.videoUrl = "https://www.dl3.app.example/videos/sms.mp4";
                activity.startActivity(new Intent(activity, vp.class));
                return;
            }
            case 5: {
                vp.videoUrl = "https://www.dl3.app.example/videos/map.mp4";
                activity.startActivity(new Intent(activity, vp.class));
                return;
            }
            case 6: {
                vp.videoUrl = "https://www.dl3.app.example/videos/music.mp4";
                activity.startActivity(new Intent(activity, vp.class));
                return;
            }
            case 7: {
                vp.videoUrl = "https://www.dl3.app.example/videos/setting.mp4";
                activity.startActivity(new Intent(activity, vp.class));
                return;
            }
            case 8: {
                vp.videoUrl = "https://www.dl3.app.example/videos/sleep.mp4";
                activity.startActivity(new Intent(activity, vp.class));
                return;
            }
            default: {
                // Also reached by any kind not listed above, so a wrong kind still opens a video
                // rather than doing nothing.
                vp.videoUrl = "https://www.dl3.app.example/videos/public.mp4";
                activity.startActivity(new Intent(activity, vp.class));
            }
        }
    }
}
