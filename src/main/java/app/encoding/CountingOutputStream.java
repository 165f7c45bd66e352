/*
 * Discards every byte written and only adds to byteCount, so the size of some output can be
 * measured without storing it.
 */
package app.encoding;

import java.io.OutputStream;

/** An {@link OutputStream} which counts the exact number of bytes flowing through it. */
public final class CountingOutputStream extends OutputStream {
  public long byteCount = 0;

  @Override
  public void write(int value) {
    byteCount += 1;
  }

  @Override
  public void write(byte[] bytes) {
    byteCount += bytes.length;
  }

  @Override
  public void write(byte[] bytes, int offset, int length) {
    // The (offset + length) < 0 check catches int overflow; e.g. offset 1 with length
    // Integer.MAX_VALUE wraps negative.
    if (offset < 0 || offset > bytes.length || length < 0 || (offset + length) > bytes.length
      || (offset + length) < 0) {
      throw new IndexOutOfBoundsException();
    }

    byteCount += length;
  }

  public long getByteCount() {
    return byteCount;
  }
}
