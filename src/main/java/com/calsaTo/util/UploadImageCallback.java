/*
 * Callback pair reporting an upload's success or failure, each with a token string.
 */
package com.calsaTo.util;

public interface UploadImageCallback {

    public void uploadSuccess(String strBackUpToken);

    public void uploadFalied(String strBackUpToken);
}
