package com.pelribex.logfeedback;

import cn.com.pelribex.dbi.model.LogFeedBack;

import com.google.gson.Gson;

/**
 * Writes a LogFeedBack as the JSON the feedback server reads.
 */
public class FeedbackSerializer {
    private static final Gson gson = new Gson();

    public static String serialize(LogFeedBack feedBack) {
        return gson.toJson(feedBack);
    }
}
