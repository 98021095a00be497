/*
 * Wraps a Media3 ExoPlayer for one PlayerView: an init method builds a new player with an adaptive
 * track selector, binds it to the view, loads one MediaItem from a URL, path or Uri and prepares
 * it, and the control methods then act on it until releasePlayer drops it. Playback state changes
 * are relayed to an optional caller listener. Private helpers build HTTP-capable data sources,
 * progressive media sources and a lazily created on-disk SimpleCache.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Player.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.database.DatabaseProvider;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;

import java.io.File;

public class VideoPlayerUtils {

    private Context context;
    /**
     * Null before an init call and after releasePlayer; the control methods use it without a
     * check, so they belong between those two calls.
     */
    private ExoPlayer player;
    private StandaloneDatabaseProvider database;
    private SimpleCache cache;
    private Player.Listener eventListener;
    private File downloadDirectory;

    public VideoPlayerUtils(Context context) {
        this.context = context;
    }

    private void initPlayer(PlayerView playerView) {
        player = new ExoPlayer.Builder(context)
                .setTrackSelector(createTrackSelector())
                .build();
        playerView.setPlayer(player);
        // The relay reads eventListener when the callback fires, so setEventListener works whether
        // it is called before or after init.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (eventListener != null) {
                    eventListener.onPlaybackStateChanged(state);
                }
            }
        });
    }

    public long getTimestamp() {
        return player.getCurrentPosition();
    }

    /**
     * Seeks to the position in milliseconds and then plays, so it also resumes a paused player.
     */
    public void setTimestamp(long timestamp) {
        player.seekTo(timestamp);
        player.play();
    }

    public void pausePlayer() {
        player.pause();
    }

    /**
     * Also always loops over all items, replacing any value set earlier through setRepeatMode.
     */
    public void isAutoPlay(boolean isAutoPlay) {
        player.setPlayWhenReady(isAutoPlay);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
    }

    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    /**
     * Each init creates a new ExoPlayer, so releasePlayer should come between two inits on the
     * same instance.
     */
    public void initPlayerFromUrl(PlayerView playerView, String videoUrl) {
        initPlayer(playerView);
        player.setMediaItem(MediaItem.fromUri(videoUrl));
        player.prepare();
    }

    public void initPlayerFromFile(PlayerView playerView, String filePath) {
        initPlayer(playerView);
        player.setMediaItem(MediaItem.fromUri(filePath));
        player.prepare();
    }

    public void initPlayerFromFile(PlayerView playerView, Uri uri) {
        initPlayer(playerView);
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
    }

    public void releasePlayer(PlayerView playerView) {
        // The view is detached first so it stops referencing the player about to be released; both
        // fields end null, so a repeat call only detaches the view again.
        playerView.setPlayer(null);
        if (player != null) {
            player.release();
        }
        player = null;

        // Media3 lets only one SimpleCache use a folder at a time, so it is released and nulled
        // here and getCache rebuilds it on next use.
        if (cache != null) {
            cache.release();
        }
        cache = null;
    }

    public void setEventListener(Player.Listener listener) {
        eventListener = listener;
    }

    private RenderersFactory createRenderFactory() {
        return new DefaultRenderersFactory(context);
    }

    private DefaultTrackSelector createTrackSelector() {
        return new DefaultTrackSelector(context, new AdaptiveTrackSelection.Factory());
    }

    /**
     * DefaultDataSource serves file, content and asset URIs itself and passes http(s) URIs to the
     * HTTP factory, whose user agent includes the app label.
     */
    private DefaultDataSource.Factory createMediaSource() {
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        factory.setUserAgent(Util.getUserAgent(context, getApplicationName()));
        return new DefaultDataSource.Factory(context, factory);
    }

    private MediaSource createMediaSourceFromUrl(String videoUrl) {
        return new ProgressiveMediaSource.Factory(createMediaSource())
                .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)));
    }

    private MediaSource createMediaSourceFromFile(String filePath) {
        return new ProgressiveMediaSource.Factory(createMediaSource())
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(new File(filePath))));
    }

    private MediaSource createMediaSourceFromFile(Uri uri) {
        return new ProgressiveMediaSource.Factory(createMediaSource())
                .createMediaSource(MediaItem.fromUri(uri));
    }

    private synchronized SimpleCache getCache() {
        if (cache == null) {
            // NoOpCacheEvictor never removes entries, so the downloads folder keeps everything
            // cached until it is deleted by other means.
            File cacheDownloadFile = new File(getDownloadDirectory(), "downloads");
            cache = new SimpleCache(cacheDownloadFile, new NoOpCacheEvictor(), getDataBase());
        }
        return cache;
    }

    private DatabaseProvider getDataBase() {
        if (database == null) {
            database = new StandaloneDatabaseProvider(context);
        }
        return database;
    }

    private File getDownloadDirectory() {
        if (downloadDirectory == null) {
            // getExternalFilesDir returns null when shared storage is unavailable, hence the
            // fallback to internal storage; the choice is then kept for later calls.
            downloadDirectory = context.getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = context.getFilesDir();
            }
        }
        return downloadDirectory;
    }

    /**
     * Returns this app's label, or an empty string when the package lookup fails.
     */
    private String getApplicationName() {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            return pm.getApplicationLabel(appInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
