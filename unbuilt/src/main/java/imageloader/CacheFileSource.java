package imageloader;

import app.codec.CacheKey;
import app.disk.DiskCacheWriter;

import java.io.File;

/** A source for cache files. */
public interface CacheFileSource {

  /** Returns the cache File for the given key. */
  File getCacheFile(CacheKey key);

  /**
   * Writes the entry for key using the given disk cache writer.
   */
  void writeCacheFile(CacheKey key, DiskCacheWriter diskCache);
}
