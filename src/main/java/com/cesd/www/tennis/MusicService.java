/*
 * Plays rows of tbl_radio through one MediaPlayer inside a foreground service that clients bind to
 * and then drive through its public methods and fields. loadStation looks up the URL's row,
 * requests audio focus and calls prepareTrack, which resets the player and starts asynchronous
 * preparation. onPrepared then starts playback, while the completion, error, buffering and
 * video-size callbacks update the shared playState, mediaDuration, hasVideo and bufferPercent
 * fields that callers read. skipTo walks trackUrls, which a client must fill before next and
 * previous do anything. Each notified change rewrites statusText and reposts the one ongoing
 * notification.
 */
package com.cesd.www.tennis;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.MediaController;

import java.util.ArrayList;
import java.util.Random;

import app.scoring.AudioDuckingListener;
import app.scoring.MatchDatabase;

/**
 * Bound foreground service that plays the radio screen's streams and files through one
 * MediaPlayer. playState: 0 idle or stopped, 1 playing, 2 paused or finished, 3 paused by a
 * transient focus loss, 4 connecting, 5 error.
 */
public class MusicService extends Service implements MediaController.MediaPlayerControl,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnBufferingUpdateListener {

    /**
     * startForeground and updateNotification both use this id, so each update replaces the
     * foreground notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 1;

    /**
     * Created by initPlayer in onCreate and released and nulled in onDestroy; only stopPlayback
     * checks for null, so the other methods must be called between those two.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Changed by the callbacks below and directly through setPlayState; isPlaying reports true
     * only for code 1.
     */
    public int playState = 0;

    /**
     * prepareTrack writes its error here without notifying, so that text reaches the notification
     * only when buildNotification next runs.
     */
    public String statusText = "";

    // milliseconds; 0 only when idle or stopped, -1 while preparing and for live streams
    public int mediaDuration = 0;

    /**
     * Cleared by prepareTrack and stopPlayback, so a new track starts as audio until the player
     * reports a positive size.
     */
    public boolean hasVideo = false;

    /**
     * Kept after a stop or a failed prepare, so resumePlayback can prepare it again and
     * getStateSummary can find its row; null only before the first load.
     */
    public String currentUrl;

    /**
     * Becomes the URL itself when the URL has no row, since splitting an empty row yields a single
     * element.
     */
    public String currentTitle = "";

    // the playlist: the radio screen's station URLs in row order
    public ArrayList<String> trackUrls;

    /**
     * skipTo keeps this within 0..size-1, but a direct loadStation call leaves it unchanged.
     */
    public int currentIndex = 0;

    /**
     * Boxed values that skipTo and onCompletion unbox, so they must not be set to null. randomPlay
     * may pick the current row again.
     */
    public Boolean randomPlay = false, contPlay = false;

    /**
     * True only from onPrepared until the next reset, error or stop; getElapsedTime, seekInternal
     * and resumePlayback check it so they don't call the player before it is ready.
     */
    public boolean prepared = false;

    /**
     * Not reset between tracks, so it holds the previous stream's value until the new one reports.
     */
    public int bufferPercent = 0;

    public MatchDatabase dbHelper;

    public AudioManager audioManager;

    /**
     * Receives this service in onCreate; loadStation requests focus with it on every load, and
     * onDestroy abandons it.
     */
    public AudioDuckingListener focusListener;

