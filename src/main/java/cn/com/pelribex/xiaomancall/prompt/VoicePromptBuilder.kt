/*
 * Turns an order code into an ordered list of audio clips that announce it. The list holds an
 * opening clip, then an optional platform clip picked by a Chinese keyword in the code, then one
 * clip per letter of the first letter run. After that come clips for the first digit run and a
 * fixed closing pair. buildPrompts drives the whole sequence, calling small helpers that each
 * append one clip to the list passed in. Digits are read one by one, or as spoken numbers with
 * tens and hundreds clips in some build flavors when voice is on.
 */
package cn.com.pelribex.xiaomancall.prompt

import cn.com.pelribex.xiaomancall.BuildConfig
import cn.com.pelribex.xiaomancall.utils.AppPrefs
import cn.com.pelribex.xiaomancall.voice.VoicePrompt
import java.util.regex.Pattern

object VoicePromptBuilder {
    /**
     * Only ASCII letters match, and buildPrompts uses just the first run, so in "美团A12B" the
     * letters are "A" and the trailing "B" is not spoken.
     */
    private val letterPattern: Pattern = Pattern.compile("[a-zA-Z]+")
    private val numberPattern: Pattern = Pattern.compile("\\d+")

    fun buildPrompts(orderCodeForNow: String): ArrayList<VoicePrompt> {
        val prompts = ArrayList<VoicePrompt>()
        prompts.add(VoicePrompt("qing.mp3"))
        // Keywords are tested in this order and only the first hit adds a clip, so a code
        // containing both 微信 and 美团 gets only weixin.mp3.
        if (orderCodeForNow.contains("微信")) {
            prompts.add(VoicePrompt("weixin.mp3"))
        } else if (orderCodeForNow.contains("百度")) {
            prompts.add(VoicePrompt("baidu.mp3"))
        } else if (orderCodeForNow.contains("餐道")) {
            prompts.add(VoicePrompt("candao.mp3"))
        } else if (orderCodeForNow.contains("美团")) {
            prompts.add(VoicePrompt("meituan.mp3"))
        } else if (orderCodeForNow.contains("饿了么")) {
            prompts.add(VoicePrompt("elemo.mp3"))
        } else if (orderCodeForNow.contains("有赞")) {
            prompts.add(VoicePrompt("youzan.mp3"))
        } else if (orderCodeForNow.contains("饿百")) {
            prompts.add(VoicePrompt("ebai.mp3"))
        } else if (orderCodeForNow.contains("电话")) {
            prompts.add(VoicePrompt("dianhua.mp3"))
        } else if (orderCodeForNow.contains("自提")) {
            prompts.add(VoicePrompt("ziti.mp3"))
        }
        val letterMatcher = letterPattern.matcher(orderCodeForNow)
        if (letterMatcher.find()) {
            val letters = letterMatcher.group(0)
            if (letters != null) {
                var i = 0
                while (i < letters.length) {
                    // Each letter keeps its case in the file name, so "Ab" yields A.mp3 then
                    // b.mp3.
                    prompts.add(VoicePrompt(letters[i].toString() + ".mp3"))
                    i++
                }
            }
        }
        // Stays empty when the code has no digits, in which case no digit clips are added and the
        // list ends with the tail clips.
        var number = ""
        val numberMatcher = numberPattern.matcher(orderCodeForNow)
        if (numberMatcher.find()) {
            val numberGroup = numberMatcher.group(0)
            if (numberGroup != null) {
                number = numberGroup
            }
        }
        val digits = number.toCharArray()
        // Spoken-number reading applies only to these flavors and only when the voice preference
        // is on; every other case falls through to digit-by-digit reading below.
        if (BuildConfig.FLAVOR == "normal" || BuildConfig.FLAVOR == "haidilao" || BuildConfig.FLAVOR == "fast") {
            val isOpenVoice = AppPrefs.isOpenVoice()
            if (isOpenVoice) {
                // Numbers of up to three digits are spoken with "shi" (tens) and "bai" (hundreds)
                if (number.length == 1) {
                    prompts.add(VoicePrompt("$number.mp3"))
                    strCallTailVoices.forEach {
                        prompts.add(VoicePrompt(it))
                    }
                    return prompts
                } else if (number.length == 2 && !number.contains("0")) {
                    if (number == "10") {
                        addShiPrompt(prompts)
                    } else if (number.startsWith("1")) {
                        addShiPrompt(prompts)
                        addSecondDigitPrompt(digits, prompts)
                    } else if (number.endsWith("0")) {
                        addFirstDigitPrompt(digits, prompts)
                        addShiPrompt(prompts)
                    } else {
                        addFirstDigitPrompt(digits, prompts)
                        addShiPrompt(prompts)
                        addSecondDigitPrompt(digits, prompts)
                    }
                    strCallTailVoices.forEach {
                        prompts.add(VoicePrompt(it))
                    }
                    return prompts
                } else if (number.length == 3 && !number.contains("0")) {
                    if (number.endsWith("00")) {
                        addFirstDigitPrompt(digits, prompts)
                        addBaiPrompt(prompts)
                    } else if (number.endsWith("0")) {
                        addFirstDigitPrompt(digits, prompts)
                        addBaiPrompt(prompts)
                        addSecondDigitPrompt(digits, prompts)
                        addShiPrompt(prompts)
                    } else if (digits[1].toString() == "0") {
                        addFirstDigitPrompt(digits, prompts)
                        addBaiPrompt(prompts)
                        addSecondDigitPrompt(digits, prompts)
                        addThirdDigitPrompt(digits, prompts)
                    } else {
                        addFirstDigitPrompt(digits, prompts)
                        addBaiPrompt(prompts)
                        addSecondDigitPrompt(digits, prompts)
                        addShiPrompt(prompts)
                        addThirdDigitPrompt(digits, prompts)
                    }
                    strCallTailVoices.forEach {
                        prompts.add(VoicePrompt(it))
                    }
                    return prompts
                }
            }
        }
        // Fallback reading, for example 1024 becomes 1, 0, 2, 4 and 20 becomes 2, 0.
        addDigitPrompts(digits, prompts)
        strCallTailVoices.forEach {
            prompts.add(VoicePrompt(it))
        }
        return prompts
    }

