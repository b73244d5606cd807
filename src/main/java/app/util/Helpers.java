package app.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.cutter.listeners.tree.nodes.TreeNode;

import com.google.android.exoplayer2.Format;

import com.google.android.gms.common.internal.ErrorLogger;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Small shared helpers for string building, logging and collection updates.
 * Each helper keeps the order of its operations.
 */
public class Helpers {

    /** {@code Menu#getItem(index).setVisible(flag)} pair. */
    public static void setItemsVisible(Menu menu, int idx1, boolean flag1,
                                       int idx2, boolean flag2) {
        // These are positions, not item ids; an index outside 0 to size-1 throws. If both indices
        // are equal, flag2 wins because it is set last.
        menu.getItem(idx1).setVisible(flag1);
        menu.getItem(idx2).setVisible(flag2);
    }

    /**
     * {@code Log.w(TAG, prefix + number)}.
     * The caller passes the caller's TAG and message prefix.
     */
    public static void logWarnWithNumber(String prefix, int number, String tag) {
        // The number is appended in decimal: "count=" and 5 logs "count=5".
        Log.w(tag, prefix + number);
    }

    /**
     * {@code Log.w(TAG, prefix + text)}.
     */
    public static void logWarnWithText(String prefix, String text, String tag) {
        Log.w(tag, prefix + text);
    }

    /**
     * Appends {@code fragment} to {@code sb} and logs the result with {@code Log.d}.
     */
    public static void logWithFragment(StringBuilder sb, Fragment fragment, String tag) {
        // sb is changed in place. A null fragment appends "null".
        sb.append(fragment);
        Log.d(tag, sb.toString());
    }

    /**
     * {@code list.add(a); list.add(b); list.add(c); list.add(d);} — 4 strings.
     */
    public static void addFourStrings(ArrayList list,
                                      String a, String b, String c, String d) {
        // The order is kept, and duplicates and nulls are added as they are.
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }

    /**
     * {@code new File(path).exists()}.
     */
    public static boolean fileExists(String path) {
        // A relative path is resolved against the process working directory.
        return new File(path).exists();
    }

    /**
     * Adds {@code child} to {@code parent} and creates a new node from the given values.
     */
    public static TreeNode linkNode(TreeNode parent, TreeNode child,
                                    String name, byte byteValue, int intValue) {
        // child is attached before the new node is built. The returned node is not linked to
        // parent or child.
        parent.addChild(child);
        return new TreeNode(name, byteValue, intValue);
    }

    /**
     * Creates a {@code Format.Builder} and passes {@code length} to its {@code b} method.
     */
    public static Format.Builder createBuilder(int length) {
        Format.Builder builder = new Format.Builder();
        builder.b(length);
        return builder;
    }

