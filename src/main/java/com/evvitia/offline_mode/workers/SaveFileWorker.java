/*
 * Writes one string from the work input to one file as a WorkManager job: the content goes to dir
 * joined with filename, replacing any existing file, and the job succeeds only if that write
 * completes.
 */
package com.evvitia.offline_mode.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class SaveFileWorker extends Worker {
    /**
     * Input key for the text to write.
     */
    public static final String CONTENT = "content";
    /**
     * Input key for the target folder, which must end with a separator because it is joined to the
     * filename directly.
     */
    public static final String DIR = "dir";
    /**
     * Input key for the file name inside that folder.
     */
    public static final String FILENAME = "filename";

    public SaveFileWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

    }

    @NonNull
    @Override
    public Result doWork() {
        String content = getInputData().getString(CONTENT);
        String filename = getInputData().getString(FILENAME);
        String dir = getInputData().getString(DIR);
        // An IOException while writing turns into a plain failure with no output data.
        if (saveFile(dir, filename, content)){
            return Result.success();
        } else {
            return Result.failure();
        }
    }

    private boolean saveFile(String dir, String filename, String content) {
        // For example "/data/x/" and "a.json" give "/data/x/a.json"; append false replaces any old
        // content.
        try (FileWriter fileWriter = new FileWriter(new File(dir + filename), false)) {
            fileWriter.write(content);
            fileWriter.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
