// Stand-in for Amplify's S3 storage plugin (aws-storage-s3 is not served here and S3 is out of reach): objects
// are kept in the file store of the app's server stand-in (stubs/server: PUT, GET and DELETE /files/{key},
// GET /files?prefix=) at the host and port of the app's own settings, so an object's URL serves it.
package com.amplifyframework.storage.s3;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.IdentityIdProvidedStoragePath;
import com.amplifyframework.storage.StorageAccessLevel;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.StorageItem;
import com.amplifyframework.storage.StoragePath;
import com.amplifyframework.storage.StoragePlugin;
import com.amplifyframework.storage.StringStoragePath;
import com.amplifyframework.storage.TransferState;
import com.amplifyframework.storage.operation.StorageDownloadFileOperation;
import com.amplifyframework.storage.operation.StorageGetUrlOperation;
import com.amplifyframework.storage.operation.StorageListOperation;
import com.amplifyframework.storage.operation.StorageRemoveOperation;
import com.amplifyframework.storage.operation.StorageTransferOperation;
import com.amplifyframework.storage.operation.StorageUploadFileOperation;
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageGetUrlOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StoragePagedListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageGetUrlResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageTransferResult;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.result.StorageUploadInputStreamResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Storage plugin over the server stand-in's file store. Transfers run on the plugin's own threads and call
 * back there, as the real plugin does; pause and cancel cut the connection, resume sends the object again.
 */
public final class AWSS3StoragePlugin extends StoragePlugin<Void> {
    /** The identity id the guest session of the Cognito stand-in stands for (protected and private paths). */
    private static final String IDENTITY_ID = "guest";
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "s3-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, StorageTransferOperation<?, ? extends StorageTransferResult>> transfers = new ConcurrentHashMap<>();
    private Context context;

    @Override
    public String getPluginKey() {
        return "awsS3StoragePlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
        // The plugin configuration is ignored, so no bucket or region is read and a missing entry
        // never fails here, unlike the real plugin, which reads the bucket and region from it and
        // fails configuration with a StorageException when they are absent.
        this.context = context.getApplicationContext();
    }

    @Override
    public Void getEscapeHatch() {
        return null;
    }

    @Override
    public String getVersion() {
        // A fixed string, unlike the real plugin, which reports the library's version.
        return "stand-in";
    }

    // ---- where objects live ----

    /**
     * The application of the running process (a test JVM starts several in turn while Amplify stays
     * configured with the first), else the one given to configure.
     */
    private Context app() {
        try {
            Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (current != null) return (Application) current;
        } catch (ReflectiveOperationException ignored) {
        }
        return context;
    }

    /** https://host:port/files/ from the app's settings (the preferences Utils.getServer/getPort keep). */
    private String filesUrl() {
        Context app = app();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
        int release = app.getResources().getIdentifier("release_server", "string", app.getPackageName());
        String host = prefs.getString("server_key", release == 0 ? "localhost" : app.getString(release));
        return "https://" + host + ":" + prefs.getString("port_key", "") + "/files";
    }

    private URL url(String path) throws IOException {
        StringBuilder url = new StringBuilder(filesUrl());
        for (String segment : path.split("/"))
            url.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        return new URL(url.toString());
    }

    private static String resolve(StoragePath path) {
        if (path instanceof StringStoragePath) return ((StringStoragePath) path).resolvePath();
        // Identity-scoped paths always resolve with the fixed guest id, unlike the real plugin,
        // which asks the auth credentials provider for the signed-in identity's id.
        return ((IdentityIdProvidedStoragePath) path).resolvePath(IDENTITY_ID);
    }

    /** The key API's paths: the access level's folder before the key, as the real plugin lays them out. */
    private static String resolve(String key, StorageAccessLevel level, String targetIdentityId) {
        // The private folder always uses the guest id and the protected folder uses it when no
        // target id is given; the real plugin would use the current identity's id in both places.
        if (level == StorageAccessLevel.PRIVATE) return "private/" + IDENTITY_ID + "/" + key;
        if (level == StorageAccessLevel.PROTECTED)
            return "protected/" + (targetIdentityId != null ? targetIdentityId : IDENTITY_ID) + "/" + key;
        return "public/" + key;
    }

