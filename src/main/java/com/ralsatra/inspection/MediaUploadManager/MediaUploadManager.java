package com.ralsatra.inspection.MediaUploadManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ralsatra.inspection.Retrofit.BaseResponse;
import com.ralsatra.inspection.Retrofit.RetrofitClient;
import com.ralsatra.inspection.UploadModal.UploadSpeedState;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads the inspection's captured media, one process-wide instance between register and
 * unregister. Each file goes as a multipart POST to the server's "inspect/upload" through the
 * inspection's Retrofit client; the listeners hear start, progress, completion (with the file's
 * URL set) and failure. Failed files stay listed until retried or cleared, and the counters feed
 * the upload modal.
 */
public class MediaUploadManager {

    interface UploadSchema {
        @Multipart
        @POST("inspect/upload")
        Call<BaseResponse<JsonObject>> uploadFile(@Part("request_id") RequestBody requestId,
                                                  @Part("question_id") RequestBody questionId,
                                                  @Part MultipartBody.Part file,
                                                  @Header("Authorization") String token);
    }

    private static MediaUploadManager instance;

    private final Map<String, MediaFileUpload> uploads = new LinkedHashMap<>();
    private final Map<String, Call<?>> calls = new LinkedHashMap<>();
    private final List<FileUploadListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UploadLogger logger;

    public static MediaUploadManager registerMediaUploadManager(Context context) {
        if (instance == null)
            instance = new MediaUploadManager();
        return instance;
    }

    public static MediaUploadManager getInstance() {
        return instance;
    }

    public void unregisterPhotoUploadManager() {
        listeners.clear();
        if (instance == this)
            instance = null;
    }

    public void setFileUploadListener(FileUploadListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    /** The first listener set (the answer data manager), or null. */
    public FileUploadListener getFileUploadListener() {
        return listeners.isEmpty() ? null : listeners.get(0);
    }

    public void removePhotoUploadListener(FileUploadListener listener) {
        listeners.remove(listener);
    }

    public void setLogger(UploadLogger logger) {
        this.logger = logger;
    }

    public void uploadFile(Context context, MediaFile mediaFile) {
        File file = new File(mediaFile.getFilePath());
        String key = mediaFile.getId() != null ? mediaFile.getId() : UUID.randomUUID().toString();
        if (mediaFile.getId() == null) mediaFile.setId(key);
        MediaFileUpload upload = Upload.INSTANCE.createFileUpload(file.length(), System.nanoTime(), mediaFile);
        uploads.put(key, upload.copy(upload.getTransferId(), OperationState.IN_PROGRESS, 0.0, 0.0,
                upload.getTotalBytes(), 0, 0, upload.getUpdateTime(), 0, upload.getUploadSpeedState(), mediaFile));
        for (FileUploadListener l : new ArrayList<>(listeners)) l.onStart();
        if (logger != null) logger.logStart(mediaFile);
        send(key, mediaFile, file);
    }

    private void send(String key, MediaFile mediaFile, File file) {
        if (RetrofitClient.getInstance() == null) {
            failed(key, mediaFile, "No connection to the server");
            return;
        }
        MediaType type = MediaType.parse(mediaFile.getType() != null && mediaFile.getType().startsWith("video") ? "video/mp4" : "image/*");
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length(), done = 0;
                try (Source source = Okio.source(file)) {
                    for (long read; (read = source.read(sink.getBuffer(), 8192)) != -1; ) {
                        done += read;
                        sink.flush();
                        progress(key, done, total);
                    }
                }
            }
        };
        MediaType text = MediaType.parse("text/plain");
        Call<BaseResponse<JsonObject>> call = RetrofitClient.getInstance().create(UploadSchema.class).uploadFile(
                RequestBody.create(String.valueOf(mediaFile.getRequestId()), text),
                RequestBody.create(String.valueOf(mediaFile.getQuestionId()), text),
                MultipartBody.Part.createFormData("file", file.getName(), body),
                RetrofitClient.getToken());
        calls.put(key, call);
        call.enqueue(new Callback<BaseResponse<JsonObject>>() {
            @Override
            public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
                calls.remove(key);
                BaseResponse<JsonObject> r = response.body();
                if (response.isSuccessful() && r != null && r.isSuccess() && r.getData() != null && r.getData().has("url")) {
                    mediaFile.setUrl(r.getData().get("url").getAsString());
                    mediaFile.setUploaded(true);
                    MediaFileUpload u = uploads.get(key);
                    if (u != null)
                        uploads.put(key, u.copy(u.getTransferId(), OperationState.COMPLETED, 1.0, u.getProgress(), u.getTotalBytes(),
                                u.getTotalBytes(), u.getLoadedBytes(), System.nanoTime(), u.getUpdateTime(), u.getUploadSpeedState(), mediaFile));
                    if (logger != null) logger.logComplete(mediaFile);
                    for (FileUploadListener l : new ArrayList<>(listeners)) l.onComplete(mediaFile);
                } else {
                    failed(key, mediaFile, r != null ? r.getErrorMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable t) {
                calls.remove(key);
                if (!call.isCanceled())
                    failed(key, mediaFile, t.getMessage());
            }
        });
    }

