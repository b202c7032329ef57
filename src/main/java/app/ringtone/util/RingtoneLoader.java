/*
 * Builds a fixed catalog of bundled ringtones and offers static helpers for playback and files.
 * loadRingtones fills the cached list from title/raw resource pairs and returns it at once. It
 * also starts a DurationLoader thread that later overwrites each duration through extractDuration,
 * so callers can see "0" until that thread reaches an item. The other methods stand alone:
 * percentage and time formatting, stream copying, storage permission checks, and the unchecked
 * rethrow that extractDuration uses.
 */
package app.ringtone.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.model.Ringtone;
import app.model.RingtoneEntry;

import com.EvdaLor.iPhoneRingtones11.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class RingtoneLoader {

    public static RingtoneLoader instance;

    /**
     * Cached catalog, built by loadRingtones and then changed in place by the duration thread.
     */
    public ArrayList<Ringtone> ringtones;

    public ArrayList<Ringtone> loadRingtones(Context context) {
        // Once the list is non-empty it is returned as is, so later calls neither rebuild it nor
        // start another duration thread.
        if (ringtones != null && ringtones.size() > 0) {
            return ringtones;
        }

        if (ringtones == null) {
            ringtones = new ArrayList<>();
        }

        // Items are collected separately and appended to the cached list in one addAll call.
        ArrayList<Ringtone> items = new ArrayList<>();
        ArrayList<RingtoneEntry> ringtoneIds = new ArrayList<>();

        // The order of these entries is the order of the returned list.
        ringtoneIds.add(new RingtoneEntry(R.string.yt1, R.raw.apex));
        ringtoneIds.add(new RingtoneEntry(R.string.yt2, R.raw.beacon));
        ringtoneIds.add(new RingtoneEntry(R.string.yt3, R.raw.bulletin));
        ringtoneIds.add(new RingtoneEntry(R.string.yt4, R.raw.bytheseaside));
        ringtoneIds.add(new RingtoneEntry(R.string.yt5, R.raw.chimes));
        ringtoneIds.add(new RingtoneEntry(R.string.yt6, R.raw.circuit));
        ringtoneIds.add(new RingtoneEntry(R.string.yt7, R.raw.constellation));
        ringtoneIds.add(new RingtoneEntry(R.string.yt8, R.raw.cosmic));
        ringtoneIds.add(new RingtoneEntry(R.string.yt9, R.raw.crystals));
        ringtoneIds.add(new RingtoneEntry(R.string.yt10, R.raw.hillside));
        ringtoneIds.add(new RingtoneEntry(R.string.yt11, R.raw.illuminate));
        ringtoneIds.add(new RingtoneEntry(R.string.yt12, R.raw.opening));
        ringtoneIds.add(new RingtoneEntry(R.string.yt13, R.raw.playtime));
        ringtoneIds.add(new RingtoneEntry(R.string.yt14, R.raw.presto));
        ringtoneIds.add(new RingtoneEntry(R.string.yt15, R.raw.radar));
        ringtoneIds.add(new RingtoneEntry(R.string.yt17, R.raw.radiate));
        ringtoneIds.add(new RingtoneEntry(R.string.yt18, R.raw.reflection));
        ringtoneIds.add(new RingtoneEntry(R.string.yt19, R.raw.ripples));
        ringtoneIds.add(new RingtoneEntry(R.string.yt20, R.raw.sencha));
        ringtoneIds.add(new RingtoneEntry(R.string.yt21, R.raw.signal));
        ringtoneIds.add(new RingtoneEntry(R.string.yt22, R.raw.silk));
        ringtoneIds.add(new RingtoneEntry(R.string.yt23, R.raw.slowrise));
        ringtoneIds.add(new RingtoneEntry(R.string.yt24, R.raw.stargaze));
        ringtoneIds.add(new RingtoneEntry(R.string.ring6, R.raw.summit));
        ringtoneIds.add(new RingtoneEntry(R.string.ring7, R.raw.twinkle));
        ringtoneIds.add(new RingtoneEntry(R.string.ring8, R.raw.uplift));
        ringtoneIds.add(new RingtoneEntry(R.string.ring9, R.raw.waves));
        ringtoneIds.add(new RingtoneEntry(R.string.ring10, R.raw.shapeofyou));
        ringtoneIds.add(new RingtoneEntry(R.string.ring11,R.raw.clubmix));
        ringtoneIds.add(new RingtoneEntry(R.string.ring12,R.raw.wedonttalkanymore));
        ringtoneIds.add(new RingtoneEntry(R.string.ring13,R.raw.senorita));
        ringtoneIds.add(new RingtoneEntry(R.string.ring14,R.raw.rhythmofpeace));
        ringtoneIds.add(new RingtoneEntry(R.string.ring15,R.raw.jacksparrowtheme));
        ringtoneIds.add(new RingtoneEntry(R.string.ring16,R.raw.towardswinter));
        ringtoneIds.add(new RingtoneEntry(R.string.ring17,R.raw.marshmallow));
        ringtoneIds.add(new RingtoneEntry(R.string.yt26,R.raw.turkishtone));
        ringtoneIds.add(new RingtoneEntry(R.string.yt27,R.raw.ummonhiyonat));
        ringtoneIds.add(new RingtoneEntry(R.string.yt28,R.raw.romantic));
        ringtoneIds.add(new RingtoneEntry(R.string.yt29,R.raw.rockstarmarimba));
        ringtoneIds.add(new RingtoneEntry(R.string.yt30,R.raw.iphonenew));
        ringtoneIds.add(new RingtoneEntry(R.string.yt31,R.raw.iphoneremix));
        ringtoneIds.add(new RingtoneEntry(R.string.yt32,R.raw.arabiannight));
        ringtoneIds.add(new RingtoneEntry(R.string.yt33,R.raw.notalone));
        ringtoneIds.add(new RingtoneEntry(R.string.yt34,R.raw.routine));
        ringtoneIds.add(new RingtoneEntry(R.string.yt35,R.raw.mirror));
        ringtoneIds.add(new RingtoneEntry(R.string.yt36,R.raw.witcher));

        for (int i = 0; i < ringtoneIds.size(); i++) {
            String title = context.getString(ringtoneIds.get(i).titleRes);
            // The duration starts as "0", so getDurationSeconds yields 0 until the background
            // thread fills it in.
            String duration = "0";
            // getResourceName returns "package:type/entry", so the part after '/' is the bare
            // entry name. For example, "pkg:raw/apex" gives "apex", which getUri and getResourceId
            // later use to find the file again.
            String fileName = context.getResources().getResourceName(ringtoneIds.get(i).rawRes).split("/")[1];
            items.add(new Ringtone(title, duration, fileName));
        }

        ringtones.addAll(items);

        // The thread gets the same list object that is returned, so its duration writes show up in
        // the caller's items.
        Thread durationThread = new Thread(new DurationLoader(this, this.ringtones, context));
        durationThread.start();
        return this.ringtones;
    }

    /**
     * Opens the raw resource through its android.resource URI and returns the duration metadata as
     * a millisecond string, or null if the file carries none. Any failure, checked or not, is
     * rethrown unchanged.
     */
    public static String extractDuration(Context context, String fileName) {
        try {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + fileName);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(context, uri);
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mediaMetadataRetriever.release();
            return duration;
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler; sneakyThrow throws itself, so its
            // return value is never reached.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both values are truncated to whole seconds before dividing. For example, 45,900 ms of 90,000
     * ms gives 45/90 = 50. A total under 1000 ms makes the divisor 0.0: a progress of 0 then
     * yields NaN, which becomes 0, and a positive progress yields Infinity, which becomes
     * Integer.MAX_VALUE.
     */
    public static int computePercent(long progress, long total) {
        Double pcent = 0.0;
        int progressSeconds = (int) (progress / 1000);
        int totalSeconds = (int) (total / 1000);
        pcent = (progressSeconds / (double) totalSeconds) * 100;
        return pcent.intValue();
    }

    /**
     * Splits seconds into hours, minutes and seconds. For example, 3725 gives 1, 2 and 5. The
     * short format is used when hours is 0, the long one otherwise, and all three values go to
     * either format.
     */
    public static String formatDuration(Context context, long totalSeconds) {
        String fmt;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped, so 90000 seconds gives 25 hours.
        long hours = (totalSeconds / 60) / 60;
        if (hours == 0) {
            fmt = context.getResources().getString(R.string.durationformatshort);
        } else {
            fmt = context.getResources().getString(R.string.durationformatlong);
        }
        return String.format(fmt, hours, minutes, seconds);
    }

    /**
     * Copies through a 1 MiB buffer until read returns -1; neither stream is flushed or closed
     * here.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] BUFFER = new byte[1024 * 1024];
        int bytesread;
        while ((bytesread = in.read(BUFFER)) != -1)
            out.write(BUFFER, 0, bytesread);
    }

    /**
     * Returns true only when both read and write external storage are granted. Otherwise it
     * returns false and, if request is set, asks for just the missing permissions; the answer
     * arrives later in the activity's permission result callback with request code 45.
     */
    public static boolean checkStoragePermissions(Activity ctx, boolean request) {
        int readperm = ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeperm = ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<String> perms = new ArrayList<>();
        if (readperm != PackageManager.PERMISSION_GRANTED) {
            perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writeperm != PackageManager.PERMISSION_GRANTED) {
            perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (perms.isEmpty()) {
            return true;
        } else {
            if (request) {
                ActivityCompat.requestPermissions(ctx, perms.toArray(new String[]{}), 45);
            }
        }
        return false;
    }

    // Rethrows any exception unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime and T is inferred as unchecked at call sites, so a
        // checked exception passes without a throws clause.
        throw (T) thrown;
    }
}
