/*
 * Immutable value holding a permission name, whether it was granted, and whether a rationale
 * should be shown. Two instances are equal only when all three fields match. hashCode mixes the
 * same three fields, so equal instances hash alike in sets and maps.
 */
package com.calvenor.krunner.utils.PermissionUtils;

public class Permission {

   public final String name;
   public final boolean granted;
   public final boolean shouldShowRequestPermissionRationale;

   /**
    * Package-private; the rationale flag defaults to false here.
    */
   Permission(String name, boolean granted) {
      this(name, granted, false);
   }

   Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
      this.name = name;
      this.granted = granted;
      this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
   }

   @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Permission that = (Permission) o;

      if (granted != that.granted) return false;
      if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale)
         return false;
      // name must not be null, or equals and hashCode throw.
      return name.equals(that.name);
   }

   @Override public int hashCode() {
      // With name hash h, granted true and rationale false, the result is (31*h+1)*31 = 961h+31.
      int result = name.hashCode();
      result = 31 * result + (granted ? 1 : 0);
      result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
      return result;
   }

   @Override public String toString() {
      return "Permission{"
            + "name='"
            + name
            + '\''
            + ", granted="
            + granted
            + ", shouldShowRequestPermissionRationale="
            + shouldShowRequestPermissionRationale
            + '}';
   }
}
