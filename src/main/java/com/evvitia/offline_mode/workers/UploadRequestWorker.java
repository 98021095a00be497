/*
 * Rebuilds a request saved while offline into an upload body, uploads each answer's local media
 * files to S3, puts the returned URLs in their place, then posts the body. doWork finds the saved
 * request and its answers in OfflineModeManager by the path given in the input data. It starts the
 * uploads through uploadAnswerMedia, then polls queue until the upload callbacks have drained it.
 * The callbacks change the same Answer objects that sit in the answers map, so the body that is
 * sent holds a remote URL for each upload that succeeded. Stopping, interruption, a network error
 * or an unsuccessful response all return failure and leave the saved files in place.
 */
package com.evvitia.offline_mode.workers;

import ai.roo.aws.Aws;
import ai.roo.aws.UploadListener;

import android.content.Context;
import android.icu.util.TimeZone;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.amplifyframework.AmplifyException;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.evvitia.api.ApiClient;
import com.evvitia.api.models.OfflineRequestData;
import com.evvitia.binding_version.Utils;
import com.evvitia.extensions.date.DateTimeFormaterKt;
import com.evvitia.models.OfflineRequestBody;
import com.evvitia.offline_mode.OfflineModeManager;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class UploadRequestWorker extends Worker {
    public static final String REQUEST_PATH = "request_path";
    private Context context;
    /**
     * Pending uploads, keyed by S3 object key. An entry stays until its upload callback runs, and
     * doWork waits for the map to empty before sending the answers. Upload callbacks change it on
     * their own threads while doWork reads it, so it is a concurrent map.
     */
    private ConcurrentHashMap<String, Answer> queue;

    /**
     * An AmplifyException from Aws init is only printed, so the worker is still constructed and
     * doWork still runs.
     */
    public UploadRequestWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        queue = new ConcurrentHashMap<>();
        try {
            Aws.Companion.init(getApplicationContext());
        } catch (AmplifyException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Result doWork() {
        // This one path serves two purposes: it is the key for reading the request and answers,
        // and it is the file or directory deleted after a successful upload.
        String path = getInputData().getString(REQUEST_PATH);
        OfflineRequestBody body = new OfflineRequestBody();
        OfflineRequestData offlineRequestData = OfflineModeManager.getInstance().getRequest(path);
        body.setServiceId(offlineRequestData.getServiceId());
        body.setAdditionals(offlineRequestData.getSettings().getAnswers());
        body.setWiseToken(offlineRequestData.getWiseClient());
        // Asset fields are set only when an asset was saved. Otherwise the body keeps whatever
        // defaults OfflineRequestBody gives them.
        if (offlineRequestData.getAsset() != null){
            body.setAssetId(offlineRequestData.getAsset().getId());
            body.setVin(offlineRequestData.getAsset().getVin());
            body.setOdometer(offlineRequestData.getAsset().getMileage());
            body.setHours(offlineRequestData.getAsset().getHours());
        }
        // Each stored date is handled in two steps. First it is reformatted from the slash pattern
        // to the dash pattern, with the saved and current zone ids passed in. Then it is turned
        // into epoch milliseconds, with the saved zone given as both source and target.
        String savedTimeZone = Utils.getTimezone(context);
        String currTimeZone = TimeZone.getDefault().getID();
        long convertedCreatedDate = DateTimeFormaterKt.convertServerDateToUserMillis(
                DateTimeFormaterKt.convertUserDateToServerFormat(
                        offlineRequestData.getCreateDate(),
                        "yyyy/MM/dd HH:mm:ss",
                        savedTimeZone,
                        currTimeZone,
                        "yyyy-MM-dd HH:mm:ss"),
                savedTimeZone,
                savedTimeZone);
        long convertedFinishDate = DateTimeFormaterKt.convertServerDateToUserMillis(
                DateTimeFormaterKt.convertUserDateToServerFormat(
                        offlineRequestData.getFinishDate(),
                        "yyyy/MM/dd HH:mm:ss",
                        savedTimeZone,
                        currTimeZone,
                        "yyyy-MM-dd HH:mm:ss"),
                savedTimeZone,
                savedTimeZone);
        // The API takes seconds, so integer division truncates the milliseconds. For example,
        // 1700000000123 becomes 1700000000.
        body.setCreateDate(convertedCreatedDate / 1000);
        body.setFinishDate(convertedFinishDate / 1000);
        // Each Answer in this map is the same object handed to uploadAnswerMedia. The upload
        // callbacks replace its paths with URLs in place.
        HashMap<String, Answer> answers = OfflineModeManager.getInstance().getRequestAnswers(path);
        for (String key :
                answers.keySet()) {
            Answer answer = answers.get(key);
            uploadAnswerMedia(1, offlineRequestData.getWiseClient(), answer);
        }
        // Wait until every pending media upload has finished. A stopped or interrupted worker ends
        // the wait and sends nothing; the saved request stays on disk.
        while (!queue.isEmpty()) {
            if (isStopped()) return Result.failure();
            try {
                java.lang.Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return Result.failure();
            }
        }
        // The answers are attached only after the wait loop, so they already carry whatever URLs
        // the callbacks wrote.
        body.setAnswers(answers);
        try {
            retrofit2.Response<Void> response = ApiClient.build().uploadRequest(body);
            if (response.isSuccessful()) {
                // The saved request is deleted only on a successful HTTP status. On any other
                // status it stays on disk for a later run.
                deleteRecursive(new File(path));
                return Result.success();
            } else return Result.failure();
        } catch (IOException e) {
            e.printStackTrace();
            return Result.failure();
        }

    }

    private String getAwsUrlMedia(URL url) {
        return String.format("%s://%s%s", url.getProtocol(), url.getAuthority(), url.getPath());
    }

    /**
     * Children are deleted first because File.delete cannot remove a non-empty directory. A child
     * that fails to delete makes its parent's delete fail too, and that failure is only left
     * unlogged.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory() && fileOrDirectory.listFiles() != null) {
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);
        }
        if (fileOrDirectory.delete())
            Log.d("TAG", "deleteRecursive: ");
    }

    /**
     * Uploads the answer's medias and its mediaUrl file. Paths starting with "https" count as
     * already uploaded and are skipped. Retries happen while attempt is at most 3, so up to four
     * tries in all.
     */
    private void uploadAnswerMedia(int attempt, String wiseToken, Answer answer) {
        if ((answer.getMedias() != null && !answer.getMedias().isEmpty()) || (answer.getMediaUrl() != null && !answer.getMediaUrl().isEmpty())) {
            List<String> medias = answer.getMedias();
            if (medias != null) {
                for (String file : medias
                ) {
                    if (!file.startsWith("https")) {
                        // The key is built as "public/", the token, a slash, the question id, then
                        // the last path segment including its separator. For example, token t,
                        // question 7 and file /data/x/img.jpg give public/t/7/img.jpg.
                        String s3Key = "public" + "/" + wiseToken + "/" + answer.getQuestionId() + file.substring(file.lastIndexOf(File.separatorChar));
                        // The key is added before the upload starts. A callback that fires at once
                        // therefore still finds its entry, and the wait loop cannot see an empty
                        // queue too early.
                        queue.put(s3Key, answer);
                        Aws.S3.INSTANCE.uploadFile(s3Key, new File(file), new UploadListener() {
                            @Override
                            public void onSuccess(String key, String url) {
                                if (queue.containsKey(key)) {
                                    Answer answer = queue.get(key);
                                    // The list entry is found by comparing last path segments. For
                                    // example, "/img.jpg" from the key matches "/data/x/img.jpg"
                                    // in medias. That element is then replaced with the uploaded
                                    // URL, in place.
                                    String item = answer.getMedias().stream().filter(it -> it.substring(it.lastIndexOf(File.separatorChar)).equals(key.substring(key.lastIndexOf(File.separatorChar)))).findFirst().get();
                                    if (item != null) {
                                        int index = answer.getMedias().indexOf(item);
                                        answer.getMedias().set(index, url);
                                        // The entry is removed only after the URL has been
                                        // written, so doWork's wait cannot end before the answer
                                        // is updated.
                                        queue.remove(key);
                                    }
                                }
                            }


                            @Override
                            public void onProgress(String key, long bytesUploaded, long totalBytes, double progress) {

                            }

                            @Override
                            public void onFailure(String key, Throwable throwable) {
                                throwable.printStackTrace();
                                if (queue.containsKey(key)) {
                                    // The key stays in the queue while the retry re-queues it, so
                                    // the wait loop keeps waiting for the retry; it leaves only
                                    // when the tries run out. A retry re-runs the whole answer
                                    // with attempt + 1, which re-queues every media path that is
                                    // still local.
                                    Answer answer = queue.get(key);
                                    if (attempt <= 3)
                                        uploadAnswerMedia(attempt + 1, wiseToken, answer);
                                    else queue.remove(key);
                                }
                            }
                        });
                    }
                }
            }

            // mediaUrl holds a single file path. It gets the same key scheme and skip rule as the
            // medias, and a success writes the URL back into mediaUrl.
            if ((answer.getMediaUrl() != null && !answer.getMediaUrl().isEmpty()) && !answer.getMediaUrl().startsWith("https")) {
                String s3Key = "public" + "/" + wiseToken + "/" + answer.getQuestionId() + answer.getMediaUrl().substring(answer.getMediaUrl().lastIndexOf(File.separatorChar));
                queue.put(s3Key, answer);
                Aws.S3.INSTANCE.uploadFile(s3Key
                        , new File(answer.getMediaUrl()), new UploadListener() {
                            @Override
                            public void onProgress(String key, long bytesUploaded, long totalBytes, double progress) {

                            }

                            @Override
                            public void onSuccess(String key, String url) {
                                if (queue.containsKey(key)) {
                                    // The URL is set before the entry is removed, for the same
                                    // reason as in the medias callback.
                                    queue.get(key).setMediaUrl(url);
                                    queue.remove(key);
                                }
                            }

                            @Override
                            public void onFailure(String key, Throwable throwable) {
                                throwable.printStackTrace();
                                if (queue.containsKey(key)) {
                                    Answer answer = queue.get(key);
                                    if (attempt <= 3)
                                        uploadAnswerMedia(attempt + 1, wiseToken, answer);
                                    else queue.remove(key);
                                }
                            }
                        });
            }
        }
    }

}
