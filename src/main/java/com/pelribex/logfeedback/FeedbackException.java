package com.pelribex.logfeedback;

/**
 * A log upload that failed; the message says why.
 */
public class FeedbackException extends Exception {
    public FeedbackException(String message) {
        super(message);
    }
}
