package com.melvozo.nahidebabashlisarkilari;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Playback of the song files, kept in one static MediaPlayer. A null player means nothing is loaded.
 * The files are the names of AppConstant.mediaName in the device's public Music folder.
 */
public class PlayerService {

    public static MediaPlayer mediaPlayer;

    // Returns false, with no player left, when the file is missing or cannot be played.
    public static boolean startPlayer(Context context, String fileName) {
        stopPlayer(context);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), fileName);
        if (!file.isFile()) {
            return false;
        }
        mediaPlayer = MediaPlayer.create(context, Uri.fromFile(file));
        if (mediaPlayer == null) {
            return false;
        }
        mediaPlayer.start();
        return true;
    }

    public static void stopPlayer(Context context) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // The notification shows the playing title and brings back the player screen that is open.
    public static void playerNotification(Context context) {
        Intent intent = new Intent(context, PlayerActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.play)
                .setContentTitle(AppConstant.play_title)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(AppConstant.not_id, notification);
    }

    // "mm:ss"
    public static String getTimeString(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