    /**
     * getService hands bound clients this instance itself, so they read and write its public
     * fields directly.
     */
    public final IBinder musicBinder = new MusicBinder();

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        // The player and channel are set up before startForeground because, on Android 8 and
        // later, buildNotification posts to the "radio" channel, which must already exist.
        super.onCreate();
        dbHelper = new MatchDatabase(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        focusListener = new AudioDuckingListener(this);
        initPlayer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("radio", "Radio", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is not recreated after the system kills it; it exists through binding and
        // the onCreate foreground start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBinder;
    }

    @Override
    public void onDestroy() {
        // Focus is given up and the player released before the notification goes; nulling the
        // field lets stopPlayback see the released state.
        audioManager.abandonAudioFocus(focusListener);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Registers this service for all five player callbacks, and the attributes are set before any
     * data source. It must run before the first prepareTrack.
     */
    public void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        prepared = false;
    }

    // url is the station column of the chosen row: a stream address or a file path
    public boolean loadStation(String url) {
        // Column 2 of the row is location in stationRow's column order (iautoid, station,
        // location, ...), and it becomes the title.
        String[] row = stationRow(url).split("\\|");
        currentTitle = row.length > 2 ? row[2] : url;
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // On failure the title is not saved and statusText keeps prepareTrack's error. On success
        // playback begins later in onPrepared.
        if (!prepareTrack(url)) {
            return false;
        }
        dbHelper.saveSetting("rcur_title", currentTitle);
        updateNotification("Connecting: " + currentTitle);
        return true;
    }

    /**
     * Returns true once preparation has started, not when sound plays; onPrepared or onError
     * follows. reset makes setDataSource legal from any player state. An exception from a bad path
     * or state gives code 5 and false.
     */
    public boolean prepareTrack(String url) {
        try {
            prepared = false;
            hasVideo = false;
            mediaDuration = -1;
            currentUrl = url;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            playState = 4;
            return true;
        } catch (Exception e) {
            playState = 5;
            statusText = "Error! Can't play " + url + " : " + e.getMessage();
            return false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A duration of 0 or less, as from a stream with no known length, is stored as -1, which
        // makes seekInternal and canSeek refuse seeks.
        prepared = true;
        mp.start();
        playState = 1;
        mediaDuration = mp.getDuration() > 0 ? mp.getDuration() : -1;
        updateNotification("Playing: " + currentTitle);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Continues to the next row only when contPlay is on and playNext succeeds. Otherwise it
        // rewinds while prepared stays true, so a later resume restarts from the beginning.
        if (contPlay && playNext()) {
            return;
        }
        mp.seekTo(0);
        playState = 2;
        updateNotification("Finished: " + currentTitle);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        playState = 5;
        updateNotification("Error! Can't play " + currentTitle + " (" + what + "," + extra + ")");
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // A later zero size clears the flag again.
        hasVideo = width > 0 && height > 0;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    /**
     * Returns 0 before preparation or if the player throws, so position readers such as
     * getPlaybackPosition and getCurrentPosition never see an exception.
     */
    public int getElapsedTime() {
        try {
            return prepared ? mediaPlayer.getCurrentPosition() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public int getPlaybackPosition() {
        return getElapsedTime();
    }

    public void seekInternal(int ms) {
        // For example, a stream with mediaDuration -1, or a stopped player at 0, ignores the seek.
        if (prepared && mediaDuration > 0) {
            mediaPlayer.seekTo(ms);
        }
    }

    /**
     * Sets code 2 and the "Paused" notification even when the player was not playing; returns
     * false only if the player throws.
     */
    public boolean pausePlayback() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            playState = 2;
            updateNotification("Paused: " + currentTitle);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean resumePlayback() {
        // When not prepared, as after a stop or an error, it prepares currentUrl again, and
        // playback starts in onPrepared.
        if (prepared) {
            mediaPlayer.start();
            playState = 1;
            updateNotification("Playing: " + currentTitle);
            return true;
        }
        if (currentUrl == null) {
            return false;
        }
        return prepareTrack(currentUrl);
    }

    public boolean stopPlayback() {
        if (mediaPlayer == null) {
            return false;
        }
        // after an error the error stays shown
        if (playState != 5) {
            updateNotification("Stopped: " + currentTitle);
        }
        // reset returns the player to its idle state but keeps currentUrl, so resumePlayback can
        // prepare it again.
        mediaPlayer.reset();
        prepared = false;
        // no media, no video: the next progress tick hides the video surface
        hasVideo = false;
        playState = 0;
        // 0 marks stopped, distinct from the -1 used while preparing.
        mediaDuration = 0;
        return true;
    }

    public boolean playNext() {
        return skipTo(1);
    }

    public boolean playPrevious() {
        return skipTo(-1);
    }

    // moves currentIndex by step (a random row when randomPlay), wrapping around, and loads it
    public boolean skipTo(int step) {
        if (trackUrls == null || trackUrls.isEmpty()) {
            return false;
        }
        int count = trackUrls.size();
        // Java's % keeps the sign, hence adding count before the second %. With count 5, index 0
        // and step -1: (-1 % 5 + 5) % 5 = 4, so previous from the first row wraps to the last.
        currentIndex = randomPlay ? new Random().nextInt(count) : ((currentIndex + step) % count + count) % count;
        return loadStation(trackUrls.get(currentIndex));
    }

    // "iautoid|station|location|country|category|year|duration|album|station|" of the loaded row,
    // or "" when nothing is loaded
    public String getStateSummary() {
        return currentUrl == null ? "" : stationRow(currentUrl);
    }

    // the tbl_radio row whose station is url, each column followed by "|"; "" when there is none
    public String stationRow(String url) {
        // The URL is bound as a parameter, and only the first matching row is used. station is
        // selected twice, so a row has nine columns and the last repeats the second. A null column
        // appends "null".
        StringBuilder row = new StringBuilder();
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "select iautoid,station,location,country,category,year,duration,album,station from tbl_radio where station = ?",
                new String[]{url});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                row.append(cursor.getString(i)).append("|");
            }
        }
        cursor.close();
        return row.toString();
    }

    public void setPlayState(int state) {
        // Changes only the code; the player and the notification are untouched.
        playState = state;
    }

    public void updateNotification(String text) {
        statusText = text;
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, buildNotification());
    }

    public Notification buildNotification() {
        // Tapping the notification opens MainActivity. On Android 8 and later the builder uses the
        // "radio" channel created in onCreate, and setOngoing keeps the notification from being
        // swiped away.
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pending = PendingIntent.getActivity(this, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, "radio") : new Notification.Builder(this);
        return builder.setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle("Radio")
                .setContentText(statusText)
                .setContentIntent(pending)
                .setOngoing(true)
                .build();
    }

    // MediaController.MediaPlayerControl, used by the video controller

    @Override
    public void start() {
        // A stopped or errored track is prepared again, because resumePlayback handles both cases.
        resumePlayback();
    }

    @Override
    public void pause() {
        pausePlayback();
    }

    @Override
    public int getDuration() {
        // -1 while preparing or for media without a known length, 0 when stopped.
        return mediaDuration;
    }

    @Override
    public int getCurrentPosition() {
        return getElapsedTime();
    }

    @Override
    public void seekTo(int pos) {
        seekInternal(pos);
    }

    @Override
    public boolean isPlaying() {
        // Based on playState rather than the player, so a connecting stream (code 4) reports
        // false.
        return playState == 1;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        // Only media with a known positive length can seek, which matches seekInternal's check.
        return mediaDuration > 0;
    }

    @Override
    public boolean canSeekForward() {
        return mediaDuration > 0;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }
}
