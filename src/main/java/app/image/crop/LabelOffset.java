/*
 * Pairs a text label with an x and y offset and makes the pair Parcelable, so it can be written to
 * and rebuilt from a Parcel.
 */
package app.image.crop;

import android.os.Parcel;
import android.os.Parcelable;

public final class LabelOffset implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<LabelOffset> CREATOR =
            new Parcelable.Creator() {

                @Override
                public final Object createFromParcel(Parcel parcel) {
                    return new LabelOffset(parcel);
                }

                @Override
                public final Object[] newArray(int n) {
                    return new LabelOffset[n];
                }
            };

    public final String label;
    public final float offsetX;
    public final float offsetY;

    /**
     * Arguments come offsets first and label last, unlike the parcel order.
     */
    public LabelOffset(float offsetX, float offsetY, String label) {
        this.label = label;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public LabelOffset(Parcel parcel) {
        // Reads must follow writeToParcel's order exactly, string then x then y, or each field
        // receives another field's data.
        this.label = parcel.readString();
        this.offsetX = parcel.readFloat();
        this.offsetY = parcel.readFloat();
    }

    @Override
    public final int describeContents() {
        // 0 means no file descriptors are carried in the parcel.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(label);
        parcel.writeFloat(offsetX);
        parcel.writeFloat(offsetY);
    }
}
