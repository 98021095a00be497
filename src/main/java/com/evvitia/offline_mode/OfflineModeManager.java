/*
 * Keeps an on-device offline store under one root directory, with folders for services, assets,
 * pending requests and media, plus JSON lookup files at the root. Background downloads, file
 * writes and uploads go to WorkManager jobs; the manager keeps a job id or tag so callers can
 * watch their progress. Reads run on the calling thread through Gson and return null when a file
 * is missing or unreadable. init must run before getInstance, which returns null until then. A
 * request is a folder holding data.json, written by createRequest, and answers.json, written
 * through saveAnswers; getCompletedRequests lists only folders that have both.
 */
package com.evvitia.offline_mode;

import android.content.Context;
import android.icu.util.TimeZone;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ralsatra.inspection.Repository.Issues.Remote.VehicleInfoBody;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.evvitia.api.models.MyQuestion;
import com.evvitia.api.models.OfflineRequestData;
import com.evvitia.api.models.OfflineService;
import com.evvitia.binding_version.Utils;
import com.evvitia.extensions.date.DateTimeFormaterKt;
import com.evvitia.helper.SharedHelper;
import com.evvitia.models.Car;
import com.evvitia.models.CarCategory;
import com.evvitia.models.CarGroup;
import com.evvitia.models.CarStatus;
import com.evvitia.models.OfflineReport;
import com.evvitia.models.Profile;
import com.evvitia.models.RawIssuesSet;
import com.evvitia.models.Service;
import com.evvitia.models.VehicleType;
import com.evvitia.offline_mode.workers.DataSavingWorker;
import com.evvitia.offline_mode.workers.SaveAssetsWorker;
import com.evvitia.offline_mode.workers.SaveFileWorker;
import com.evvitia.offline_mode.workers.UploadRequestWorker;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class OfflineModeManager {
    public static final String OFFLINE_FOLDER = "/offline/";
    /**
     * Every upload job gets this tag, so getUploadProgress can watch all uploads as one list.
     */
    private static final String uploadWorkerTag = "uploadTag";
    /**
     * Tags the save and download jobs built here.
     */
    private static final String workerTag = "workerTag";
    /**
     * Folder names are appended straight to the root, so the root must end with a separator: root
     * "/x/offline/" gives "/x/offline/services/".
     */
    public static final String SERVICES_FOLDER = "services/";
    public static final String ASSETS_FOLDER = "assets/";
    public static final String REQUEST_FOLDER = "requests/";
    public static final String MEDIA_FOLDER = "media/";

    /**
     * Stays null until init runs, and init replaces it on every call.
     */
    private static OfflineModeManager manager;

    private String servicesDir;
    private String mediaDir;
    private String assetsDir;
    private String requestsDir;
    private String offlineDir;
    /**
     * Id of the most recent saveData job only; null before the first saveData, and overwritten by
     * each later call.
     */
    private UUID downloadWorkerId;

    public static OfflineModeManager getInstance() {
        return manager;
    }

    public static void init(String root) {
        manager = new OfflineModeManager(root);
    }

    /**
     * Creates the root and all four subfolders up front, so later FileWriter calls into them have
     * a parent directory.
     */
    private OfflineModeManager(String rootDir) {
        this.servicesDir = rootDir + SERVICES_FOLDER;
        this.assetsDir = rootDir + ASSETS_FOLDER;
        this.requestsDir = rootDir + REQUEST_FOLDER;
        this.mediaDir = rootDir + MEDIA_FOLDER;
        this.offlineDir = rootDir;

        Utils.createDirIfNeed(rootDir);
        Utils.createDirIfNeed(servicesDir);
        Utils.createDirIfNeed(assetsDir);
        Utils.createDirIfNeed(requestsDir);
        Utils.createDirIfNeed(mediaDir);
    }

    public String getServicesDir() {
        return servicesDir;
    }

    public String getMediaDir() {
        return mediaDir;
    }

    /**
     * True when the requests folder has any entry, file or folder, even one with no answers yet.
     */
    public boolean hasUnuploadedData() {
        File f = new File(requestsDir);
        return f.exists() && f.list().length > 0;
    }

    public boolean hasSavedData() {
        File f = new File(servicesDir);
        return f.exists() && f.list().length > 0;
    }

    /**
     * Blocks on the WorkManager future, so calling it on the main thread stalls the UI. Only
     * RUNNING counts: a job that is still ENQUEUED or already finished gives false.
     */
    public boolean isDownloading(Context context) {
        try {
            if (downloadWorkerId != null) {
                ListenableFuture<WorkInfo> info = WorkManager.getInstance(context).getWorkInfoById(downloadWorkerId);
                if (info.get() != null && info.get().getState() == WorkInfo.State.RUNNING) {
                    return true;
                }
            }
            return false;
        } catch (ExecutionException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The id is stored before enqueueing, so isDownloading and getDownloadProgress track this job
     * from the start. The worker gets the root directory, not the services folder.
     */
    public void saveData(Context context) {
        OneTimeWorkRequest saveDataWorker = new OneTimeWorkRequest.Builder(DataSavingWorker.class)
                .addTag(workerTag)
                .setInputData(new Data.Builder()
                        .putString("dir", offlineDir)
                        .build())
                .build();
        downloadWorkerId = saveDataWorker.getId();
        WorkManager.getInstance(context).enqueue(saveDataWorker);
    }

    public void saveAssets(Context context) {
        WorkManager.getInstance(context).enqueue(getAssetSaveWorker());
    }

    /**
     * Only the id goes to shared preferences; getLastAsset resolves it against the saved assets. A
     * null car leaves the old id in place.
     */
    public void saveLastAsset(Context context, Car car) {
        if (car != null)
            SharedHelper.putKey(context, "last_asset", car.getId());
    }

    /**
     * Asynchronous: getSavedProfile can still read the old profile.json until the worker has run.
     */
    public void saveProfile(Context context, Profile profile) {
        WorkManager.getInstance(context).enqueue(getProfileJsonWorker(profile));
    }

    /**
     * Observes only the job from the latest saveData call.
     */
    public LiveData<WorkInfo> getDownloadProgress(Context context) {
        return WorkManager.getInstance(context).getWorkInfoByIdLiveData(downloadWorkerId);
    }

    /**
     * Includes finished upload jobs until clearQueue prunes them, so counts can span earlier
     * upload batches.
     */
    public LiveData<List<WorkInfo>> getUploadProgress(Context context) {
        return WorkManager.getInstance(context).getWorkInfosByTagLiveData(uploadWorkerTag);
    }

    /**
     * Counts jobs that have ended in success or failure; running, enqueued, blocked and cancelled
     * jobs are not counted. For states SUCCEEDED, FAILED and RUNNING the result is 2.
     */
    public int toNumberProgress(List<WorkInfo> workInfo) {
        int value = 0;
        for (WorkInfo wi : workInfo) {
            if (wi.getState().equals(WorkInfo.State.SUCCEEDED) || wi.getState().equals(WorkInfo.State.FAILED)) {
                value++;
            }
        }
        return value;
    }

    /**
     * Cancels all of the app's WorkManager jobs, not only the ones tagged here, then prunes
     * finished records. When rawDataOnly is true, no files are touched; otherwise saved services,
     * assets and the root JSON files are removed. Requests and media are kept in both cases.
     */
    public void cancel(Context context, boolean rawDataOnly) {
        WorkManager.getInstance(context).cancelAllWork();
        clearQueue(context);

        if (!rawDataOnly) {
            File f = new File(servicesDir);
            if (f.exists() && f.list().length > 0) {
                deleteRecursive(f);
                // The folder is recreated at once because later saves and getSavedAssets expect it
                // to exist.
                Utils.createDirIfNeed(servicesDir);
            }

            f = new File(assetsDir);
            if (f.exists() && f.list().length > 0) {
                deleteRecursive(f);
                Utils.createDirIfNeed(assetsDir);
            }

            // The root JSON files are deleted one by one so that the requests and media folders
            // inside the root survive.
            f = new File(offlineDir + File.separator + "profile.json");
            if (f.exists()) {
                f.delete();
            }

            f = new File(offlineDir + File.separator + "statuses.json");
            if (f.exists()) {
                f.delete();
            }

            f = new File(offlineDir + File.separator + "teams.json");
            if (f.exists()) {
                f.delete();
            }

            f = new File(offlineDir + File.separator + "last_asset.json");
            if (f.exists()) {
                f.delete();
            }

            f = new File(offlineDir + File.separator + "asset_categories.json");
            if (f.exists()) {
                f.delete();
            }

            f = new File(offlineDir + File.separator + "asset_types.json");
            if (f.exists()) {
                f.delete();
            }

            f = new File(offlineDir + File.separator + "service_categories.json");
            if (f.exists()) {
                f.delete();
            }
        }
    }

    /**
     * pruneWork drops the records of finished jobs, which changes what the progress LiveData and
     * toNumberProgress report.
     */
    public void clearQueue(Context context) {
        WorkManager.getInstance(context).pruneWork();
    }

    public void uploadRequest(Context context, String requestPath) {
        Data inData = new Data.Builder()
                .putString("request_path", requestPath)
                .build();

        // The tag is what ties this job into getUploadProgress.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadRequestWorker.class)
                .setInputData(inData)
                .addTag(uploadWorkerTag).build();

        WorkManager.getInstance(context).enqueue(request);
    }

    /**
     * Reads the file written by the profile job; returns null when that job has not produced a
     * file yet.
     */
    public Profile getSavedProfile() {
        Gson gson = new Gson();

        try (FileReader reader = new FileReader(offlineDir + "/profile.json")) {
            return gson.fromJson(reader, Profile.class);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same pattern as the other readers: the TypeToken keeps the element type for Gson, and any
     * read failure gives null instead of an empty list.
     */
    public List<CarStatus> getSavedStatuses() {
        Gson gson = new Gson();
        try (FileReader reader = new FileReader(offlineDir + "/statuses.json")) {
            return gson.fromJson(reader, new TypeToken<ArrayList<CarStatus>>() {
            }.getType());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<CarGroup> getSavedTeams() {
        Gson gson = new Gson();
        try (FileReader reader = new FileReader(offlineDir + "/teams.json")) {
            return gson.fromJson(reader, new TypeToken<ArrayList<CarGroup>>() {
            }.getType());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<CarCategory> getSavedAssetCategories() {
        Gson gson = new Gson();
        try (FileReader reader = new FileReader(offlineDir + "/asset_categories.json")) {
            return gson.fromJson(reader, new TypeToken<ArrayList<CarCategory>>() {
            }.getType());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<VehicleType> getSavedAssetTypes() {
        Gson gson = new Gson();
        try (FileReader reader = new FileReader(offlineDir + "/asset_types.json")) {
            return gson.fromJson(reader, new TypeToken<ArrayList<VehicleType>>() {
            }.getType());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other root lookup files, this list sits inside the services folder.
     */
    public List<OfflineService> getSavedServices() {
        Gson gson = new Gson();
        try (FileReader reader = new FileReader(servicesDir + "/services.json")) {
            return gson.fromJson(reader, new TypeToken<ArrayList<OfflineService>>() {
            }.getType());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<CarCategory> getSavedServiceCategories() {
        Gson gson = new Gson();
        try (FileReader reader = new FileReader(offlineDir + "/service_categories.json")) {
            return gson.fromJson(reader, new TypeToken<ArrayList<CarCategory>>() {
            }.getType());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Linear scan over every saved asset, reading each asset.json from disk per call; returns null
     * when no id matches.
     */
    public Car getAsset(long assetId) {
        List<Car> cars = getSavedAssets();
        for (Car car : cars) {
            if (car.getId() == assetId) {
                return car;
            }
        }
        return null;
    }

    /**
     * The passed car is changed in memory even when it is not among the saved assets; the file is
     * written only when a saved asset has the same id.
     */
    public void updateAsset(Car car, String mileage, String engineHours) {
        List<Car> cars = getSavedAssets();

        car.setMileage(mileage);
        car.setHours(engineHours);

        // -1 marks that no saved asset with this id was found.
        int index = -1;
        for (int y = 0; y < cars.size(); y++) {
            if (cars.get(y).getId() == car.getId()) {
                index = y;
                break;
            }
        }

        if(index != -1) {
            // Each asset lives in its own folder, the one getSavedAssets reads back.
            saveFile(new Gson().toJson(car), assetsDir + car.getId() + "/asset.json");
        }
    }

    /**
     * Treats every entry of the assets folder as an asset folder. A folder without a readable
     * asset.json is skipped after its stack trace is printed, so the list can be shorter than the
     * folder count. Order follows File.list, which is not sorted.
     */
    public List<Car> getSavedAssets() {
        Gson gson = new Gson();
        List<Car> list = new ArrayList<>();
        File dir = new File(assetsDir);
        for (String assetDir : dir.list()) {
            try (FileReader reader = new FileReader(assetsDir + assetDir + "/asset.json")) {
                Car car = gson.fromJson(reader, Car.class);
                list.add(car);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public Car getLastAsset(Context context) {
        // An id of 0 is read as no last asset stored.
        long id = SharedHelper.getLongKey(context, "last_asset");
        if (id != 0) {
            return getAsset(id);
        } else {
            return null;
        }
    }

    /**
     * The file holds a top-level JSON array; it is wrapped in a new root set so callers get one
     * tree to search with isInIssuesSet.
     */
    public RawIssuesSet getRawIssuesSet(String filePath) {
        Gson gson = new Gson();

        try (FileReader reader = new FileReader(filePath)) {
            List<RawIssuesSet> children = gson.fromJson(reader, new TypeToken<ArrayList<RawIssuesSet>>() {
            }.getType());

            RawIssuesSet set = new RawIssuesSet();
            set.setUuid("");
            set.setElements(children);

            return set;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Depth-first search: each element is checked before its children, and the first match in list
     * order wins.
     */
    private RawIssuesSet findIssueInSet(List<RawIssuesSet> elements, String elementUuid) {
        for (RawIssuesSet element : elements) {
            if (element.getUuid().equals(elementUuid)) {
                return element;
            } else {
                if (element.getElements() != null) {
                    RawIssuesSet answer = findIssueInSet(element.getElements(), elementUuid);
                    if (answer != null) {
                        return answer;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches the parent itself first, then any descendant at any depth.
     */
    public boolean isInIssuesSet(RawIssuesSet parent, String elementUuid) {
        if (parent.getUuid().equals(elementUuid)) {
            return true;
        } else {
            if (parent.getElements() != null) {
                return findIssueInSet(parent.getElements(), elementUuid) != null;
            }
        }
        return false;
    }

    /**
     * Replaces the whole file each time, so the map must hold every answer, not only the new ones.
     */
    public void saveAnswers(HashMap<String, Answer> map, String filePath) {
        Gson gson = new Gson();
        saveFile(gson.toJson(map), filePath);
    }

    /**
     * Questions sit in a subfolder named after the service id: id 42 reads
     * services/42/questions.json.
     */
    public List<MyQuestion> getQuestionsForService(long serviceId) {
        Gson gson = new Gson();

        try (FileReader reader = new FileReader(servicesDir + "/" + serviceId + "/" + "questions.json")) {
            return gson.fromJson(reader, new TypeToken<ArrayList<MyQuestion>>() {
            }.getType());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Names the request folder after the current time in milliseconds. The returned path ends in
     * "/", which getRequest needs because it appends "data.json" with no separator. For
     * requestsDir "/r/requests/" and time 12345, the result is "/r/requests//12345/", and File
     * resolves the doubled slash. The car gets the entered hours and mileage before it is
     * serialized into the request.
     */
    public String createRequest(Context context, VehicleInfoBody vehicleInfo, Car car, Service service) {
        Gson gson = new Gson();
        String requestDir = requestsDir + "/" + new Date().getTime() + "/";
        Utils.createDirIfNeed(requestDir);
        if (car != null) {
            car.setHours(vehicleInfo.getHours());
            car.setMileage(vehicleInfo.getMileage());
        }
        // The create date is formatted in the device's default time zone.
        String timeZoneId = TimeZone.getDefault().getID();
        OfflineRequestData data = new OfflineRequestData();
        data.setCreateDate(DateTimeFormaterKt.getCurrentDateTimeString(timeZoneId, "yyyy/MM/dd HH:mm:ss"));
        data.setAsset(car);
        data.setSettings(vehicleInfo);
        data.setServiceId(service.getId());
        data.setServiceName(service.getName());
        data.setWiseClient(service.getWiseToken());
        saveFile(gson.toJson(data), requestDir + "data.json");
        return requestDir;
    }

    /**
     * requestPath must end with a separator, as createRequest returns it, because getRequest
     * appends "data.json" directly.
     */
    public void updateRequestFinishDate(String requestPath, String date) {
        OfflineRequestData data = getRequest(requestPath);
        data.setFinishDate(date);
        saveFile(new Gson().toJson(data), requestPath + "/data.json");
    }

    public void deleteRequest(String requestPath) {
        File dir = new File(requestPath);
        if (dir.exists()) {
            deleteRecursive(dir);
        }
    }

    public void deleteAllRequests() {
        deleteRecursive(new File(requestsDir));
        Utils.createDirIfNeed(requestsDir);
    }

    /**
     * Children are deleted first because File.delete fails on a directory that is not empty. A
     * failed delete is not reported; only success is logged.
     */
    void deleteRecursive(File file) {
        if (file.isDirectory()) {
            if (file.listFiles() != null) {
                for (File child : file.listFiles()) {
                    deleteRecursive(child);
                }
            }
        }
        if (file.delete()) {
            Log.d("TAG", "deleteRecursive: ");
        }
    }

    /**
     * Copies the request's answers into another folder as answers.json and overwrites any file
     * already there.
     */
    public void copyAnswersToLPA(String reqDir, String lpaDir) {
        HashMap<String, Answer> answers = getRequestAnswers(reqDir);
        saveFile(new Gson().toJson(answers), lpaDir + "/answers.json");
    }

    public OfflineRequestData getRequest(String requestPath) {
        Gson gson = new Gson();

        try (FileReader reader = new FileReader(requestPath + "data.json")) {
            return gson.fromJson(reader, OfflineRequestData.class);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A request folder is listed only once its answers.json exists, so requests that have only
     * data.json are left out.
     */
    public List<OfflineReport> getCompletedRequests() {
        File reqDir = new File(requestsDir);
        List<OfflineReport> requestReports = new ArrayList<>();

        if (reqDir.list() != null) {
            for (String child : reqDir.list()) {
                OfflineReport report = new OfflineReport();
                OfflineRequestData offlineRequestData = getRequest(requestsDir + "/" + child + "/");
                HashMap<String, Answer> answers = getRequestAnswers(requestsDir + "/" + child + "/");

                if (answers != null) {
                    report.setRequestData(offlineRequestData);
                    report.setServiceName(offlineRequestData.getServiceName());
                    report.setServiceDate(offlineRequestData.getCreateDate());
                    report.setFilePath(requestsDir + "/" + child + "/");
                    requestReports.add(report);
                }
            }
        }
        return requestReports;
    }

    /**
     * Returns null when no answers have been saved yet; getCompletedRequests relies on that to
     * skip unfinished requests.
     */
    public HashMap<String, Answer> getRequestAnswers(String requestPath) {
        Gson gson = new Gson();

        try (FileReader reader = new FileReader(requestPath + "/answers.json")) {
            return gson.fromJson(reader, new TypeToken<HashMap<String, Answer>>() {
            }.getType());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Data createInputData(OfflineService service) {
        return new Data.Builder()
                .putString("zip_url", service.getArchiveLink())
                .putString("dir", servicesDir)
                .putString("filename", String.valueOf(service.getId()))
                .build();
    }

    /**
     * The JSON content travels inside WorkManager Data, which has a size limit of about 10 KB, so
     * very large content cannot be passed this way.
     */
    private OneTimeWorkRequest getFileSaveWorker(String dirPath, String filename, String content) {
        Data inputData = new Data.Builder()
                .putString("content", content)
                .putString("dir", dirPath)
                .putString("filename", filename)
                .build();

        return new OneTimeWorkRequest.Builder(SaveFileWorker.class)
                .setInputData(inputData)
                .addTag(workerTag)
                .build();
    }

    private OneTimeWorkRequest getAssetSaveWorker() {
        Data inputData = new Data.Builder()
                .putString("dir", assetsDir)
                .build();

        return new OneTimeWorkRequest.Builder(SaveAssetsWorker.class)
                .setInputData(inputData)
                .addTag(workerTag)
                .build();
    }

    private OneTimeWorkRequest getServicesJsonWorker(List<OfflineService> services) {
        return getFileSaveWorker(servicesDir, "services.json", new Gson().toJson(services));
    }

    private OneTimeWorkRequest getLastAssetJsonWorker(Car car) {
        return getFileSaveWorker(offlineDir, "last_asset.json", new Gson().toJson(car));
    }

    private OneTimeWorkRequest getProfileJsonWorker(Profile profile) {
        return getFileSaveWorker(offlineDir, "profile.json", new Gson().toJson(profile));
    }

    /**
     * Overwrites rather than appends, and returns false on an I/O error. The parent folder must
     * already exist, because FileWriter does not create directories.
     */
    private boolean saveFile(String content, String filePath) {
        File file = new File(filePath);

        try (FileWriter fw = new FileWriter(file, false)) {
            fw.write(content);
            fw.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


}