    private void progress(String key, long done, long total) {
        mainHandler.post(() -> {
            MediaFileUpload u = uploads.get(key);
            if (u == null) return;
            uploads.put(key, Upload.INSTANCE.updateProgress(u, total == 0 ? 1.0 : (double) done / total, done, System.nanoTime(), total));
            for (FileUploadListener l : new ArrayList<>(listeners))
                l.onProgress(done, total, total == 0 ? 100 : done * 100.0 / total);
        });
    }

    private void failed(String key, MediaFile mediaFile, String message) {
        MediaFileUpload u = uploads.get(key);
        if (u != null) uploads.put(key, Upload.INSTANCE.setStateFailed(u));
        if (logger != null) logger.logFailure(mediaFile, message);
        for (FileUploadListener l : new ArrayList<>(listeners)) l.onFailure(mediaFile, message);
    }

    public void retryFailedFileUploads(Context context) {
        for (MediaFileUpload u : new ArrayList<>(uploads.values()))
            if (u.getState() == OperationState.FAILED)
                uploadFile(context, u.getFile());
    }

    public void cancelAllUploads() {
        for (Call<?> call : new ArrayList<>(calls.values())) call.cancel();
        calls.clear();
        uploads.clear();
    }

    /** Forgets finished and failed uploads; running ones stay. */
    public void clearLoadingFiles() {
        uploads.values().removeIf(u -> u.getState() != OperationState.IN_PROGRESS);
    }

    public boolean hasUploadsForUuid(String questionId) {
        for (MediaFileUpload u : uploads.values())
            if (u.getState() == OperationState.IN_PROGRESS && questionId != null && questionId.equals(u.getFile().getQuestionId()))
                return true;
        return false;
    }

    private int count(OperationState state) {
        int n = 0;
        for (MediaFileUpload u : uploads.values()) if (u.getState() == state) n++;
        return n;
    }

    public int getInProgressUploadsCount() {
        return count(OperationState.IN_PROGRESS);
    }

    /** Uploads not completed yet: running and failed ones. */
    public int getRemainingUploadsCount() {
        return uploads.size() - getCompletedUploadsCount();
    }

    public int getCompletedUploadsCount() {
        return count(OperationState.COMPLETED);
    }

    public int getAllUploadsCount() {
        return uploads.size();
    }

    public boolean hasFailedUploads() {
        return count(OperationState.FAILED) > 0;
    }

    public boolean hasInProgressUploads() {
        return getInProgressUploadsCount() > 0;
    }

    /** Bytes sent over bytes to send, over all uploads, from 0 to 1. */
    public double getCurrentProgress() {
        long total = 0, done = 0;
        for (MediaFileUpload u : uploads.values()) {
            total += u.getTotalBytes();
            done += u.getState() == OperationState.COMPLETED ? u.getTotalBytes() : u.getLoadedBytes();
        }
        return total == 0 ? 0.0 : (double) done / total;
    }

    public UploadSpeedState getAverageUploadState() {
        return new UploadSpeedState();
    }
}
