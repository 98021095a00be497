/*
 * Downloads an offline copy of the account's data from the API into one directory as a foreground
 * WorkManager job. doWork runs the steps in a fixed order: the asset list (split into per-asset
 * folders holding pictures and issue media), then five lookup lists, then the profile, then the
 * workflows (one zip archive per service, unpacked into its own folder, plus an icon). Each status
 * change goes to WorkManager progress under PROGRESS and "message" and also replaces the one
 * ongoing notification. The progress field is shared between saveAssets and separateAssetFiles.
 * Only the asset, profile and workflow steps can fail the job.
 */
package com.evvitia.offline_mode.workers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.api.ApiClient;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.api.models.OfflineService;
import com.evvitia.binding_version.ExtensionsKt;
import com.evvitia.binding_version.Utils;
import com.evvitia.helper.NotificationHelper;
import com.evvitia.models.Car;
import com.evvitia.models.Issue;
import com.evvitia.models.Media;
import com.evvitia.models.Profile;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class DataSavingWorker extends Worker {

    /**
     * Key for the 0 to 100 value in both the progress updates and the success output.
     */
    public static final String PROGRESS = "progress";
    /**
     * Output key for the failure text that doWork returns.
     */
    public static final String ERROR = "error";
    /**
     * Input key for the target directory; file names are appended to its value directly, so it
     * must end with a separator.
     */
    public static final String DIR = "dir";
    /**
     * One id for both the foreground info and every later notify call, so each update replaces the
     * same notification.
     */
    private static final int NOTIFICATION_ID = 675;
    private static final String CHANNEL_ID = "loading_channel_id";
    /**
     * Rebuilt on each status update; it always holds the most recently built notification.
     */
    private Notification notification;

    /**
     * Shared by loadZip for archive downloads; downloadAndSaveFile builds its own client per call.
     */
    private OkHttpClient client = new OkHttpClient();

    /**
     * Starts at 0 and becomes 10 once the asset list is saved; separateAssetFiles reads it so its
     * per-asset messages keep that value. saveServices shadows it with a local.
     */
    private int progress = 0;

    private NotificationManager notificationManager;


    public DataSavingWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        // Fetched once here because createNotification and updateProgress both need it before
        // doWork posts anything.
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @NonNull
    @Override
    public Result doWork() {
        String dir = getInputData().getString(DIR);
        notification = createNotification("Saving assets.", progress);
        // The job is promoted to a data-sync foreground service before any network work starts;
        // the returned future is not awaited.
        setForegroundAsync(new ForegroundInfo(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC));

        updateProgress(progress, "Saving assets.");
        //check asset saving
        if (saveAssets(dir)) {
            updateProgress(20, "Assets are saved. Saving profile data.");

            // Return values are ignored, so a failed lookup list leaves its file unwritten without
            // stopping the job.
            saveAssetStatuses(dir);
            saveAssetTeams(dir);
            saveAssetCategories(dir);
            saveAssetTypes(dir);
            saveServiceCategories(dir);

            //check profile saving
            if (saveProfile(dir)) {
                updateProgress(40, "Profile data are saved. Saving workflows.");
                if (saveServices(dir)) {
                    // The output reports 100 because the loop's last update stays below it; with 3
                    // services the last value is 80.
                    return Result.success(new Data.Builder().putInt(PROGRESS, 100).build());
                } else {
                    return Result.failure(new Data.Builder().putString(ERROR, "Can`t save workflows!").build());
                }

            } else {
                return Result.failure(new Data.Builder().putString(ERROR, "Can`t save profile!").build());
            }

        } else {
            return Result.failure(new Data.Builder().putString(ERROR, "Can`t save assets!").build());
        }
    }

    private boolean saveAssetStatuses(String dir) {
        try {
            // Blocking Retrofit call; the data is re-serialized and written only when both the
            // HTTP status and the body's own success flag pass, otherwise false is returned.
            Response<? extends BaseResponse<?>> response = ApiClient.build().getAssetStatusesOffline();
            if (response.isSuccessful() && response.body().isSuccess()) {
                return saveFile(
                        new Gson().toJson(response.body().getData()),
                        dir + "statuses.json"
                );
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private boolean saveAssetTeams(String dir) {
        try {
            Response<? extends BaseResponse<?>> response = ApiClient.build().getAssetTeamsOffline();
            if (response.isSuccessful() && response.body().isSuccess()) {
                return saveFile(
                        new Gson().toJson(response.body().getData()),
                        dir + "teams.json"
                );
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private boolean saveAssetCategories(String dir) {
        try {
            Response<? extends BaseResponse<?>> response = ApiClient.build().getAssetCategoriesOffline();
            if (response.isSuccessful() && response.body().isSuccess()) {
                return saveFile(
                        new Gson().toJson(response.body().getData()),
                        dir + "asset_categories.json"
                );
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private boolean saveAssetTypes(String dir) {
        try {
            Response<? extends BaseResponse<?>> response = ApiClient.build().getAssetTypesOffline();
            if (response.isSuccessful() && response.body().isSuccess()) {
                return saveFile(
                        new Gson().toJson(response.body().getData()),
                        dir + "asset_types.json"
                );
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }


    private boolean saveAssets(String dir) {
        try {
            // The body is streamed raw rather than parsed, so the whole list never has to fit in
            // memory as one object.
            Response<ResponseBody> response = ApiClient.build().getOfflineAssets();
            if (response.isSuccessful() && response.body() != null) {
                // Writes to dir/assets/assets.csv, which needs the assets folder to exist already
                // because nothing in this method creates it.
                boolean isSaved = saveFile(response.body().byteStream(), dir + "assets/assets.csv");

                if (isSaved){
                    // Set before separateAssetFiles runs, since its progress messages read this
                    // field.
                    progress = 10;
                    updateProgress(10, "Downloading asset issues.");
                    // An IOException thrown while splitting is caught below, so saveAssets then
                    // returns false and the job fails.
                    separateAssetFiles(dir + "assets/");
                }

                return isSaved;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        return false;
    }

    private boolean saveProfile(String dir) {
        try {
            Response<Profile> response = ApiClient.build().getUserDetailsOffline();
            // Unlike the other lists, the whole Profile body is saved, not only a data field.
            if (response.isSuccessful() && response.body().getSuccess()) {
                return saveFile(
                        new Gson().toJson(response.body()),
                        dir + "profile.json"
                );
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private boolean saveServices(String dir) {
        try {
            Response<BaseResponse<List<OfflineService>>> response = ApiClient.build().getOfflineServices();
            if (response.isSuccessful() && response.body().isSuccess()) {

                List<OfflineService> services = response.body().getData();
                List<OfflineService> offlineServices = new ArrayList<>();

                // An empty workflow list fails the job.
                if (services.isEmpty()) return false;

                // Spreads the remaining 60 points over the services; with 4 services each adds 15,
                // giving 40, 55, 70 and 85.
                float step = 60f / services.size();

                for (int i = 0; i < services.size(); i++) {
                    OfflineService service = services.get(i);

                    // A service without an archive link gets no icon and is not written to
                    // services.json.
                    if (service.getArchiveLink() != null && !service.getArchiveLink().isEmpty()) {

                        boolean isLoaded = loadZip(
                                service.getArchiveLink(),
                                String.valueOf(service.getId()),
                                dir + "services/");
                        // The icon's result is ignored and the path is rewritten anyway, so the
                        // saved JSON points at the local file even when the download did not
                        // happen.
                        downloadAndSaveFile(service.getIconUrl(), dir + "services/" + service.getId() + "/picture.png");
                        service.setIconUrl(dir + "services/" + service.getId() + "/picture.png");

                        //skip failed zips
                        if (isLoaded) {
                            // Only services whose archive was both downloaded and unpacked are
                            // kept.
                            offlineServices.add(service);
                        }
                    }

                    // Uses i, not i + 1, so the first service reports exactly 40.
                    int progress = (int) (i * step + 40);
                    Log.e("TAG", "saveServices: " + progress);
                    updateProgress(progress, "Downloading workflow(" + (i + 1) + "/" + services.size() + "):\n"
                            + service.getName());
                }

                // If no archive was unpacked, the step fails even though some services were
                // listed.
                if (offlineServices.isEmpty()) return false;

                return saveFile(
                        new Gson().toJson(offlineServices),
                        dir + "services/services.json"
                );
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private boolean saveServiceCategories(String dir) {
        try {
            Response<? extends BaseResponse<?>> response = ApiClient.build().getServiceCategoriesOffline();
            if (response.isSuccessful() && response.body().isSuccess()) {
                return saveFile(
                        new Gson().toJson(response.body().getData()),
                        dir + "service_categories.json"
                );
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private boolean loadZip(String archiveLink, String id, String dir) {
        try {
            // Synchronous download on the worker thread; the archive is written to dir/id.zip and
            // unpacked into dir/id/.
            Request request = new Request.Builder().url(archiveLink).build();
            okhttp3.Response response = client.newCall(request).execute();
            if (response.body() != null) {
                // A null result means the archive could not be written, so unpacking is skipped
                // and false is returned.
                String zipFile = saveZip(id, dir, response.body().byteStream());
                Log.e("TAG", "doWork: " + zipFile);
                if (zipFile != null) {
                    boolean success = unpackZip(dir + id + File.separator, zipFile);
                    Log.e("TAG", "doWork: " + success);
                    return success;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private String saveZip(String filename, String dir, InputStream is) {

        String absolutePath = null;
        byte[] data = new byte[2048];
        int read;

        Utils.createDirIfNeed(dir);

        // The archive goes next to the unpack folder, e.g. dir "services/" and id "12" give
        // "services/12.zip".
        dir += filename + ".zip";

        File file = new File(dir);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            while ((read = is.read(data)) != -1)
                fos.write(data, 0, read);
            fos.flush();
            absolutePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Null unless the copy loop completed.
        return absolutePath;
    }

    private boolean unpackZip(String path, String zipname) {
        try {
            String filename;

            Utils.createDirIfNeed(path);

            // The trailing separator makes the prefix check below exact, so a sibling such as
            // "12abc" cannot pass as being inside "12".
            String basePath = new File(path).getCanonicalPath() + File.separator;

            try (InputStream is = new FileInputStream(zipname);
                 ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is))) {
                ZipEntry ze;
                int size;

                while ((ze = zis.getNextEntry()) != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];

                    filename = ze.getName();
                    File file = new File(path + filename);
                    // Each entry is resolved to its canonical path first; an entry like
                    // "../x.json" lands outside the folder and aborts the whole unpack with false,
                    // keeping files already written.
                    if (!file.getCanonicalPath().startsWith(basePath)) {
                        throw new IOException("Zip entry is outside of the target dir: " + filename);
                    }
                    Log.e("TAG", "unpackZip: " + ze.getName());
                    // Directory entries only create folders; the file entries that follow them
                    // depend on this.
                    if (ze.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    File dirs = file.getParentFile();

                    if (!dirs.exists()) {
                        dirs.mkdirs();
                    }

                    // Need to create directories if not exists, or
                    // it will generate an Exception...
                    try (FileOutputStream fout = new FileOutputStream(
                            file)) {

                    // Each chunk read from the current entry is passed through baos and written to
                    // the file; read returns -1 at the end of that entry, not of the archive.
                    while ((size = zis.read(buffer)) != -1) {
                        baos.write(buffer, 0, size);

                        byte[] bytes = baos.toByteArray();

                        fout.write(bytes);
                        baos.reset();
                    }

                    }
                    zis.closeEntry();
                    baos.close();
                    new File(zipname).delete();
                }
            }

            // Reached only when every entry passed the path check, including an archive with no
            // entries.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    private void updateProgress(int progress) {
        // Sets only the progress value, with no message and no notification update.
        setProgressAsync(new Data.Builder().putInt(PROGRESS, progress).build());
    }

    private void updateProgress(int progress, String status) {
        // Publishes the value and message for observers, then re-posts the notification under the
        // same id so it replaces the previous one.
        setProgressAsync(new Data.Builder().putInt(PROGRESS, progress).putString("message", status).build());

        notification = createNotification(status, progress);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    private boolean downloadAndSaveFile(String url, String filepath) {
        // An existing file counts as success, so a rerun does not download it again.
        if (new File(filepath).exists()) return true;

        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            okhttp3.Response response = httpClient.newCall(request).execute();

            if (response.isSuccessful()) {
                if (response.body() != null) {
                    // On this path saveFile closes the body stream.
                    return saveFile(response.body().byteStream(), filepath);
                }
            }

            // Closes the response on the non-success paths so its connection is released.
            response.close();
            return false;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean saveFile(String content, String filepath) {
        // Opened with append false, so an existing file is replaced rather than extended.
        try (FileWriter fileWriter = new FileWriter(filepath, false)) {
            fileWriter.write(content);
            fileWriter.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies in 2 KB chunks; the input is closed on both paths, and an IOException from closing it
     * reaches the caller.
     */
    private boolean saveFile(InputStream is, String filepath) throws IOException {
        byte[] data = new byte[2048];
        int read;

        File imageFile = new File(filepath);

        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            while ((read = is.read(data)) != -1)
                fos.write(data, 0, read);
            fos.flush();
            is.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            is.close();
        }

        return false;
    }

    private boolean separateAssetFiles(String dir) throws IOException {
        // Each line of assets.csv is parsed as one JSON object for a Car, so the file has one
        // asset per line.
        try (FileReader fileReader = new FileReader(dir + "assets.csv");
             BufferedReader reader = new BufferedReader(fileReader)) {
        Gson gson = new Gson();

        String line;
        while ((line = reader.readLine()) != null) {
            Log.e("TAG", "separateAssetFiles: " + line);
            Car car = gson.fromJson(line, Car.class);

            updateProgress(progress, "Downloading data for asset:\n" + ExtensionsKt.getNicknameYearMakeModel(car, ","));

            // mkdir, not mkdirs, works here because the assets folder already holds assets.csv.
            String assetDirName = dir + car.getId() + File.separatorChar;

            File assetDir = new File(assetDirName);
            File mediaDir = new File(assetDirName + "media" + File.separatorChar);

            assetDir.mkdir();
            mediaDir.mkdir();

            downloadAndSaveFile(car.getPicture(), assetDirName + "picture.png");
            // The picture path is rewritten to the local copy whether or not the download worked.
            car.setPicture(assetDirName + "picture.png");

            for (Issue issue : car.getIssues()) {
                if (!issue.getAttachments().isEmpty()) {
                    for (Media media : issue.getAttachments()) {
                        // The counters are 1-based positions found with indexOf, e.g. the second
                        // attachment of the first issue shows issues(1/n) and media files(2/m).
                        updateProgress(progress, "Downloading data for asset:\n" + ExtensionsKt.getNicknameYearMakeModel(car, ",")
                                + ", saving issues(" + (car.getIssues().indexOf(issue) + 1) + "/" + car.getIssues().size() + ") with media files("
                                + (issue.getAttachments().indexOf(media) + 1) + "/" + issue.getAttachments().size() + ")");

                        String filename = media.getUrl().substring(media.getUrl().lastIndexOf('/'));

                        // mediaDir prints without a trailing separator, so the slash kept above
                        // completes the path, e.g. ".../media" + "/b.jpg".
                        String localImage = mediaDir + filename;

                        downloadAndSaveFile(media.getUrl(), localImage);
                        media.setUrl(localImage);
                    }
                }
            }

            // asset.json holds the local picture and media paths; a failed write is not reported.
            saveFile(gson.toJson(car), assetDirName + "asset.json");
        }

        }

        // Failures surface only as an IOException thrown from the reader or the parser.
        return true;
    }

    private Notification createNotification(String content, int progress){
        // Each call creates a low-importance channel and a notification whose bar is determinate
        // out of 100.
        String title = Utils.getString(getApplicationContext(), R.string.app_name);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                        .setContentTitle(title)
                        .setSmallIcon(R.drawable.ic_logo_notification)
                        .setContentText(content)
                        .setAutoCancel(false)
                        .setVibrate(new long[0])
                        .setProgress(100, progress, false)
                        .setContentIntent(NotificationHelper.createPendingIntent(getApplicationContext(), NOTIFICATION_ID, MainActivity.class));

        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW);

        channel.enableVibration(false);
        // Creating a channel whose id already exists leaves it in place, so calling this for each
        // update does not add channels.
        notificationManager.createNotificationChannel(channel);

        mBuilder.setChannelId(channel.getId());

        return mBuilder.build();
    }
}
