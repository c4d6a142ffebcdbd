// Stand-in for the obfuscated play-services-appset parcel helper (not served) whose static app/util/CommonUtils.accept reads; only the value is kept.
package appset;

public final class ParcelCompat {
    public static int version = 0;

    private ParcelCompat() {}
}
