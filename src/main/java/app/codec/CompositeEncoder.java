/*
 * Element-level write contract: each call names the structure's descriptor and the element's index
 * along with the value, and endStructure closes a structure opened through Encoder.beginStructure
 * or beginElement.
 */
package app.codec;

import if_.e_2;

import kf.f_2;

public interface CompositeEncoder {
   void encodeBooleanElement(f_2 descriptor, int index, boolean value);

   void encodeByteElement(f_2 descriptor, int index, byte value);

   void encodeShortElement(f_2 descriptor, int index, short value);

   void encodeIntElement(f_2 descriptor, int index, int value);

   void encodeLongElement(f_2 descriptor, int index, long value);

   void encodeFloatElement(f_2 descriptor, int index, float value);

   void encodeDoubleElement(f_2 descriptor, int index, double value);

   void encodeCharElement(f_2 descriptor, int index, char value);

   void encodeStringElement(f_2 descriptor, int index, String value);

   void encodeSerializableElement(f_2 descriptor, int index, e_2 serializer, Object value);

   void endStructure(f_2 descriptor);
}
