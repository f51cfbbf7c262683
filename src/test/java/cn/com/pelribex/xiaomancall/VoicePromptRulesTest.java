/*
 * Pins how VoicePromptBuilder turns a call code into a sequence of prompt files. Every reading
 * starts with qing and ends with hao and qingqucan. A platform word such as meituan, weixin or
 * ziti comes first, then the letters, then the number. With openVoice on, numbers of up to three
 * digits without a zero are spoken with shi and bai; a zero, four digits or openVoice off make
 * them read digit by digit.
 */
package cn.com.pelribex.xiaomancall;

import cn.com.pelribex.xiaomancall.prompt.VoicePromptBuilder;
import cn.com.pelribex.xiaomancall.utils.AppPrefs;
import cn.com.pelribex.xiaomancall.voice.VoicePrompt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VoicePromptRulesTest {

    /**
     * Drops the .mp3 suffix so that expectations compare bare prompt names.
     */
    private static List<String> reading(String code) {
        List<String> files = new ArrayList<>();
        for (VoicePrompt prompt : VoicePromptBuilder.INSTANCE.buildPrompts(code)) {
            files.add(prompt.getFileName().replace(".mp3", ""));
        }
        return files;
    }

    @Test
    public void platformWordAndLettersComeBeforeTheNumber() {
        AppPrefs.setOpenVoice(true);
        // 美团A23 gives meituan, then A, then 23 read as 2 shi 3. In AB1C2 only the letters before
        // the first digits and that first run of digits are read, so C2 is dropped.
        assertEquals(Arrays.asList("qing", "meituan", "A", "2", "shi", "3", "hao", "qingqucan"), reading("美团A23"));
        assertEquals(Arrays.asList("qing", "weixin", "hao", "qingqucan"), reading("微信"));
        assertEquals(Arrays.asList("qing", "A", "B", "1", "hao", "qingqucan"), reading("AB1C2"));
        assertEquals(Arrays.asList("qing", "ziti", "W", "7", "hao", "qingqucan"), reading("自提W7"));
    }

    @Test
    public void spokenNumbersReadTensAndHundredsWithoutZeros() {
        AppPrefs.setOpenVoice(true);
        assertEquals(Arrays.asList("qing", "5", "hao", "qingqucan"), reading("5"));
        // A leading 1 before shi is not spoken, so 15 is shi 5 while 47 is 4 shi 7.
        assertEquals(Arrays.asList("qing", "shi", "5", "hao", "qingqucan"), reading("15"));
        assertEquals(Arrays.asList("qing", "4", "shi", "7", "hao", "qingqucan"), reading("47"));
        assertEquals(Arrays.asList("qing", "1", "bai", "2", "shi", "3", "hao", "qingqucan"), reading("123"));
    }

    @Test
    public void zerosLongNumbersAndTheSwitchOffReadDigitByDigit() {
        AppPrefs.setOpenVoice(true);
        // 20 and 105 contain a zero, so they are read digit by digit even though openVoice is on.
        assertEquals(Arrays.asList("qing", "2", "0", "hao", "qingqucan"), reading("20"));
        assertEquals(Arrays.asList("qing", "1", "0", "5", "hao", "qingqucan"), reading("105"));
        assertEquals(Arrays.asList("qing", "1", "2", "3", "4", "hao", "qingqucan"), reading("1234"));
        // openVoice is shared preference state, which is why each test sets it first instead of
        // relying on test order.
        AppPrefs.setOpenVoice(false);
        assertEquals(Arrays.asList("qing", "4", "7", "hao", "qingqucan"), reading("47"));
    }
}