    private static StorageException failure(Exception e) {
        return new StorageException("Storage call failed: " + e, e,
                "Check that the server stand-in runs at the host and port of the app's settings.");
    }

    private static HttpURLConnection open(URL url, String method) throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(15000);
        c.setReadTimeout(30000);
        return c;
    }

    private static void expectOk(HttpURLConnection c) throws IOException {
        int code = c.getResponseCode();
        if (code / 100 != 2) throw new IOException(c.getRequestMethod() + " " + c.getURL().getPath() + ": HTTP " + code);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ---- transfers ----

    private interface Body<T> {
        T run(Transfer<T> transfer) throws IOException;
    }

    /** One transfer's runs; a run that a pause, resume or cancel has overtaken reports nothing. */
    private final class Transfer<T> {
        private final Supplier<Consumer<StorageTransferProgress>> onProgress;
        private final Supplier<Consumer<T>> onSuccess;
        private final Supplier<Consumer<StorageException>> onError;
        private final Body<T> body;
        private volatile TransferState state = TransferState.WAITING;
        private volatile HttpURLConnection connection;
        private volatile int run;

        Transfer(Supplier<Consumer<StorageTransferProgress>> onProgress, Supplier<Consumer<T>> onSuccess,
                 Supplier<Consumer<StorageException>> onError, Body<T> body) {
            this.onProgress = onProgress;
            this.onSuccess = onSuccess;
            this.onError = onError;
            this.body = body;
        }

        synchronized void start() {
            state = TransferState.IN_PROGRESS;
            int mine = ++run;
            executor.execute(() -> {
                try {
                    T result = body.run(this);
                    if (finish(mine, TransferState.COMPLETED) && onSuccess.get() != null) onSuccess.get().accept(result);
                } catch (IOException | RuntimeException e) {
                    if (finish(mine, TransferState.FAILED) && onError.get() != null) onError.get().accept(failure(e));
                }
            });
        }

        private synchronized boolean finish(int mine, TransferState end) {
            if (mine != run || state != TransferState.IN_PROGRESS) return false;
            state = end;
            return true;
        }

        synchronized void pause() {
            if (state != TransferState.IN_PROGRESS) return;
            state = TransferState.PAUSED;
            disconnect();
        }

        synchronized void resume() {
            if (state == TransferState.PAUSED) start();
        }

        synchronized void cancel() {
            if (TransferState.isInTerminalState(state)) return;
            state = TransferState.CANCELED;
            run++;
            disconnect();
        }

        private void disconnect() {
            HttpURLConnection c = connection;
            if (c != null) c.disconnect();
        }

        HttpURLConnection connect(URL url, String method) throws IOException {
            connection = open(url, method);
            return connection;
        }

        void progress(long current, long total) {
            if (onProgress.get() != null) onProgress.get().accept(new StorageTransferProgress(current, total));
        }

        /** PUT of the bytes to the path, reporting progress per chunk. */
        void put(String path, byte[] bytes, String contentType) throws IOException {
            HttpURLConnection c = connect(url(path), "PUT");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(bytes.length);
            String type = contentType != null ? contentType : URLConnection.guessContentTypeFromName(path);
            c.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
            try (OutputStream out = c.getOutputStream()) {
                for (int done = 0; done < bytes.length; ) {
                    int n = Math.min(8192, bytes.length - done);
                    out.write(bytes, done, n);
                    done += n;
                    progress(done, bytes.length);
                }
            }
            expectOk(c);
        }
    }

    private final class UploadFile extends StorageUploadFileOperation<String> {
        private final Transfer<StorageUploadFileResult> transfer;

        UploadFile(String path, File file, StorageUploadFileOptions options, Consumer<StorageTransferProgress> onProgress,
                   Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
            super(path, UUID.randomUUID().toString(), onProgress, onSuccess, onError);
            transfer = new Transfer<>(this::getOnProgress, this::getOnSuccess, this::getOnError, t -> {
                t.put(path, Files.readAllBytes(file.toPath()), options.getContentType());
                return new StorageUploadFileResult(path, path);
            });
        }

        @Override public void start() { transfer.start(); }
        @Override public void pause() { transfer.pause(); }
        @Override public void resume() { transfer.resume(); }
        @Override public void cancel() { transfer.cancel(); }
        @Override public TransferState getTransferState() { return transfer.state; }
    }

    private final class UploadStream extends StorageUploadInputStreamOperation<String> {
        private final Transfer<StorageUploadInputStreamResult> transfer;
        private byte[] bytes;

        UploadStream(String path, InputStream stream, StorageUploadInputStreamOptions options,
                     Consumer<StorageTransferProgress> onProgress, Consumer<StorageUploadInputStreamResult> onSuccess,
                     Consumer<StorageException> onError) {
            super(path, UUID.randomUUID().toString(), onProgress, onSuccess, onError);
            transfer = new Transfer<>(this::getOnProgress, this::getOnSuccess, this::getOnError, t -> {
                // the stream is read once; a resumed run sends the same bytes again
                synchronized (this) {
                    if (bytes == null) bytes = readAll(stream);
                }
                t.put(path, bytes, options.getContentType());
                return new StorageUploadInputStreamResult(path, path);
            });
        }

        @Override public void start() { transfer.start(); }
        @Override public void pause() { transfer.pause(); }
        @Override public void resume() { transfer.resume(); }
        @Override public void cancel() { transfer.cancel(); }
        @Override public TransferState getTransferState() { return transfer.state; }
    }

    private final class Download extends StorageDownloadFileOperation<String> {
        private final Transfer<StorageDownloadFileResult> transfer;

        Download(String path, File file, Consumer<StorageTransferProgress> onProgress,
                 Consumer<StorageDownloadFileResult> onSuccess, Consumer<StorageException> onError) {
            super(path, UUID.randomUUID().toString(), onProgress, onSuccess, onError);
            transfer = new Transfer<>(this::getOnProgress, this::getOnSuccess, this::getOnError, t -> {
                HttpURLConnection c = t.connect(url(path), "GET");
                expectOk(c);
                long total = c.getContentLengthLong();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        t.progress(done, total < 0 ? done : total);
                    }
                }
                return StorageDownloadFileResult.fromFile(file);
            });
        }

        @Override public void start() { transfer.start(); }
        @Override public void pause() { transfer.pause(); }
        @Override public void resume() { transfer.resume(); }
        @Override public void cancel() { transfer.cancel(); }
        @Override public TransferState getTransferState() { return transfer.state; }
    }

    private <O extends StorageTransferOperation<?, ? extends StorageTransferResult>> O started(O operation) {
        transfers.put(operation.getTransferId(), operation);
        operation.start();
        return operation;
    }

    @Override
    public void getTransfer(String transferId, Consumer<StorageTransferOperation<?, ? extends StorageTransferResult>> onReceived,
                            Consumer<StorageException> onError) {
        // Transfers are found only in this instance's in-memory map, so an id from an earlier
        // process or plugin instance gives onError, whereas the real plugin keeps transfer records
        // in storage and can find them after a restart.
        StorageTransferOperation<?, ? extends StorageTransferResult> operation = transfers.get(transferId);
        if (operation != null) onReceived.accept(operation);
        else onError.accept(new StorageException("No transfer " + transferId, "Use the transferId an upload or download returned."));
    }

    // ---- uploads ----

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local, StorageUploadFileOptions options,
                                                    Consumer<StorageTransferProgress> onProgress,
                                                    Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return started(new UploadFile(resolve(path), local, options, onProgress, onSuccess, onError));
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
                                                    Consumer<StorageTransferProgress> onProgress,
                                                    Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return started(new UploadFile(resolve(key, options.getAccessLevel(), options.getTargetIdentityId()), local, options,
                onProgress, onSuccess, onError));
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, Consumer<StorageUploadFileResult> onSuccess,
                                                    Consumer<StorageException> onError) {
        return uploadFile(key, local, StorageUploadFileOptions.defaultInstance(), null, onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local, Consumer<StorageUploadFileResult> onSuccess,
                                                    Consumer<StorageException> onError) {
        return uploadFile(path, local, StorageUploadFileOptions.defaultInstance(), null, onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(String key, File local, StorageUploadFileOptions options,
                                                    Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return uploadFile(key, local, options, null, onSuccess, onError);
    }

    @Override
    public StorageUploadFileOperation<?> uploadFile(StoragePath path, File local, StorageUploadFileOptions options,
                                                    Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        return uploadFile(path, local, options, null, onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream local,
                                                                  StorageUploadInputStreamOptions options,
                                                                  Consumer<StorageTransferProgress> onProgress,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess,
                                                                  Consumer<StorageException> onError) {
        return started(new UploadStream(resolve(path), local, options, onProgress, onSuccess, onError));
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
                                                                  StorageUploadInputStreamOptions options,
                                                                  Consumer<StorageTransferProgress> onProgress,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess,
                                                                  Consumer<StorageException> onError) {
        return started(new UploadStream(resolve(key, options.getAccessLevel(), options.getTargetIdentityId()), local, options,
                onProgress, onSuccess, onError));
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess,
                                                                  Consumer<StorageException> onError) {
        return uploadInputStream(key, local, StorageUploadInputStreamOptions.defaultInstance(), null, onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream local,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess,
                                                                  Consumer<StorageException> onError) {
        return uploadInputStream(path, local, StorageUploadInputStreamOptions.defaultInstance(), null, onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(String key, InputStream local,
                                                                  StorageUploadInputStreamOptions options,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess,
                                                                  Consumer<StorageException> onError) {
        return uploadInputStream(key, local, options, null, onSuccess, onError);
    }

    @Override
    public StorageUploadInputStreamOperation<?> uploadInputStream(StoragePath path, InputStream local,
                                                                  StorageUploadInputStreamOptions options,
                                                                  Consumer<StorageUploadInputStreamResult> onSuccess,
                                                                  Consumer<StorageException> onError) {
        return uploadInputStream(path, local, options, null, onSuccess, onError);
    }

    // ---- downloads ----

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local, StorageDownloadFileOptions options,
                                                        Consumer<StorageTransferProgress> onProgress,
                                                        Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        // The download options are not read here, so settings the real plugin applies from them
        // have no effect.
        return started(new Download(resolve(path), local, onProgress, onSuccess, onError));
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
                                                        Consumer<StorageTransferProgress> onProgress,
                                                        Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        return started(new Download(resolve(key, options.getAccessLevel(), options.getTargetIdentityId()), local,
                onProgress, onSuccess, onError));
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        return downloadFile(key, local, StorageDownloadFileOptions.defaultInstance(), null, onSuccess, onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local,
                                                        Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        return downloadFile(path, local, StorageDownloadFileOptions.defaultInstance(), null, onSuccess, onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(String key, File local, StorageDownloadFileOptions options,
                                                        Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        return downloadFile(key, local, options, null, onSuccess, onError);
    }

    @Override
    public StorageDownloadFileOperation<?> downloadFile(StoragePath path, File local, StorageDownloadFileOptions options,
                                                        Consumer<StorageDownloadFileResult> onSuccess,
                                                        Consumer<StorageException> onError) {
        return downloadFile(path, local, options, null, onSuccess, onError);
    }

    // ---- URLs, removal, listing ----

    private interface Call {
        void run() throws IOException, JSONException;
    }

    /** Runs the call on the plugin's threads; a failure goes to onError. */
    private void later(Call call, Consumer<StorageException> onError) {
        executor.execute(() -> {
            try {
                call.run();
            } catch (IOException | JSONException | RuntimeException e) {
                onError.accept(failure(e));
            }
        });
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(StoragePath path, StorageGetUrlOptions options,
                                            Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        String resolved = resolve(path);
        StorageGetUrlOperation<String> operation = new StorageGetUrlOperation<String>(resolved) {
            @Override
            public void start() {
                // The URL is the plain file-store address with no signature or expiry, and the
                // options (such as the expiry time) are not read, unlike the real plugin, which
                // returns a presigned URL that expires.
                later(() -> onSuccess.accept(StorageGetUrlResult.fromUrl(url(resolved))), onError);
            }
        };
        operation.start();
        return operation;
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, StorageGetUrlOptions options, Consumer<StorageGetUrlResult> onSuccess,
                                            Consumer<StorageException> onError) {
        return getUrl(StoragePath.fromString(resolve(key, options.getAccessLevel(), options.getTargetIdentityId())),
                options, onSuccess, onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(String key, Consumer<StorageGetUrlResult> onSuccess, Consumer<StorageException> onError) {
        return getUrl(key, StorageGetUrlOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageGetUrlOperation<?> getUrl(StoragePath path, Consumer<StorageGetUrlResult> onSuccess,
                                            Consumer<StorageException> onError) {
        return getUrl(path, StorageGetUrlOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(StoragePath path, StorageRemoveOptions options,
                                            Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        String resolved = resolve(path);
        StorageRemoveOperation<String> operation = new StorageRemoveOperation<String>(resolved) {
            @Override
            public void start() {
                later(() -> {
                    expectOk(open(url(resolved), "DELETE"));
                    onSuccess.accept(new StorageRemoveResult(resolved, resolved));
                }, onError);
            }
        };
        operation.start();
        return operation;
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, StorageRemoveOptions options, Consumer<StorageRemoveResult> onSuccess,
                                            Consumer<StorageException> onError) {
        return remove(StoragePath.fromString(resolve(key, options.getAccessLevel(), options.getTargetIdentityId())),
                options, onSuccess, onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(String key, Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        return remove(key, StorageRemoveOptions.defaultInstance(), onSuccess, onError);
    }

    @Override
    public StorageRemoveOperation<?> remove(StoragePath path, Consumer<StorageRemoveResult> onSuccess,
                                            Consumer<StorageException> onError) {
        return remove(path, StorageRemoveOptions.defaultInstance(), onSuccess, onError);
    }

    /** The objects under the prefix, one page of pageSize from the offset nextToken holds. */
    private StorageListOperation<?> list(String prefix, int pageSize, String nextToken, Consumer<StorageListResult> onSuccess,
                                         Consumer<StorageException> onError) {
        StorageListOperation<String> operation = new StorageListOperation<String>(prefix) {
            @Override
            public void start() {
                later(() -> {
                    HttpURLConnection c = open(new URL(filesUrl() + "?prefix="
                            + URLEncoder.encode(prefix, "UTF-8")), "GET");
                    expectOk(c);
                    JSONArray all;
                    try (InputStream in = c.getInputStream()) {
                        all = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8)).getJSONArray("data");
                    }
                    int from = nextToken == null ? 0 : Integer.parseInt(nextToken);
                    int to = pageSize > 0 ? Math.min(all.length(), from + pageSize) : all.length();
                    List<StorageItem> items = new ArrayList<>();
                    for (int i = from; i < to; i++) {
                        JSONObject o = all.getJSONObject(i);
                        items.add(new StorageItem(o.getString("key"), o.getString("key"), o.getLong("size"),
                                new Date(o.getLong("modified")), o.getString("etag"), null));
                    }
                    onSuccess.accept(StorageListResult.fromItems(items, to < all.length() ? String.valueOf(to) : null));
                }, onError);
            }
        };
        operation.start();
        return operation;
    }

    @Override
    public StorageListOperation<?> list(StoragePath path, StoragePagedListOptions options, Consumer<StorageListResult> onSuccess,
                                        Consumer<StorageException> onError) {
        return list(resolve(path), options.getPageSize(), options.getNextToken(), onSuccess, onError);
    }

    @Override
    public StorageListOperation<?> list(String path, StoragePagedListOptions options, Consumer<StorageListResult> onSuccess,
                                        Consumer<StorageException> onError) {
        return list(resolve(path, options.getAccessLevel(), options.getTargetIdentityId()), options.getPageSize(),
                options.getNextToken(), onSuccess, onError);
    }

    @Override
    public StorageListOperation<?> list(String path, StorageListOptions options, Consumer<StorageListResult> onSuccess,
                                        Consumer<StorageException> onError) {
        return list(resolve(path, options.getAccessLevel(), options.getTargetIdentityId()), 0, null, onSuccess, onError);
    }

    @Override
    public StorageListOperation<?> list(String path, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        return list(path, StorageListOptions.defaultInstance(), onSuccess, onError);
    }
}
