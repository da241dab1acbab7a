/*
 * Measures each entry by CachedResource.size and counts a null entry as 1. When an entry is
 * evicted, a non-null resource is passed to the delegate engine's recycler; with no delegate set,
 * it is not recycled.
 */
package imageloader;

import app.codec.CacheKey;

import app.engine.CachedResource;
import app.engine.ResourceEngine;

import app.support.SizedCache;

/** Memory cache that hands evicted resources back to the engine's recycler. */
public final class SizeAwareAdapter extends SizedCache {
  /**
   * Assigned after construction and may be null, which onEvicted checks for.
   */
  public ResourceEngine delegate;


  @Override
  public final int sizeOf(Object value) {
    CachedResource p = (CachedResource) value;
    return (p == null) ? 1 : p.size();
  }

  @Override
  public final void onEvicted(Object key, Object value) {
    CacheKey cacheKey = (CacheKey) key;
    CachedResource p = (CachedResource) value;
    ResourceEngine delegate = this.delegate;
    if (delegate != null) {
      if (p != null) {
        delegate.recycler.recycle(p, true);
      }
    }

  }

  public SizeAwareAdapter(int initialCapacity, long maxSize) {
    super(initialCapacity, maxSize);
  }
}