    private fun addDigitPrompts(digits: CharArray, prompts: ArrayList<VoicePrompt>) {
        for (digit in digits) {
            prompts.add(VoicePrompt("$digit.mp3"))
        }
    }

    private fun addShiPrompt(prompts: ArrayList<VoicePrompt>) {
        prompts.add(VoicePrompt("shi.mp3"))
    }

    private fun addBaiPrompt(prompts: ArrayList<VoicePrompt>) {
        prompts.add(VoicePrompt("bai.mp3"))
    }

    /**
     * These helpers index digits directly, so the array must be long enough; buildPrompts only
     * calls them after checking the number's length.
     */
    private fun addFirstDigitPrompt(digits: CharArray, prompts: ArrayList<VoicePrompt>) {
        prompts.add(VoicePrompt("${digits[0]}.mp3"))
    }

    private fun addSecondDigitPrompt(digits: CharArray, prompts: ArrayList<VoicePrompt>) {
        prompts.add(VoicePrompt("${digits[1]}.mp3"))
    }

    private fun addThirdDigitPrompt(digits: CharArray, prompts: ArrayList<VoicePrompt>) {
        prompts.add(VoicePrompt("${digits[2]}.mp3"))
    }

    /**
     * A new list is built on each access, so adding to one returned list never changes what later
     * calls get.
     */
    private val strCallTailVoices: ArrayList<String>
        get() {
            val voices = ArrayList<String>()
            voices.add("hao.mp3")
            voices.add("qingqucan.mp3")
            return voices
        }
}
