package com.ralredor.collection;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses playback when the phone rings and starts it again when the call state returns to idle,
 * if this listener paused it.
 */
class CallStateListener extends PhoneStateListener
{
    final MainRalredorActivity.CallReceiver receiver;
    CallStateListener( MainRalredorActivity.CallReceiver cs){receiver=cs;}
    boolean pausedByCall;

    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                // Exceptions are swallowed so a player in an unusable state cannot break the phone
                // callback.
                try {
                    if (MainRalredorActivity.mediaPlayer.isPlaying() && MainRalredorActivity.mediaPlayer != null) {

                        MainRalredorActivity.mediaPlayer.pause();
                        pausedByCall = true;
                        MainRalredorActivity.playButton.setImageResource(R.drawable.play);
                    }
                } catch (Exception e) {
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                try {
                    // On idle the player is started only if the ringing call paused it.
                    if (MainRalredorActivity.mediaPlayer != null && pausedByCall) {
                        pausedByCall = false;
                        MainRalredorActivity.mediaPlayer.start();
                        MainRalredorActivity.playButton.setImageResource(R.drawable.pause);
                    }
                } catch (Exception e) {
                }
                break;
        }
    }
}
