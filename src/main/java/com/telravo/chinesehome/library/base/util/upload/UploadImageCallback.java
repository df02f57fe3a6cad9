/*
 * Receives one upload's outcome; success and failure each carry the result string.
 */
package com.telravo.chinesehome.library.base.util.upload;

public interface UploadImageCallback {
	void uploadSuccess(String result);
	void uploadFalied(String result);
}
