package com.dravitro.library.tools.jzvd;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's video player view: JiaoZi's standard player (so JZVideoPlayerStandard.goOnPlayOnPause() and
 * releaseAllVideos() act on it), set up by url and title, showing the volume panel on the volume keys.
 */
public class JzvdStd extends JZVideoPlayerStandard {

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, String title) {
        setUp(url, SCREEN_WINDOW_NORMAL, title);
    }

    /** Volume up pressed: shows the volume panel one step higher. */
    public void addVolumeImg() {
        showVolume(1);
    }

    /** Volume down pressed: shows the volume panel one step lower. */
    public void subVolumeImg() {
        showVolume(-1);
    }

    private void showVolume(int step) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = Math.max(0, Math.min(max, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + step));
        showVolumeDialog(0, max == 0 ? 0 : volume * 100 / max);
        removeCallbacks(dismissVolume);
        postDelayed(dismissVolume, 1000);
    }

    private final Runnable dismissVolume = this::dismissVolumeDialog;
}
