/*
 * Funnels every primitive, string and enum write into one abstract encodeValue sink, so a subclass
 * supplies only encodeValue and shouldEncodeElement. The element-level writes first ask
 * shouldEncodeElement and write nothing when it returns false; otherwise they go through the
 * matching single-value encode method. beginStructure hands back this same object and endStructure
 * does nothing, so nested structures write into the same sink with no extra state kept between
 * calls. Enum constants reach the sink as their integer index.
 */
package app.codec;

import if_.e_2;

import kf.f_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractEncoder implements Encoder, CompositeEncoder {
   /**
    * Receives each value boxed: encodeInt(5) arrives as an Integer 5, encodeChar('a') as a
    * Character, encodeBoolean as a Boolean.
    */
   public abstract void encodeValue(Object value);

   public void encodeBoolean(boolean value) {
      this.encodeValue(value);
   }

   public void encodeByte(byte value) {
      this.encodeValue(value);
   }

   public void encodeShort(short value) {
      this.encodeValue(value);
   }

   public void encodeInt(int value) {
      this.encodeValue(value);
   }

   public void encodeLong(long value) {
      this.encodeValue(value);
   }

   public void encodeFloat(float value) {
      this.encodeValue(value);
   }

   public void encodeDouble(double value) {
      this.encodeValue(value);
   }

   public void encodeChar(char value) {
      this.encodeValue(value);
   }

   public void encodeString(String value) {
      Intrinsics.checkNotNullParameter(value, "value");
      this.encodeValue(value);
   }

   /**
    * Only the index reaches encodeValue; the descriptor is null-checked and otherwise unused, so
    * the constant at position 2 is written as the Integer 2.
    */
   public void encodeEnum(f_2 enumDescriptor, int index) {
      Intrinsics.checkNotNullParameter(enumDescriptor, "enumDescriptor");
      this.encodeValue(index);
   }

   /**
    * Gate for every *Element method below; returning false drops that element silently, with
    * nothing passed to encodeValue.
    */
   public abstract boolean shouldEncodeElement(f_2 descriptor, int index);

   /**
    * Uses the shared default, which passes this encoder and the value to the serializer's d
    * method.
    */
   public void encodeSerializableValue(e_2 serializer, Object value) {
      Encoder.DefaultsHelper.encodeSerializableValue(this, serializer, value);
   }

   /**
    * Returns this, so elements of a nested structure go through the same encodeValue and
    * shouldEncodeElement as the outer one.
    */
   public CompositeEncoder beginStructure(f_2 descriptor) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      return this;
   }

   /**
    * The shared default ignores index and calls beginStructure, so this returns this unless a
    * subclass overrides beginStructure.
    */
   public CompositeEncoder beginElement(f_2 descriptor, int index) {
      return Encoder.DefaultsHelper.beginElement(this, descriptor, index);
   }

   /**
    * No closing marker is written, and since beginStructure keeps no state there is nothing to
    * unwind here.
    */
   public void endStructure(f_2 descriptor) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
   }

   /**
    * The element writers are final, so skipping is controlled only through shouldEncodeElement;
    * the order is descriptor null check, then the gate, then the overridable single-value method
    * such as encodeBoolean.
    */
   public final void encodeBooleanElement(f_2 descriptor, int index, boolean value) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      if (this.shouldEncodeElement(descriptor, index)) {
         this.encodeBoolean(value);
      }
   }

   public final void encodeByteElement(f_2 descriptor, int index, byte value) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      if (this.shouldEncodeElement(descriptor, index)) {
         this.encodeByte(value);
      }
   }

   public final void encodeShortElement(f_2 descriptor, int index, short value) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      if (this.shouldEncodeElement(descriptor, index)) {
         this.encodeShort(value);
      }
   }

   public final void encodeIntElement(f_2 descriptor, int index, int value) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      if (this.shouldEncodeElement(descriptor, index)) {
         this.encodeInt(value);
      }
   }

   public final void encodeLongElement(f_2 descriptor, int index, long value) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      if (this.shouldEncodeElement(descriptor, index)) {
         this.encodeLong(value);
      }
   }

   public final void encodeFloatElement(f_2 descriptor, int index, float value) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      if (this.shouldEncodeElement(descriptor, index)) {
         this.encodeFloat(value);
      }
   }

   public final void encodeDoubleElement(f_2 descriptor, int index, double value) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      if (this.shouldEncodeElement(descriptor, index)) {
         this.encodeDouble(value);
      }
   }

   public final void encodeCharElement(f_2 descriptor, int index, char value) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      if (this.shouldEncodeElement(descriptor, index)) {
         this.encodeChar(value);
      }
   }

   public final void encodeStringElement(f_2 descriptor, int index, String value) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      // value goes through checkNotNullParameter before shouldEncodeElement is asked, so this check applies even
      // to a skipped element.
      Intrinsics.checkNotNullParameter(value, "value");
      if (this.shouldEncodeElement(descriptor, index)) {
         this.encodeString(value);
      }
   }

   /**
    * Only descriptor and serializer are null-checked; value is passed on as given, and
    * encodeSerializableValue runs only when the gate allows the element.
    */
   public void encodeSerializableElement(f_2 descriptor, int index, e_2 serializer, Object value) {
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
      Intrinsics.checkNotNullParameter(serializer, "serializer");
      if (this.shouldEncodeElement(descriptor, index)) {
         this.encodeSerializableValue(serializer, value);
      }

   }
}
