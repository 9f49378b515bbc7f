package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Glide data rewinder for {@link ByteBuffer} data.
 */
public class ByteBufferRewinder implements DataRewinder {
  /** Underlying buffer whose position is reset on each rewind. */
  private final ByteBuffer buffer;

  /**
   * Creates a rewinder that repositions the provided buffer on each rewind.
   *
   * @param buffer buffer to rewind
   */
  public ByteBufferRewinder(ByteBuffer buffer) {
    // The caller's buffer is kept by reference, so a rewind also moves the position that any other
    // holder of that buffer sees.
    this.buffer = buffer;
  }

  /** @return the shared {@link ByteBuffer}, rewound to position zero. */
  @Override
  public ByteBuffer rewindAndGet() {
    ((Buffer) buffer).position(0);
    // The position returns to 0 and the limit is left as it is, so every reader starts at the
    // first byte. The same buffer object is handed out each time, so its readers share one
    // position.
    return buffer;
  }

  /**
   * Satisfies the {@link DataRewinder} contract; no cleanup is required.
   */
  @Override
  public void cleanup() {
    // No cleanup needed.
  }

  /**
   * Factory producing {@link ByteBufferRewinder} instances.
   */
  public static class Factory implements DataRewinder.Factory {
    /**
     * Returns the {@link ByteBuffer} class handled by this factory.
     *
     * @return the {@link ByteBuffer} class
     */
    @Override
    public Class getDataClass() {
      return ByteBuffer.class;
    }

    /**
     * Creates a rewinder for the given data.
     *
     * @param data buffer to wrap
     * @return rewinder for the buffer
     */
    @Override
    public DataRewinder build(Object data) {
      // Data that is not a ByteBuffer fails this cast with ClassCastException.
      return create((ByteBuffer) data);
    }

    /**
     * Creates a rewinder that wraps the supplied buffer.
     *
     * @param data buffer to wrap
     * @return rewinder that can reposition the buffer
     */
    public DataRewinder create(ByteBuffer data) {
      return new ByteBufferRewinder(data);
    }
  }
}
