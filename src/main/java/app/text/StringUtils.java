/*
 * Static helpers for building messages. Several overloads join strings and ints through a
 * StringBuilder with a preset capacity, and others append an XML parser position or a RecyclerView
 * description. Non-string helpers sit alongside: null checks before a map put, reading a binder
 * interface from a Parcel, logging before creating a RemoteException, and integer arithmetic.
 */
package app.text;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.util.AppUtils;

import c.c.b.a.h.a.um1;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    /**
     * Capacity only sets the initial buffer size; longer results still fit, because the builder
     * grows.
     */
    public static String buildString(int capacity, String first, String second, String third, String fourth) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(first).append(second).append(third).append(fourth);
        return sb.toString();
    }

    /**
     * first and second are each passed with their names to AppUtils.checkNotNull before value is
     * stored under key.
     */
    public static void putChecked(String first, String firstName, um1 second, String secondName, LinkedHashMap map, String key, um1 value) {
        AppUtils.checkNotNull(first, firstName);
        AppUtils.checkNotNull(second, secondName);
        map.put(key, value);
    }

    public static StringBuilder startStringBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Returns the builder itself, so callers can keep appending.
     */
    public static StringBuilder newStringBuilder(int capacity, String first, String second, String third, String fourth) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(first).append(second).append(third).append(fourth);
        return sb;
    }

    /**
     * Appends into the caller's builder, so that builder is changed as well as converted into the
     * result.
     */
    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder sb, String suffix) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static String concat2(String first, String second) {
        return first + second;
    }

    /**
     * The fragment enters the text through its toString, and a null fragment becomes "null".
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String appendViewDescription(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.toString());
        return sb.toString();
    }


    public static String concat4(int capacity, String first, String second, String third) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(first).append(second).append(third);
        return sb.toString();
    }

    public static String concat3Str(int capacity, String first, String second) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(first).append(second);
        return sb.toString();
    }

    /**
     * Ints are appended in decimal. For example, ("size ", 3, "x", 4) gives "size 3x4".
     */
    public static String concat5(int capacity, String prefix, int first, String separator, int second) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(prefix).append(first).append(separator).append(second);
        return sb.toString();
    }

    public static String concat3(int capacity, String prefix, int value) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(prefix).append(value);
        return sb.toString();
    }

    /**
     * The parcel is recycled right after the binder is read, so the caller must not use it
     * afterwards.
     */
    public static IObjectWrapper readInterfaceAndRecycle(Parcel parcel) {
        IObjectWrapper strongInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return strongInterface;
    }

    /**
     * The returned exception carries neither message nor cause.
     */
    public static RemoteException createRemoteException(String message, Throwable thrown) {
        AppUtils.logError(message, thrown);
        return new RemoteException();
    }

    /**
     * String.valueOf turns null into "null", so a null text counts as 4.
     */
    public static int getLengthOffset(String text, int offset) {
        // For example, ("abc", 2) gives 5.
        return String.valueOf(text).length() + offset;
    }

    /**
     * Integer arithmetic with the product taken before dividing, so (3, 5, 2, 1) gives 15/2 + 1 =
     * 8. A zero third argument throws ArithmeticException, and a large product can overflow int.
     */
    public static int computeScaled(int first, int second, int third, int fourth) {
        return (first * second) / third + fourth;
    }
}
