package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.b_2;

import model.descriptor.d_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class DataEncoder {
  public final Map objectEncoders;

  public final Map valueEncoders;
  public final d_2 fallbackEncoder;

  public DataEncoder(
      Map objectEncoders,
      Map valueEncoders,
      d_2 fallbackEncoder) {
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  public static Builder builder() {
    return new Builder();
  }

  /** Encodes object into provided output stream */
  public void encode(Object o, OutputStream s) throws IOException {
    // A fresh writer is built per call, so writer state never carries over between calls.
    b_2 protoWriter =
        new b_2(s, objectEncoders, valueEncoders, fallbackEncoder);
    protoWriter.t(o);
  }

  public byte[] encodeToBytes(Object obj) {
    ByteArrayOutputStream bs = new ByteArrayOutputStream();
    try {
      encode(obj, bs);
    } catch (IOException e) {
      // ignore
    }
    return bs.toByteArray();
  }

  /**
   * Builder for {@link DataEncoder}s.
   *
   * <p>It registers object encoders for certain types. Its default fallback encoder throws for
   * every type it is given.
   */
  public static final class Builder implements ja.b_2 {
    /**
     * Used unless fallbackEncoder is reassigned. It throws EncodingException naming the type, or
     * NullPointerException when o is null.
     */
    public static final d_2 DEFAULT_FALLBACK_ENCODER =
        (o, ctx) -> throwNoEncoder(o, (ia.e_2) ctx);
    public final Map objectEncoders = new HashMap<>();
    public final Map valueEncoders = new HashMap<>();
    public d_2 fallbackEncoder = DEFAULT_FALLBACK_ENCODER;

    /**
     * Registers a new object encoder for a specific class.
     *
     * <p>If an encoder was already present for that specific class, it will be overridden.
     */
    @Override
    public Builder a(Class clazz, d_2 encoder) {
      // Registering an object encoder drops any value encoder for the same class, so the class
      // keeps only this registration.
      objectEncoders.put(clazz, encoder);
      valueEncoders.remove(clazz);
      return this;
    }


    /** Lets the given configurator register its encoders on this builder. */
    public Builder configure(ja.a_2 configurator) {
      configurator.a(this);
      return this;
    }

    /** Creates a {@link DataEncoder} with the current configuration. */
    public DataEncoder build() {
      // The maps are copied, so builder changes after build() do not reach the built encoder.
      return new DataEncoder(
          new HashMap<>(objectEncoders), new HashMap<>(valueEncoders), fallbackEncoder);
    }

    public static void throwNoEncoder(Object o, ia.e_2 ctx) {
      throw new EncodingException(
          String.format("Couldn't find encoder for type %s", o.getClass().getCanonicalName()));
    }
  }
}
