/*
 * Plays an instructional video. Each click stores a video address in the static vp.videoUrl field
 * and then starts the vp activity from the itu context; the address travels only through that
 * field, not through the intent. Index 0 picks one address, and every other index uses the same
 * second address.
 */
package app.listeners;

import com.galrora.shinadriver.itu;
import com.galrora.shinadriver.vp;

import android.content.Intent;
import android.view.View;

public final class VideoLinkClickListener implements View.OnClickListener {
    public final int action;
    public final itu context;

    public VideoLinkClickListener(itu context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The field must be set before startActivity so the new screen can find the
                // address when it starts.
                vp.videoUrl = "https://www.dl3.app.example/videos/educate.mp4";
                context.startActivity(new Intent(context, vp.class));
                break;
            case 1:
                vp.videoUrl = "https://www.app.example/video/educate.mp4";
                context.startActivity(new Intent(context, vp.class));
                break;
            case 2:
                vp.videoUrl = "https://www.app.example/video/educate.mp4";
                context.startActivity(new Intent(context, vp.class));
                break;
            default:
                vp.videoUrl = "https://www.app.example/video/educate.mp4";
                context.startActivity(new Intent(context, vp.class));
                break;
        }
    }
}
