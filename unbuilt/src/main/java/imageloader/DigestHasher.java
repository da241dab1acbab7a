/*
 * Pairs a MessageDigest from the caller with one DigestBuffer created per instance. getBuffer
 * returns that same buffer on every call.
 */
package imageloader;

import app.digest.DigestBuffer;
import app.digest.DigestSource;

import java.security.MessageDigest;

/** Holds a {@link MessageDigest} together with its buffer. */
public final class DigestHasher implements DigestSource {
  public final MessageDigest digest;
  public final DigestBuffer accumulator = new DigestBuffer();

  public DigestHasher(MessageDigest digest) {
    this.digest = digest;
  }

  @Override
  public final DigestBuffer getBuffer() {
    return accumulator;
  }
}
