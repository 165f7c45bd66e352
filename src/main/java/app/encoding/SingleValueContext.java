/*
 * Lets a value encoder write exactly one string or boolean for the field set by reset, passing it
 * to protoWriter together with the inlined flag. Each write first calls markValueWritten, which
 * throws EncodingException on a second write; reset must run before each use to clear that flag
 * and choose the field.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.b_2;

import model.descriptor.c_2;
import model.descriptor.g_2;

import java.io.IOException;

public class SingleValueContext implements g_2 {
  public boolean valueAdded = false;
  public boolean inlined = false;
  public c_2 currentField;
  public final b_2 protoWriter;

  public SingleValueContext(b_2 protoWriter) {
    this.protoWriter = protoWriter;
  }

  public final void markValueWritten() {
    if (valueAdded) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    valueAdded = true;
  }

  @Override
  public g_2 b(String value) throws IOException {
    markValueWritten();
    protoWriter.o(currentField, value, inlined);
    return this;
  }

  @Override
  public g_2 d(boolean value) throws IOException {
    markValueWritten();
    protoWriter.l(currentField, value, inlined);
    return this;
  }

  public void reset(c_2 field, boolean inlined) {
    valueAdded = false;
    currentField = field;
    this.inlined = inlined;
  }
}
