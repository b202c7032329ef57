/*
 * Serializable record for one bundled ringtone: a title, a raw resource file name and a duration
 * string in milliseconds, plus selection and progress state. The file name yields the resource
 * URI, the resource id and an .mp3 name.
 */
package app.model;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.Serializable;

public class Ringtone implements Serializable {
    public String fileName;
    public String title, duration;
    public boolean selected;
    public int progress;

    /**
     * A null or empty duration counts as 0. For example, "30500" gives 30, since integer division
     * drops the remainder.
     */
    public int getDurationSeconds() {
        String value = duration;
        if (value == null || value.length() == 0) {
            value = "0";
        }
        return Integer.parseInt(value) / 1000;
    }

    public Uri getUri(Context c) {
        return Uri.parse("android.resource://" + c.getPackageName() + "/raw/" + fileName);
    }

    public int getResourceId(Context c) {
        Resources r = c.getResources();
        return r.getIdentifier(fileName, "raw", c.getPackageName());
    }

    public Ringtone(String title, String duration, String fileName) {
        this.title = title;
        this.duration = duration;
        this.fileName = fileName;
    }

    public String getMp3Name() {
        return fileName + ".mp3";
    }
}
