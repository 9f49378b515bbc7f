package app.data;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * Wraps a byte array as a Glide resource.
 */
public class ByteArrayResource implements Resource {
  /** Wrapped payload. */
  private final byte[] bytes;

  /**
   * Wraps the provided byte array.
   *
   * @param bytes data to expose; must not be null
   */
  public ByteArrayResource(byte[] bytes) {
    this.bytes = Preconditions.checkNotNull(bytes);
  }

  /**
   * Releases the resource; nothing to release for a plain array.
   */
  @Override
  public void recycle() {
    // No-op.
  }

  /** @return the wrapped byte array. */
  @Override
  public byte[] get() {
    // The stored array is returned itself on every call, so a caller that writes to it changes
    // this resource's content.
    return bytes;
  }

  /** @return length of the wrapped payload. */
  @Override
  public int getSize() {
    // The size is the byte count, so a 4096-byte array reports 4096.
    return bytes.length;
  }

  /** Provides the Java type handled by this resource. */
  @Override
  public Class getResourceClass() {
    return byte[].class;
  }
}
