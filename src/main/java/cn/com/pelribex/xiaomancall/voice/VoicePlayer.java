/*
 * Plays a list of prompt files in order on one shared instance. play releases any current
 * MediaPlayer and restarts at the first prompt. playCurrent steps past files that are missing or
 * fail to start, and each completion releases the player and calls playCurrent again until the
 * list runs out and onFinish is called. Found files are cached by name until reload.
 */
package cn.com.pelribex.xiaomancall.voice;

import android.media.MediaPlayer;

import cn.com.pelribex.xiaomancall.StoragePaths;
import cn.com.pelribex.xiaomancall.utils.LoggerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the prompt files of an announcement one after another from the mobilecall folder and
 * tells the listener once, after the last one. A new list replaces the one that is playing.
 */
public class VoicePlayer {
    private static VoicePlayer instance;

    private final Map<String, File> files = new HashMap<>();
    private List<VoicePrompt> prompts = new ArrayList<>();
    private int index;
    private MediaPlayer player;
    private PlayListener playListener;

    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    /**
     * Copies the list, so later changes to the caller's list do not affect playback. An empty
     * list, or one whose files all fail, reaches onFinish before play returns.
     */
    public synchronized void play(List<VoicePrompt> list) {
        release();
        prompts = new ArrayList<>(list);
        index = 0;
        playCurrent();
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Forgets the files found so far, so that newly synced prompt files are used.
     */
    public synchronized void reload() {
        files.clear();
    }

    private void playCurrent() {
        while (index < prompts.size()) {
            File file = findFile(prompts.get(index).getFileName());
            if (file != null) {
                try {
                    player = new MediaPlayer();
                    player.setDataSource(file.getAbsolutePath());
                    player.setOnCompletionListener(mp -> onPromptDone(mp));
                    // prepare is synchronous, so a bad file throws here and is skipped within the
                    // same loop.
                    player.prepare();
                    player.start();
                    return;
                } catch (Exception e) {
                    LoggerUtils.logDebug("无法播放 " + file + ": " + e.getMessage());
                    release();
                }
            }
            index++;
        }
        if (playListener != null) {
            playListener.onFinish();
        }
    }

    private synchronized void onPromptDone(MediaPlayer mp) {
        // Ignores a completion from a player that is no longer the current one.
        if (mp != player) {
            return;
        }
        release();
        index++;
        playCurrent();
    }

    private File findFile(String fileName) {
        // Only files that exist are cached; a missing one is looked up again on each request, and
        // a cached one is returned without another check until reload clears it.
        File file = files.get(fileName);
        if (file == null) {
            file = new File(StoragePaths.mobileCallPath, fileName);
            if (!file.isFile()) {
                LoggerUtils.logDebug("语音文件不存在: " + file);
                return null;
            }
            files.put(fileName, file);
        }
        return file;
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public interface PlayListener {
        void onFinish();
    }
}
