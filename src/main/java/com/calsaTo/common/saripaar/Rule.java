package com.calsaTo.common.saripaar;

/**
 * Class that represents the base of a Rule.
 * 
 * @param <T>
 *            The Java type of the value in the field that the Rule is
 *            attached to.
 */
public abstract class Rule<T> {

    private String mFailureMessage;

    /**
     * Blocks no-argument construction so every subclass must pass a failure message.
     */
    @SuppressWarnings("unused")
    private Rule() {
        // Default constructor must be private
    }

    public Rule(String failureMessage) {
        mFailureMessage = failureMessage;
    }

    /**
     * Returns the message that will be shown if this Rule fails.
     */
    public String getFailureMessage() {
        return mFailureMessage;
    }

    /**
     * Returns a boolean indicator of whether the value being validated is valid
     * according to this Rule.
     */
    public abstract boolean isValid(T value);

    /**
     * Sets the message that is displayed if validation using this Rule fails.
     */
    public void setFailureMessage(String failureMessage) {
        mFailureMessage = failureMessage;
    }

}
