package app.json;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Builds JSON {@link DataEncoder}s from the registered object and value encoders.
 */
public final class JsonEncoderBuilder implements EncoderConfig {

  /**
   * Each class sits in at most one of the two maps: each registerEncoder overload removes the
   * class from the other map, so the later registration wins.
   */
  public final Map objectEncoders = new HashMap<>();
  public final Map valueEncoders = new HashMap<>();
  /**
   * Used for any type with no registered encoder. The default throws EncodingException naming the
   * type's canonical class name.
   */
  public ObjectEncoder fallbackEncoder = objectEncoder;
  public boolean ignoreNullValues = false;

  public JsonEncoderBuilder() {
    // String, Boolean and Date start as value encoders. Registering another encoder for one of
    // these classes replaces the default.
    registerEncoder(String.class, stringEncoder);
    registerEncoder(Boolean.class, booleanEncoder);
    registerEncoder(Date.class, dateEncoder);
  }

  public static final ObjectEncoder objectEncoder =
      (o, e) -> {
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
      };

  public static final ValueEncoder stringEncoder =
      (o, e) -> ((ValueEncoderContext) e).add((String) o);

  public static final ValueEncoder booleanEncoder =
      (o, e) -> ((ValueEncoderContext) e).add((Boolean) o);

  public static final class DateEncoder implements ValueEncoder {

    /**
     * The pattern ends in a literal Z, so the zone is forced to UTC in the static block to make
     * that suffix true. For example, epoch 0 encodes as "1970-01-01T00:00:00.000Z".
     */
    public static final DateFormat dateFormat =
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void encode(Object o, Object o1) throws IOException {
      encode((Date) o, (ValueEncoderContext) o1);
    }

    public void encode(Date value, ValueEncoderContext ctx) throws IOException {
      String formatted = dateFormat.format(value);
      ctx.add(formatted);
    }
  }

  public static final ValueEncoder dateEncoder = new DateEncoder();

  /**
   * Build a new {@link DataEncoder} based on registered object and value encoders.
   *
   * @return New instance of {@link DataEncoder}
   */
  public DataEncoder createEncoder() {
    return new DataEncoder() {
      @Override
      public void encode(Object o, Writer writer) throws IOException {
        // fallbackEncoder and ignoreNullValues are read from the builder on every call, not when
        // createEncoder ran. Later setter calls therefore affect encoders that were already
        // created.
        JsonEncoderContext context =
            new JsonEncoderContext(
                writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues);
        context.add(o, false);
        context.flush();
      }

      @Override
      public String encode(Object o) {
        StringWriter stringWriter = new StringWriter();
        try {
          encode(o, stringWriter);
        } catch (IOException ex) {
          // Ignore
        }
        return stringWriter.toString();
      }
    };
  }

  /**
   * Configure this {@link JsonEncoderBuilder} via provided {@link Configurator}.
   *
   * @param configurator to apply configuration with
   * @return this {@link JsonEncoderBuilder}
   */
  public JsonEncoderBuilder configure(Configurator configurator) {
    // The configurator registers its encoders on this builder. Returning this allows chaining with
    // further registrations.
    configurator.configure(this);
    return this;
  }

  /**
   * Sets the null value flag handed to each encoding context.
   *
   * @param ignoreNullValues flag passed to the encoding contexts
   * @return this {@link JsonEncoderBuilder} for chaining
   */
  public JsonEncoderBuilder setIgnoreNullValues(boolean ignoreNullValues) {
    this.ignoreNullValues = ignoreNullValues;
    return this;
  }

  /**
   * Register {@link ObjectEncoder} for provided type, replacing any value encoder for it.
   *
   * @param clazz to resolve type to encode with {@code encoder}
   * @param encoder to encode type correspondent to its {@code clazz}
   * @return this {@link JsonEncoderBuilder} for chaining
   */
  @Override
  public JsonEncoderBuilder registerEncoder(Class clazz, ObjectEncoder encoder) {
    objectEncoders.put(clazz, encoder);
    valueEncoders.remove(clazz);
    return this;
  }

  /**
   * Register {@link ValueEncoder} for provided type, replacing any object encoder for it.
   *
   * @param clazz to resolve type to encode with {@code encoder}
   * @param encoder to encode type correspondent to its {@code clazz}
   * @return this {@link JsonEncoderBuilder} for chaining
   */
  public JsonEncoderBuilder registerEncoder(Class clazz, ValueEncoder encoder) {
    valueEncoders.put(clazz, encoder);
    objectEncoders.remove(clazz);
    return this;
  }
}
