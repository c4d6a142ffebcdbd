/*
 * Parcelable holder for a picked item's file name, URI and selected flag, so it can be passed
 * through a Parcel.
 */
package app.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class SelectedMedia implements Parcelable {
    /**
     * CREATOR rebuilds instances through the Parcel constructor.
     */
    public static final Creator<SelectedMedia> CREATOR = new Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel in) {
            return new SelectedMedia(in);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new SelectedMedia[size];
        }
    };
    public String fileName;
    public boolean isSelected;
    public Uri uri;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order name, URI, selected byte. The Parcel constructor reads
        // them in exactly this order, so the two must change together.
        dest.writeString(this.fileName);
        dest.writeParcelable(this.uri, flags);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public SelectedMedia() {
    }

    /**
     * Reads the fields in write order, loading the URI with Uri's class loader; any nonzero byte
     * means selected.
     */
    public SelectedMedia(Parcel in) {
        this.fileName = in.readString();
        this.uri = (Uri) in.readParcelable(Uri.class.getClassLoader());
        this.isSelected = in.readByte() != 0;
    }
}
