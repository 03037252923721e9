/*
 * Plays the spoken help prompt on click through the static VoiceAssistantService.myCallBack and
 * does nothing when that callback is null. Both switch branches do the same thing, so the action
 * value does not change the result.
 */
package app.listeners;

import app.voice.service.VoiceAssistantService;

import app.voice2.VoiceListener;

import com.galrora.shinadriver.R;

import android.view.View;

public final class VoiceClickListener implements View.OnClickListener {
    public final int action;

    public VoiceClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                VoiceListener myCallBack = VoiceAssistantService.myCallBack;
                if (myCallBack != null) {
                    myCallBack.playVoice(R.raw.do_you_need_help, true, false);
                }
                break;
            }
            default: {
                VoiceListener myCallBack = VoiceAssistantService.myCallBack;
                if (myCallBack != null) {
                    myCallBack.playVoice(R.raw.do_you_need_help, true, false);
                }
                break;
            }
        }
    }
}
