package app.data;

import l0.k_2;

import s.v_2;

/**
 * Wraps a byte array as a Glide resource.
 */
public class ByteArrayResource implements v_2 {
  /** Wrapped payload. */
  private final byte[] bytes;

  /**
   * Wraps the provided byte array.
   *
   * @param bytes data to expose; must not be null
   */
  public ByteArrayResource(byte[] bytes) {
    this.bytes = k_2.d(bytes);
  }

  /**
   * Releases the resource; nothing to release for a plain array.
   */
  @Override
  public void a() {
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
  public int c() {
    // The size is the byte count, so a 4096-byte array reports 4096.
    return bytes.length;
  }

  /** Provides the Java type handled by this resource. */
  @Override
  public Class d() {
    return byte[].class;
  }
}
