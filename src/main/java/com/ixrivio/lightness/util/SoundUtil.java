/*
 * Speaks a weight aloud by turning a numeric string into a list of indexes into a table of raw
 * audio clips and playing them one after another on one shared MediaPlayer. playWeight builds the
 * list and plays the first clip through play. A completion listener then advances the shared
 * position counter to play each next clip. initBeepSound must run before playWeight, because play
 * uses the player without creating it, and releasePlayer frees the player.
 */
package com.ixrivio.lightness.util;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.main.MyApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SoundUtil {

    private MediaPlayer mediaPlayer;

    //默认音量
    private static final float BEEP_VOLUME = 9.1f;

    /**
     * Created lazily by getInstance, so every caller shares the same player and position.
     */
    public static SoundUtil soundUtil;

    private int position = 0;

    public static SoundUtil getInstance() {
        if (soundUtil == null) {
            soundUtil = new SoundUtil();
        }
        return soundUtil;
    }

    public void initBeepSound() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }


    //播放所需音频的id数组，在raw文件夹下面创建
    private final int[] sounds = {R.raw.sound_0, R.raw.sound_1, R.raw.sound_2, R.raw.sound_3, R.raw.sound_4, R.raw.sound_5, R.raw.sound_6, R.raw.sound_7, R.raw.sound_8, R.raw.sound_9, R.raw.sound_10, R.raw.sound_100, R.raw.sound_point, R.raw.sound_start, R.raw.sound_weight, R.raw.sound_kg, R.raw.sound_jin};

    /**
     * Resets the shared player and loads the clip at index i of sounds, so a call made during
     * playback replaces the current clip.
     */
    public void play(int i) {
        AssetFileDescriptor sound = MyApplication.getInstance().getResources().openRawResourceFd(sounds[i]);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(sound.getFileDescriptor(), sound.getStartOffset(), sound.getLength());
            sound.close();
            // 音量调节
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            // 准备播放
            mediaPlayer.prepare();
            // 播放
            mediaPlayer.start();
        } catch (IOException e) {
            // After a failed load the player is dropped, and initBeepSound must run again before
            // the next play.
            mediaPlayer = null;
        }
    }

    /**
     * @param weight 重量
     * @param unit 单位
     */
    public void playWeight(String weight, String unit) {

        //当前播放的音频下标，在播放完成回调中递增
        position = 0;

        //创建list类存放需要播放的语音文件
        List<Integer> list = new ArrayList<>();
        // Index 14 is sound_weight, which is always the first clip in the list.
        list.add(14);

        // Any unit other than "kg" keeps index 16, sound_jin.
        int unitSound = 16;

        switch (unit) {
            case "kg":
                unitSound = 15;
                break;
            case "斤":
                unitSound = 16;
                break;
        }

        String integerPart;
        String decimalPart;

        // The dot is escaped because split takes a regex.
        if (weight.contains(".")) {
            integerPart = weight.split("\\.")[0];
            decimalPart = weight.split("\\.")[1];
        } else {
            integerPart = weight;
            decimalPart = "";
        }

        // Only integer parts of one to three digits add clips; with other lengths the digits are
        // skipped. For example, "20" adds 2 and 10, and the zero units digit is left out.
        switch (integerPart.length()) {
            case 1:
                int ge1 = Integer.parseInt(integerPart);
                list.add(ge1);
                break;
            case 2:
                int shi2 = Integer.parseInt(integerPart.substring(0, 1));
                list.add(shi2);
                list.add(10);
                int ge2 = Integer.parseInt(integerPart.substring(1, 2));
                if (ge2 > 0) {
                    list.add(ge2);
                }
                break;
            // For "105": add 1 and 11 (sound_100); 0 and 5 are not both zero, so add 0; the tens
            // digit is zero, so 10 is skipped; then add 5.
            case 3:
                int bai2 = Integer.parseInt(integerPart.substring(0, 1));
                int shi3 = Integer.parseInt(integerPart.substring(1, 2));
                int ge3 = Integer.parseInt(integerPart.substring(2, 3));
                list.add(bai2);
                list.add(11);
                if (shi3 != 0 || ge3 != 0) {
                    list.add(shi3);
                    if (shi3 == 0) {
                    } else {
                        list.add(10);
                    }
                    if (ge3 == 0) {
                    } else {
                        list.add(ge3);
                    }
                }
                break;
        }

        // For "105.5" kg the full list becomes 14, 1, 11, 0, 5, 12, 5, 15.
        if (weight.contains(".")) {
            list.add(12);
            switch (decimalPart.length()) {
                case 1:
                    int jiao4 = Integer.parseInt(decimalPart);
                    list.add(jiao4);
                    break;
                case 2:
                    int jiao5 = Integer.parseInt(decimalPart.substring(0, 1));
                    int fen5 = Integer.parseInt(decimalPart.substring(1, 2));
                    list.add(jiao5);
                    list.add(fen5);
                    break;
            }
        }
        list.add(unitSound);

        // position was reset to 0 above, so this plays the first clip.
        if (position < list.size()) {
            play(list.get(position));
        }


        // Each completion moves to the next index, and playback stops after the unit clip.
        mediaPlayer.setOnCompletionListener(player -> {
            position++;
            if (position < list.size()) {
                play(list.get(position));
            }
        });

    }

    /**
     * Does nothing when no player exists, so repeated calls are harmless.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
