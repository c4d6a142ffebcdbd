/*
 * Holds four ints (x, y, width, height) that can be passed through a Parcel. writeToParcel and the
 * Parcel constructor must keep the same order, otherwise the values land in the wrong fields.
 */
package app.preview.magical;

import android.os.Parcel;
import android.os.Parcelable;

public final class ThumbnailBounds implements Parcelable {
   public static final Creator<ThumbnailBounds> CREATOR = new Creator() {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         return new ThumbnailBounds(parcel);
      }

      @Override
      public final Object[] newArray(int size) {
         return new ThumbnailBounds[size];
      }
   };
   public int height;
   public int width;
   public int x;
   public int y;

   /**
    * Leaves all four values at zero until the caller sets them.
    */
   public ThumbnailBounds() {
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.x);
      parcel.writeInt(this.y);
      parcel.writeInt(this.width);
      parcel.writeInt(this.height);
   }

   public ThumbnailBounds(Parcel parcel) {
      this.x = parcel.readInt();
      this.y = parcel.readInt();
      this.width = parcel.readInt();
      this.height = parcel.readInt();
   }
}
