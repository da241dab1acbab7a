package imageloader;

import java.util.concurrent.locks.ReentrantLock;

/** Holder object that holds a counter and a lock for use in synchronization. */
public final class LockedCounter {
  /**
   * count is a plain int, so its updates are only consistent while lock is held.
   */
  public final ReentrantLock lock = new ReentrantLock();
  public int count;
}
