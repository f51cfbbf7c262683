package cn.com.pelribex.xiaomancall.voice;

/**
 * One prompt file of an announcement, such as "qing.mp3", found in the mobilecall folder.
 */
public class VoicePrompt {
    private final String fileName;

    public VoicePrompt(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
