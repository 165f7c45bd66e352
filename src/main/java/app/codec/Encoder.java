/*
 * Value-level write contract: single values go through the encode methods, while structures start
 * with beginStructure or beginElement, which return the CompositeEncoder used for their elements.
 * DefaultsHelper holds shared default bodies that implementers call with themselves as the
 * encoder.
 */
package app.codec;

import if_.e_2;

import kf.f_2;

import kotlin.jvm.internal.Intrinsics;

public interface Encoder {
   void encodeBoolean(boolean value);

   void encodeByte(byte value);

   void encodeShort(short value);

   void encodeInt(int value);

   void encodeLong(long value);

   void encodeFloat(float value);

   void encodeDouble(double value);

   void encodeChar(char value);

   void encodeString(String value);

   void encodeEnum(f_2 enumDescriptor, int index);

   CompositeEncoder beginStructure(f_2 descriptor);

   CompositeEncoder beginElement(f_2 descriptor, int index);

   nf.b_2 getSerializersModule();

   public abstract static class DefaultsHelper {
      public static void encodeSerializableValue(Encoder encoder, e_2 serializer, Object value) {
         Intrinsics.checkNotNullParameter(serializer, "serializer");
         serializer.d(encoder, value);
      }

      /**
       * Ignores index and opens the structure through beginStructure on the given encoder.
       */
      public static CompositeEncoder beginElement(Encoder encoder, f_2 descriptor, int index) {
         Intrinsics.checkNotNullParameter(descriptor, "descriptor");
         return encoder.beginStructure(descriptor);
      }
   }
}
