/*
 * Keeps one Media3 SimpleCache for the whole process, built lazily over the directory given to the
 * constructor with no eviction, and lets callers release it so that a later request builds a fresh
 * one.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Player.Utils;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

public class VideoCache {

    private Context context;
    /**
     * Static, so every VideoCache shares it, and the directory of whichever instance first builds
     * it is the one used until release.
     */
    private static SimpleCache cache;
    private File cacheDownloadFile;
    private StandaloneDatabaseProvider database;

    public VideoCache(File cacheDownloadFile) {
        this.cacheDownloadFile = cacheDownloadFile;
    }

    public synchronized SimpleCache getCache() {
        if (cache == null) {
            cache = new SimpleCache(this.cacheDownloadFile, new NoOpCacheEvictor());
        }
        return cache;
    }

    public void release() {
        if (cache != null) {
            cache.release();
        }
        cache = null;
    }

    private StandaloneDatabaseProvider getDataBase() {
        if (database == null) {
            database = new StandaloneDatabaseProvider(context);
        }
        return database;
    }
}
