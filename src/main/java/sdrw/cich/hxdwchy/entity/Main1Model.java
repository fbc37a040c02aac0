/*
 * Carries a path and a name between Android components as a Parcelable. writeToParcel writes path
 * then name, and the parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must be changed together. Neither field can be null: the setters and the plain
 * constructor reject null, and the parcel constructor replaces a missing string with an empty one.
 */
package sdrw.cich.hxdwchy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Main1Model implements Parcelable {
   /**
    * Android looks up this static field by name to rebuild instances from a parcel.
    */
   public static final CREATOR CREATOR = new CREATOR(null);
   private String name;
   private String path;

   public Main1Model(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      String readPath = parcel.readString();
      String path;
      // A null read, such as from a parcel written with a null string, becomes an empty string so
      // the non-null checks below pass.
      if (readPath == null) {
         path = "";
      } else {
         path = readPath;
      }

      Intrinsics.checkNotNullExpressionValue(path, "parcel.readString() ?: \"\"");
      String name = parcel.readString();
      if (name == null) {
         name = "";
      }

      Intrinsics.checkNotNullExpressionValue(name, "parcel.readString() ?: \"\"");
      Intrinsics.checkNotNullParameter(path, "path");
      Intrinsics.checkNotNullParameter(name, "name");
      this.path = path;
      this.name = name;
   }

   public Main1Model(String path, String name) {
      Intrinsics.checkNotNullParameter(path, "path");
      Intrinsics.checkNotNullParameter(name, "name");
      this.path = path;
      this.name = name;
   }

   @Override
   public int describeContents() {
      // 0 means the contents carry no special objects such as file descriptors.
      return 0;
   }

   public final String getName() {
      return this.name;
   }

   public final String getPath() {
      return this.path;
   }

   public final void setName(String name) {
      Intrinsics.checkNotNullParameter(name, "<set-?>");
      this.name = name;
   }

   public final void setPath(String path) {
      Intrinsics.checkNotNullParameter(path, "<set-?>");
      this.path = path;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeString(this.path);
      parcel.writeString(this.name);
   }

   public static final class CREATOR implements android.os.Parcelable.Creator<Main1Model> {
      private CREATOR() {
      }

      public CREATOR(DefaultConstructorMarker marker) {
         this();
      }

      @Override
      public Main1Model createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         return new Main1Model(parcel);
      }

      @Override
      public Main1Model[] newArray(int size) {
         return new Main1Model[size];
      }
   }
}
