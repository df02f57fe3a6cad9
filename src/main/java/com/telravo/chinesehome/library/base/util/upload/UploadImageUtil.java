/*
 * Uploads a list of photos one at a time and reports to a listener. After setPhotos and
 * setUploadImageFinishedListener (both chainable), upload queues an UploadImageTask on a
 * single-thread executor for each photo not yet marked uploaded. Each task's callback writes the
 * server's URL and size into its Photo and notifies the listener, or passes the failure on.
 * shutdown stops the executor, which then rejects new tasks, so upload must not follow it.
 */
package com.telravo.chinesehome.library.base.util.upload;

import android.content.Context;

import com.telravo.chinesehome.library.base.bean.image.Photo;
import com.telravo.chinesehome.library.base.util.HmUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageUtil {
    private JobExecutor jobExecutor = new JobExecutor();
    private ArrayList<Photo> photos;
    private OnUploadImageFinishListener loadFinishListener;
    /**
     * One worker thread, so queued uploads run in order, one at a time.
     */
    private ExecutorService mSingleExecutorService = Executors.newSingleThreadExecutor();

    public UploadImageUtil setPhotos(ArrayList<Photo> photos) {
        this.photos = photos;
        return this;
    }

    public UploadImageUtil setUploadImageFinishedListener(OnUploadImageFinishListener listener) {
        this.loadFinishListener = listener;
        return this;
    }

    public void shutdown() {
        // shutdownNow tries to interrupt the running upload and drops queued ones; the check makes
        // repeat calls harmless.
        if (mSingleExecutorService != null && !mSingleExecutorService.isShutdown()) {
            mSingleExecutorService.shutdownNow();
        }
    }


    public void upload(final Context context) {
        if (this.photos == null || this.photos.isEmpty()) {
            finishUploadOnUiThread(context);
            return;
        }
        for (final Photo photo : this.photos) {
            // Skipping marked photos means calling upload again retries only those not yet
            // uploaded.
            if (photo.isUploadSuccess()) {
                continue;
            }

            UploadImageTask task = new UploadImageTask(context, photo.getImagePath(), new UploadImageCallback() {
                @Override
                public void uploadSuccess(String result) {
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        // Only a response HmUtil accepts as success marks the photo; cloud and
                        // thumbnail URLs both take access_url, and height and width are kept as
                        // strings.
                        if (HmUtil.isRequestSuccess(resultJson)) {
                            HashMap<String, Object> resultMap = HmUtil.getResultList(resultJson);
                            photo.setUploadSuccess(true);
                            photo.setCloudImageUrl(HmUtil.getStr(resultMap.get("access_url")));
                            photo.setCloudThumbImageUrl(HmUtil.getStr(resultMap.get("access_url")));
                            photo.setHeight(HmUtil.getStr(resultMap.get("height")));
                            photo.setWidth(HmUtil.getStr(resultMap.get("width")));

                            if (UploadImageUtil.this.loadFinishListener != null) {
                                // Called after each successful photo with the whole list, so three
                                // photos can produce three calls; check isUploadSuccess to see
                                // which are done.
                                UploadImageUtil.this.loadFinishListener.onUploadFinished(photos);
                            }
                        } else {
                            if (UploadImageUtil.this.loadFinishListener != null) {
                                UploadImageUtil.this.loadFinishListener.onUploadFailure(result);
                            }
                        }
                    } catch (JSONException e) {
                        // Unparsable JSON is only logged: the listener hears nothing and the photo
                        // stays unmarked.
                        e.printStackTrace();
                    }
                }

                @Override
                public void uploadFalied(String result) {
                    if (UploadImageUtil.this.loadFinishListener != null) {
                        UploadImageUtil.this.loadFinishListener.onUploadFailure(result);
                    }
                }
            });
            mSingleExecutorService.execute(task);
        }
        // Runs right after queuing, so it reports only when every photo had been uploaded
        // before this call; otherwise each upload's own success reports.
        checkShouldSave();
    }

    /**
     * 没有待上传图片时调用，目前为空实现
     */
    private void finishUploadOnUiThread(final Context context) {
    }

    /**
     * Synchronized on this instance; reports onUploadFinished only when every photo is marked
     * uploaded, a null or empty list counting as done.
     */
    private synchronized void checkShouldSave() {
        boolean shouldSave = true;
        if (photos == null || photos.isEmpty()) {
            shouldSave = true;
        } else {
            for (Photo photo : photos) {
                if (photo.isUploadSuccess()) {
                    continue;
                } else {
                    shouldSave = false;
                    break;
                }
            }
        }
        if (shouldSave && loadFinishListener != null) {
            loadFinishListener.onUploadFinished(photos);
        }
    }

    public interface OnUploadImageFinishListener {
        void onUploadFailure(String message);

        void onUploadFinished(ArrayList<Photo> photos);
    }
}
