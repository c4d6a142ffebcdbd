/*
 * Immutable holder of four int codes and a long timestamp, with equals, hashCode and toString over
 * all five fields.
 */
package device.command;

public final class HandleTestResult {
   public final int type;
   public final int status;
   public final int data;
   public final int extData;
   public final long timestamp;

   @Override
   public int hashCode() {
      int result = this.type;
      // Fields are folded in declaration order, not constructor order. For example, type 1 with
      // status, data, extData and timestamp all 0 gives 31^4 = 923521.
      result = (((result * 31 + this.status) * 31 + this.data) * 31 + this.extData) * 31 + Long.hashCode(this.timestamp);
      return result;
   }

   @Override
   public String toString() {
      return (new StringBuilder()).append("HandleTestResultBean(type=").append(this.type).append(", status=").append(this.status).append(", data=").append(this.data).append(", extData=").append(this.extData).append(", timestamp=").append(this.timestamp).append(')').toString();
   }

   /**
    * Parameter order differs from field order: timestamp comes fourth and extData last, so callers
    * must pass timestamp before extData.
    */
   public HandleTestResult(int type, int status, int data, long timestamp, int extData) {
      this.type = type;
      this.status = status;
      this.data = data;
      this.extData = extData;
      this.timestamp = timestamp;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof HandleTestResult)) {
         return false;
      } else {
         HandleTestResult that = (HandleTestResult)o;
         if (this.type != that.type) {
            return false;
         } else if (this.status != that.status) {
            return false;
         } else if (this.data != that.data) {
            return false;
         } else if (this.extData != that.extData) {
            return false;
         } else {
            return this.timestamp == that.timestamp;
         }
      }
   }
}
