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
    public static String buildString(int i, String st, String str, String name, String extend) {
        // The int only sets initial capacity and never limits length. The same applies to the
        // other builders here.
        StringBuilder sb = new StringBuilder(i);
        sb.append(st).append(str).append(name).append(extend);
        return sb.toString();
    }

    /**
     * Each value is passed with its paired string to AppUtils.checkNotNull before extend is stored
     * under name.
     */
    public static void putChecked(String str, String str2, um1 key1, String str3, LinkedHashMap map, String name, um1 extend) {
        AppUtils.checkNotNull(str, str2);
        AppUtils.checkNotNull(key1, str3);
        map.put(name, extend);
    }

    public static StringBuilder startStringBuilder(String uri) {
        return new StringBuilder().append(uri);
    }

    public static StringBuilder newStringBuilder(int value, String param, String param_2, String param_3, String param_4) {
        StringBuilder sb = new StringBuilder(value);
        sb.append(param).append(param_2).append(param_3).append(param_4);
        return sb;
    }

    /**
     * The given builder is changed in place as well as returned as text.
     */
    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder sb, String param) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(param);
        return sb.toString();
    }

    public static String concat2(String str, String str_2) {
        return str + str_2;
    }

    public static String concatFragment(String param, Fragment fragment, String str) {
        return param + fragment + str;
    }

    /**
     * Mutates sb as well as returning its text.
     */
    public static String appendViewDescription(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.toString());
        return sb.toString();
    }


    public static String concat4(int param, String str, String str_2, String str_3) {
        StringBuilder sb = new StringBuilder(param);
        sb.append(str).append(str_2).append(str_3);
        return sb.toString();
    }

    public static String concat3Str(int capacity, String str, String str_2) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(str).append(str_2);
        return sb.toString();
    }

    /**
     * Ints are appended as decimal text: "x", 3, "-", 4 gives "x3-4".
     */
    public static String concat5(int i, String prefix, int first, String str_2, int second) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(prefix).append(first).append(str_2).append(second);
        return sb.toString();
    }

    public static String concat3(int i, String st, int i2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(st).append(i2);
        return sb.toString();
    }

    /**
     * The parcel is recycled after reading and must not be used afterwards.
     */
    public static IObjectWrapper readInterfaceAndRecycle(Parcel parcel) {
        IObjectWrapper strongInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return strongInterface;
    }

    /**
     * The returned exception carries neither key nor cause.
     */
    public static RemoteException createRemoteException(String key, Throwable extend) {
        AppUtils.logError(key, extend);
        return new RemoteException();
    }

    /**
     * String.valueOf turns null into "null", so a null key counts as 4.
     */
    public static int getLengthOffset(String key, int extend) {
        String valueOf = String.valueOf(key);
        return valueOf.length() + extend;
    }

    /**
     * Integer arithmetic multiplies first, then truncates: 7*3/2+1 = 11. A zero third throws
     * ArithmeticException, and the product can overflow.
     */
    public static int computeScaled(int first, int second, int third, int fourth) {
        return (first * second) / third + fourth;
    }
}
