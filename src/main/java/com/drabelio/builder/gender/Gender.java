/*
 * Maps gender constants to fixed integer codes and back. fromCode scans every constant for a
 * matching code, e.g. fromCode(2) gives FEMALE.
 */
package com.drabelio.builder.gender;

public enum Gender {
   MALE {
      @Override
      public final int getCode() {
         return 1;
      }
   },
   FEMALE {
      @Override
      public final int getCode() {
         return 2;
      }
   },
   UNKNOWN {
      @Override
      public final int getCode() {
         return 255;
      }
   },
   UNSPECIFIED {
      @Override
      public final int getCode() {
         return 0;
      }
   };

   private Gender() {
   }

   public static Gender fromCode(int code) {
      Gender[] genders = values();
      int count = genders.length;

      for(int index = 0; index < count; ++index) {
         Gender gender = genders[index];
         if (gender.getCode() == code) {
            return gender;
         }
      }

      // Unmatched codes are not rejected: fromCode(7) returns UNKNOWN, which callers cannot tell
      // apart from a real code of 255.
      return UNKNOWN;
   }

   public abstract int getCode();
}
