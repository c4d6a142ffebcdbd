/*
 * Immutable holder of three strings and a long time, compared and hashed on all four.
 */
package device.command;

import kotlin.jvm.internal.Intrinsics;

public final class Message2 {
   public final String name;
   public final String phone;
   public final long time;
   public final String content;

   @Override
   public int hashCode() {
      // Calls hashCode on name, phone and content directly, so all three must be non-null for
      // hashing to work; the constructor does not check this.
      return ((this.name.hashCode() * 31 + this.phone.hashCode()) * 31 + Long.hashCode(this.time)) * 31 + this.content.hashCode();
   }

   @Override
   public String toString() {
      return (new StringBuilder()).append("MessageBean(name=").append(this.name).append(", phone=").append(this.phone).append(", time=").append(this.time).append(", content=").append(this.content).append(')').toString();
   }

   /**
    * Time comes first in the parameter list but third in field order. The strings are stored as
    * passed.
    */
   public Message2(long time, String name, String phone, String content) {
      this.name = name;
      this.phone = phone;
      this.time = time;
      this.content = content;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Message2)) {
         return false;
      } else {
         Message2 that = (Message2)o;
         // The string fields are compared with null-safe Intrinsics.areEqual.
         if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.phone, that.phone)) {
            return false;
         } else if (this.time != that.time) {
            return false;
         } else {
            return Intrinsics.areEqual(this.content, that.content);
         }
      }
   }
}
