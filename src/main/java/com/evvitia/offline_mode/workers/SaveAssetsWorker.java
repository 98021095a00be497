/*
 * Declares a WorkManager worker keyed by a "dir" input whose doWork reads that directory and then
 * returns failure for any input, along with a helper that replaces dir + "assets.json" with the
 * given text and reports whether the write completed.
 */
package com.evvitia.offline_mode.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class SaveAssetsWorker extends Worker {

    public static final String DIR = "dir";

    public SaveAssetsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

    }

    @NonNull
    @Override
    public Result doWork() {
        String dir = getInputData().getString(DIR);
        return Result.failure();
    }

    private boolean saveFile(String text, String dir) {
        // The directory is joined by plain concatenation, so it must end with a separator.
        try (FileWriter fileWriter = new FileWriter(new File(dir + "assets.json"), false)) {
            fileWriter.write(text);
            fileWriter.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
