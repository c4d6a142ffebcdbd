/*
 * Collects unrelated static helpers. These are Guava-style precondition checks, AES-CBC encryption
 * with a random IV, a calorie estimate from the stored user profile, range-checked system property
 * parsing, and coroutine resumption. Instances also act as a Play services remote call that sends
 * one binder transaction, and as a Gson object constructor for concurrent sorted maps.
 */
package app.util;

import text.StringConcat;

import com.google.android.gms.common.api.internal.RemoteCall;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.coroutines.CoroutineContextKt;
import app.coroutines.core.FileUtil;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.UndispatchedCoroutine;
import app.device2.AppPreferences;
import app.helpers.ExifHelper;

import com.google.android.gms.appset.zza;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.velraro.watch.network.bean.User;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.internal.ObjectConstructor;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;

import appset.AppSetClient;
import appset.JsonMapUtil;
import appset.ParcelCompat;
import appset.SwitchListener;

import kotlin.text.CharsKt;

import java.security.SecureRandom;

import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.SystemPropsKt;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.ResultKt;

/**
 * `accept` is the remote-call body and `construct` is the object-constructor body; neither uses
 * instance state.
 */
public final class CommonUtils
        implements ObjectConstructor, RemoteCall<Api.Client, Object> {

    public static Context context;

    public static final Symbol NULL_MARKER = new Symbol("NULL");

    public CommonUtils() {}

    /**
     * Expects the client to be a BaseGmsClient whose service is a JsonMapUtil, and the second
     * argument to be the TaskCompletionSource that the SwitchListener callback will complete. A
     * wrong type fails with ClassCastException, which is rethrown unchanged.
     */
    @Override
    public void accept(Api.Client apiService, Object o) {
        try {
            BaseGmsClient holder = (BaseGmsClient) apiService;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) o;
            JsonMapUtil service = (JsonMapUtil) holder.getService();
            Parcelable parcelable = new zza(null, null);
            SwitchListener callback = new SwitchListener(taskCompletionSource);
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(service.descriptor);
            int parcelVersion = ParcelCompat.version;
            // The 1 written before the parcelable follows the AIDL convention that flags a
            // non-null parcelable argument.
            data.writeInt(1);
            parcelable.writeToParcel(data, 0);
            data.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();
            try {
                // Transaction code 1 with flags 0 is a blocking call; readException then throws
                // any exception the remote side wrote into the reply.
                service.remote.transact(1, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable undeclared) {
            // Any Throwable, checked RemoteException included, leaves this method as is without
            // being wrapped.
            throw rethrow(undeclared);
        }
    }
    /**
     * The message comes before the condition here, unlike the other checks.
     */
    public static void checkState(String error, boolean expression) {

        if (!expression) {
            throw new IllegalStateException(error);
        }
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
    public static void checkArgumentWithMessage(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }



    /**
     * Returns a 16-byte random IV followed by the ciphertext. With 20 bytes of data, PKCS5 padding
     * gives 32 cipher bytes, so the output is 48 bytes. On bad input or any cipher failure, the
     * cause is logged and the result is only the 16-byte IV.
     */
    public static byte[] aesCbcEncrypt(byte[] data, byte[] key) {

        byte[] iv = new byte[16]; new SecureRandom().nextBytes(iv);
        byte[] encrypted;

        // Null or empty data and keys shorter than 16 bytes are rejected before any cipher is
        // built. Other lengths that AES does not accept, such as 20 bytes, fail later with
        // InvalidKeyException.
        if (data == null || data.length == 0 || key.length < 16 || iv.length < 16) {
            FileUtil.logError("AesCbc", "cbc encrypt param is not right");
            encrypted = new byte[0];
        } else {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            try {
                Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // Mode 1 is Cipher.ENCRYPT_MODE.
                instance.init(1, secretKeySpec, new IvParameterSpec(iv));
                encrypted = instance.doFinal(data);
            } catch (NoSuchAlgorithmException e) {
                FileUtil.logError("AesCbc", StringConcat.builder("NoSuchAlgorithmException: ").append(e.getMessage()).toString());
                encrypted = new byte[0];
            } catch (NoSuchPaddingException e) {
                FileUtil.logError("AesCbc", StringConcat.builder("NoSuchPaddingException: ").append(e.getMessage()).toString());
                encrypted = new byte[0];
            } catch (InvalidKeyException e) {
                FileUtil.logError("AesCbc", StringConcat.builder("InvalidKeyException: ").append(e.getMessage()).toString());
                encrypted = new byte[0];
            } catch (InvalidAlgorithmParameterException e) {
                FileUtil.logError("AesCbc", StringConcat.builder("InvalidAlgorithmParameterException: ").append(e.getMessage()).toString());
                encrypted = new byte[0];
            } catch (IllegalBlockSizeException e) {
                FileUtil.logError("AesCbc", StringConcat.builder("IllegalBlockSizeException: ").append(e.getMessage()).toString());
                encrypted = new byte[0];
            } catch (BadPaddingException e) {
                FileUtil.logError("AesCbc", StringConcat.builder("BadPaddingException: ").append(e.getMessage()).toString());
                encrypted = new byte[0];
            }
        }
        // The IV is prepended to the cipher text
        byte[] output = new byte[(iv.length + encrypted.length)];
        System.arraycopy(iv, 0, output, 0, iv.length);
        System.arraycopy(encrypted, 0, output, iv.length, encrypted.length);
        return output;
    }

    /**
     * Returns 0 when no user profile is stored or it does not parse. Example: sex 1, height 170,
     * steps 10000, weight 70 gives a divisor of 0.415*170/100 = 0.7055. Then 10000/0.7055
     * truncates to 14174, and (0.000693*70 + 0.005895) * 14174 = 0.054405 * 14174 ≈ 771.1.
     */
    public static float calculateCalories(float weight, float steps) {
        String userInfo = AppPreferences.instance.getUserInfo2();
        if (userInfo == null || userInfo.length() == 0) {
            return 0.0f;
        }
        User user = (User) ExifHelper.fromJson(User.class, userInfo);
        if (user == null) {
            return 0.0f;
        }
        // The divisor stays 0.7 when height is 0 or sex is neither 1 nor 2.
        float height = 0.7F;
        if (user.getHeight() != 0) {
            if (user.getSex() == 1) {
                height = (float) ( 0.415D * (double) user.getHeight()) / 100.0F;
            } else if (user.getSex() == 2) {
                height = (float) ( 0.413D * (double) user.getHeight()) / 100.0f;
            }
        }
        // Truncating steps/height to an int drops the fractional part before the multiplication.
        return ((0.000693F * weight) + 0.005895F) * ((float) ((int) (steps / height)));
    }

    public static boolean isNotGetOrHead(String s) {
        // The match is exact and case-sensitive, so "get" returns true; a null string throws
        // NullPointerException.
        return ! s.equals("GET") && ! s.equals("HEAD");
    }

    /**
     * Returns the default j only when the property is absent or unreadable. A value that is
     * present must be a decimal long within j2..j3 inclusive, otherwise IllegalStateException is
     * thrown. The default is not checked against the range.
     */
    public static final long getSystemPropertyLong(String s, long j, long j2, long j3) {
        int propsState = SystemPropsKt.getAVAILABLE_PROCESSORS();
        boolean z = false;
        String property;
        try {
            property = System.getProperty(s);
        } catch (SecurityException unused) {
            // A SecurityException is treated like an absent property.
            property = null;
        }
        if (property == null) {
            return j;
        }
        CharsKt.checkRadix(10);
        // Parses a decimal long, yielding null on bad syntax or overflow
        Long valueOfOrNull = null;
        int length = property.length();
        parse:
        {
            if (length == 0) {
                break parse;
            }
            char firstChar = property.charAt(0);
            // Digits are accumulated as a negative number so that Long.MIN_VALUE can be reached.
            // The limit is -Long.MAX_VALUE for positive input and Long.MIN_VALUE for input with a
            // leading minus.
            long limit = -9223372036854775807L;
            boolean negative;
            int index;
            // A first character below '0' may only be a sign. A lone sign, or any other such
            // character, makes the value invalid.
            if (firstChar < '0') {
                if (length == 1) {
                    break parse;
                }
                if (firstChar == '-') {
                    limit = Long.MIN_VALUE;
                    negative = true;
                } else if (firstChar == '+') {
                    negative = false;
                } else {
                    break parse;
                }
                index = 1;
            } else {
                negative = false;
                index = 0;
            }
            long result = 0L;
            // Long.MIN_VALUE / 36
            long limitBeforeMul = -256204778801521550L;
            for (; index < length; index++) {
                // Character.digit also accepts non-ASCII Unicode decimal digits.
                int digit = Character.digit((int) property.charAt(index), 10);
                if (digit < 0) {
                    break parse;
                }
                // On the first crossing of the coarse bound, the bound tightens to limit/10.
                // Falling below that means multiplying by 10 would overflow, so the value is
                // invalid.
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -256204778801521550L) {
                        break parse;
                    }
                    limitBeforeMul = limit / 10;
                    if (result < limitBeforeMul) {
                        break parse;
                    }
                }
                result *= 10;
                // Checks that result - digit stays at or above the limit. For
                // "9223372036854775808", result*10 is -9223372036854775800 and limit+digit is
                // -9223372036854775799, so the parse stops.
                if (result < limit + digit) {
                    break parse;
                }
                result -= digit;
            }
            // Example: "-12" accumulates -1, then -12, and is kept as -12; "12" accumulates the
            // same way and is negated to 12.
            valueOfOrNull = negative ? result : -result;
        }
        if (valueOfOrNull == null) {
            throw new IllegalStateException(("System property '" + s + "' has unrecognized value '" + property + "'").toString());
        }
        long longValue = valueOfOrNull.longValue();
        if (j2 <= longValue && longValue <= j3) {
            z = true;
        }
        if (z) {
            return longValue;
        }
        throw new IllegalStateException(("System property '" + s + "' should be in range " + j2 + ".." + j3 + ", but is '" + longValue + '\'').toString());
    }

    /**
     * Bit 4 of i replaces the minimum with 1 and bit 8 replaces the maximum with
     * Integer.MAX_VALUE. For example, i = 12 gives the range 1..2147483647 whatever j2 and j3 are.
     * The range stays within int bounds, so the cast back to int keeps the value.
     */
    public static int getSystemPropertyInt(String s, int j, int j2, int j3, int i) {

        return (int) getSystemPropertyLong(s,
                (long) j,
                ((i & 4) != 0 ? 1 : j2), ((i & 8) != 0 ? 2147483647L : j3));
    }

    /**
     * Valid values lie in 0..i2 inclusive; str names the value in the message.
     */
    public static void checkIndexRange(int i, String str, int i2) {
        if (i < 0) {
            throw new IllegalArgumentException(
                    String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", str, 0, i2));
        } else if (i > i2) {
            throw new IllegalArgumentException(
                    String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", str, 0, i2));
        }
    }

    /**
     * Valid indexes satisfy 0 <= index < size. Example: index 5, size 3 throws "index (5) must be
     * less than size (3)".
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            // A negative size is reported only when the index itself is non-negative.
            if (size < 0) {
                throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
            }
            message = String.format("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = String.format("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Requires 0 <= start <= end <= size. The message blames start first, then end, and otherwise
     * the order. Example: start 3, end 2, size 5 gives "end index (2) must not be less than start
     * index (3)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? String.format("end index (%s) must not be less than start index (%s)", end, start)
                    : badPositionIndex(end, size, "end index")
                    : badPositionIndex(start, size, "start index"));
        }
    }

    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }
    /**
     * Callers pass an index already known to be below 0 or above size, so the last branch covers
     * index > size.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return String.format("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
        } else { // index > size
            return String.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    public static void  checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Turns the task's taken state into a Result, a failure if it holds an exception and otherwise
     * its success value. The continuation is resumed directly on the current thread. When
     * undispatched, the continuation must be a DispatchedContinuation. Its thread context elements
     * are installed around the inner resume and restored afterwards.
     */
    public static final void resumeCoroutine(DispatchedTask task, Continuation continuation, boolean undispatched) {
        Throwable exception;
        Object state = task.takeState$kotlinx_coroutines_core();
            exception = task.getExceptionalResult$kotlinx_coroutines_core(state);
        Object result = exception != null ? ResultKt.createFailure(exception) : task.getSuccessfulResult$kotlinx_coroutines_core(state);
                if (undispatched) {
            CoroutineContext context;
            UndispatchedCoroutine completion = null;
                    DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            Continuation continuation2 = dispatched.continuation;

            Object obj2 = dispatched.countOrElement;
                    CoroutineContext context2 = continuation2.getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(context2, obj2);

                    // An undispatched completion is registered only when thread context elements
                    // were actually installed.
                    if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                        completion = CoroutineContextKt.updateUndispatchedCompletion(continuation2, context2, oldValue);
            }
                    try {
                        continuation2.resumeWith(result);
            } finally {


                        // The old context is restored here unless a registered
                        // UndispatchedCoroutine reports through clearThreadContext that it will
                        // restore it later.
                        if (completion == null || completion.clearThreadContext()) {
                context = context2;
                ThreadContextKt.restoreThreadContext(context, oldValue);
            }
        }
        } else {
            continuation.resumeWith(result);
        }
    }

    @Override
    public Object construct() {
        // Each call builds a new, empty, thread-safe sorted map.
        return new ConcurrentSkipListMap();
    }

    public CommonUtils(AppSetClient client) {}

    // Lets checked exceptions from the binder call pass through undeclared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred T is erased, so the original throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write `throw
        // rethrow(...)`.
        throw (T) thrown;
    }

}