    /**
     * Wraps the strong binder read from the Parcel and recycles the Parcel.
     */
    public static IObjectWrapper readInterfaceFromParcel(Parcel parcel) {
        // The Parcel is recycled after the read, so the caller must not use it afterwards.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * {@code new StringBuilder(capacity).append(prefix).append(value).toString()}.
     */
    public static String concatStringInt(int capacity, String prefix, int value) {
        // capacity is only an initial size; longer results grow the builder. A negative capacity
        // throws.
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    /**
     * Assembles [String, int, String, int] with the given capacity.
     */
    public static String concatMixedFive(int capacity, String prefix1, int val1, String str1, int val2) {
        // For example, "x=", 3, ", y=", 4 gives "x=3, y=4".
        return new StringBuilder(capacity)
                .append(prefix1)
                .append(val1)
                .append(str1)
                .append(val2)
                .toString();
    }

    /**
     * Assemble a two-tuple of [prefix: String, suffix: String].
     */
    public static String concatStringPair(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    /**
     * Linear interpolation: {@code (value - start) * ratio + offset}.
     */
    public static float interpolate(float value, float start, float ratio, float offset) {
        // For example, value 5, start 2, ratio 0.5 and offset 1 give (5-2)*0.5+1 = 2.5.
        return (value - start) * ratio + offset;
    }

    /**
     * Integer scaling: {@code (value * ratio) / divisor + offset}.
     */
    public static int scaleAndOffset(int value, int ratio, int divisor, int offset) {
        // Multiplying before dividing keeps precision, but value*ratio can overflow int first.
        // Division truncates toward zero: 7,3,2,1 gives 21/2+1 = 11. A divisor of 0 throws
        // ArithmeticException.
        return (value * ratio) / divisor + offset;
    }

    /**
     * Assembles three strings with the given capacity.
     */
    public static String concatStringTriple(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    /**
     * Assembles four strings with the given capacity.
     */
    public static String concatStringQuad(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    /**
     * Append the result of {@code RecyclerView#exceptionLabel()} and return it as a String.
     */
    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder sb) {
        // sb is changed in place, and the result also holds whatever sb held before.
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    /**
     * Appends the results of {@code L()} and {@code C()} and returns the string.
     */
    public static String appendTwoFields(c.e.f.a.StringPair obj, StringBuilder sb) {
        sb.append(obj.L());
        sb.append(obj.C());
        return sb.toString();
    }

    /**
     * Concatenate {@code str + int}.
     */
    public static String concatStrInt(String str, int value) {
        // A null str yields "null" followed by the number: null and 5 give "null5".
        return str + value;
    }

    /**
     * Concatenate {@code str + long + str}.
     */
    public static String concatStrLongStr(String prefix, long mid, String suffix) {
        return prefix + mid + suffix;
    }

    /**
     * Concatenate {@code str + Uri}.
     */
    public static String concatStrUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    /**
     * Concatenate {@code str + Fragment + str}.
     */
    public static String concatStrFragmentStr(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    /**
     * Concatenate {@code str + str}.
     */
    public static String concatStrStr(String a, String b) {
        return a + b;
    }

    /**
     * Concatenate {@code str + str + str}.
     */
    public static String concatStrStrStr(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * {@code String.valueOf(str).length() + int} — character count + offset.
     */
    public static int sumLengthAndInt(String str, int offset) {
        // A null str counts as "null", so null and 2 give 6, and "abc" and 2 give 5.
        return String.valueOf(str).length() + offset;
    }

    /**
     * {@code StringBuilder#append(str1).append(str2); return sb.toString();}
     */
    public static String appendPair(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * {@code StringBuilder#append(a).append(b).append(c); return sb.toString();}
     */
    public static String appendTriple(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Appends {@code XmlPullParser#getPositionDescription()} and {@code suffix} to the builder.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    // ── StringBuilder constructor + append chain helpers ───────────────────

    /**
     * {@code new StringBuilder(capacity).append(prefix).append(mid).append(mid2).append(suffix)}
     * Returns the StringBuilder itself for further chaining.
     */
    public static StringBuilder newBuilderMixedFive(
            int capacity, String prefix, int mid, String mid2, int suffix) {
        // The builder is returned unfinished so callers can keep appending.
        return new StringBuilder(capacity)
                .append(prefix)
                .append(mid)
                .append(mid2)
                .append(suffix);
    }

    /**
     * {@code new StringBuilder(capacity).append(a).append(b).append(c).append(d)}
     * Returns the StringBuilder itself for further chaining.
     */
    public static StringBuilder newBuilderStringQuad(
            int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity)
                .append(a).append(b).append(c).append(d);
    }

    /**
     * {@code new StringBuilder().append(s)} — start with a single String.
     */
    public static StringBuilder newBuilderWith(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * {@code new StringBuilder().append(str).append(int).append(str)}
     */
    public static StringBuilder newBuilderMixedThree(String s1, int value, String s2) {
        return new StringBuilder().append(s1).append(value).append(s2);
    }

    /**
     * {@code new StringBuilder().append(str).append(long).append(str)}
     */
    public static StringBuilder newBuilderLongThree(String s1, long value, String s2) {
        return new StringBuilder().append(s1).append(value).append(s2);
    }

    /**
     * {@code new StringBuilder().append(str).append(str)}
     */
    public static StringBuilder newBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * {@code new StringBuilder().append(a).append(b).append(c)}
     */
    public static StringBuilder newBuilderTriple(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * {@code ErrorLogger.logError(message, error); return new RemoteException();}
     */
    public static RemoteException logAndCreateRemoteException(String format, Throwable error) {
        // The exception is returned, not thrown; the caller has to throw it. It carries no message
        // and no cause.
        ErrorLogger.logError(format, error);
        return new RemoteException();
    }

    /**
     * {@code list.clear(); return new ArrayList<>();} — clear and replace with a fresh list.
     */
    public static ArrayList clearAndNewList(ArrayList list) {
        // Other references to the passed list also see it emptied. The returned list is a separate
        // empty list.
        list.clear();
        return new ArrayList();
    }

    /**
     * {@code map.put(key1, val1); map.put(key2, val2); map.put(key3, val3); map.put(key4, val4)}
     */
    public static void putFourEntries(int val1, HashMap map,
                                      String key1, int val2,
                                      String key2, int val3,
                                      String key3, int val4,
                                      String key4) {
        // Each value is paired with the key that follows it: val1 goes with key1. If two keys are
        // equal, the later value wins.
        map.put(key1, val1);
        map.put(key2, val2);
        map.put(key3, val3);
        map.put(key4, val4);
    }
}
