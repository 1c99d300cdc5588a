/*
 * Installs the bundled whistle sound as the device's default ringtone or notification sound.
 * setAsRingtoneOrNotification first needs permission to change system settings; if that is
 * missing, it opens the settings screen and returns false. On Android 10 and later it inserts a
 * MediaStore audio entry and streams the raw resource into it. On older versions setSong copies
 * the sound to a file on external storage and registers that path instead. Either way,
 * RingtoneManager makes the resulting content URI the default, and a true return means the default
 * was set.
 */
package com.renvitor.whistle;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RingToneHandler {

    /**
     * Activity from the latest call; setSong and the permission helpers use this field.
     */
    private Activity activity = null;

    private static RingToneHandler instance = null;

    public static RingToneHandler getInstance() {
        if (instance == null) {
            synchronized (GDPRconsentHandler.class) {
                instance = new RingToneHandler();
            }
        }
        return instance;
    }

    /**
     * ringtoneOrNotification is a RingtoneManager TYPE_ constant. Any other value sets neither
     * flag column but is still passed on as the default type.
     */
    public boolean setAsRingtoneOrNotification(Activity activity, int ringtoneOrNotification) {


        this.activity = activity;
        // Returns false after opening the settings screen, so the caller must call again once the
        // user grants access.
        if (!checkSystemWritePermission()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.TITLE, "whistle sound");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            if (RingtoneManager.TYPE_RINGTONE == ringtoneOrNotification) {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            } else if (RingtoneManager.TYPE_NOTIFICATION == ringtoneOrNotification) {
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            }
            // Adds a row to the external audio collection; the ringtone or notification flag makes
            // it appear in the matching system picker.
            Uri uri = this.activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            try {
                OutputStream os = this.activity.getContentResolver().openOutputStream(uri);
                try (InputStream fis = activity.getResources().openRawResource(R.raw.whistle_sound)) {
                    // Copies the sound in 8 KB chunks; read returns -1 at the end, which ends the
                    // loop.
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = fis.read(buffer)) > 0) {
                        os.write(buffer, 0, read);
                    }
                    os.close();
                    os.flush();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception ex) {
                // A failure to open the output stream returns false before the default sound is
                // changed.
                return false;
            }
            RingtoneManager.setActualDefaultRingtoneUri(this.activity, ringtoneOrNotification, uri);
            return true;
        } else {
            return setSong(this.activity, ringtoneOrNotification, R.raw.whistle_sound, "RefereeWhistle");
        }
    }

    private boolean checkSystemWritePermission() {
        boolean retVal = true;
        // canWrite exists only from API 23; on older versions the permission is granted at
        // install, so retVal stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            retVal = Settings.System.canWrite(activity);
            Log.d("TAG", "Can Write Settings: " + retVal);
            if (!retVal) {
                openAndroidPermissionsMenu();
            }
        }
        return retVal;
    }

    private void openAndroidPermissionsMenu() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package URI makes the settings screen open on this app's own toggle.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }


    public boolean setSong(Context context, int type, int song_code, String songName) {

        // Requests the storage permission and returns false, so the caller has to retry after it
        // is granted.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return false;
        }

        // read song
        byte[] buffer;
        InputStream fIn = activity.getResources().openRawResource(song_code);
        int size = 0;
        try {
            // Reads the whole raw resource into one buffer sized by available().
            size = fIn.available();
            buffer = new byte[size];
            fIn.read(buffer);
            fIn.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // The destination is fixed; for example, songName "RefereeWhistle" gives
        // media/audio/ringtones/RefereeWhistle.mp3 under external storage.
        String path = Environment.getExternalStorageDirectory().getPath() + "/media/audio/ringtones/";
        String filename = songName + ".mp3";
        boolean exists = (new File(path)).exists();
        if (!exists) {
            new File(path).mkdirs();
        }

        // write on SDcard
        try {
            // Replaces any file already at this path.
            FileOutputStream save = new FileOutputStream(path + filename);
            save.write(buffer);
            save.flush();
            save.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        File file = new File(path, filename);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, songName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.MediaColumns.SIZE, file.length());


        if (type == RingtoneManager.TYPE_RINGTONE) {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        } else if (type == RingtoneManager.TYPE_NOTIFICATION) {
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        }

        Uri ringUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        // Removing the earlier MediaStore row for the same path means repeated calls leave one
        // entry instead of duplicates.
        activity.getContentResolver().delete(ringUri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        Uri newUri = activity.getContentResolver().insert(ringUri, values);
        RingtoneManager.setActualDefaultRingtoneUri(activity, type, newUri);
        return true;
    }


}
