package app.compat;

import android.os.Build;

import java.util.HashSet;

/**
 * Base for a feature flag. A feature is enabled when its key is in the provider's feature set,
 * or, on eng and userdebug builds, when its ":dev" variant is.
 */
public abstract class FeatureFlag implements WebFeature {
  public static final HashSet<FeatureFlag> registry = new HashSet<FeatureFlag>();
  public final String featureName;
  public final String featureKey;

  /**
   * The arguments cross over: key goes to featureName and name goes to featureKey, and isEnabled
   * looks up featureKey.
   */
  public FeatureFlag(String key, String name) {
    featureName = key;
    featureKey = name;
    // Every instance adds itself to the shared registry, and nothing here removes it.
    registry.add(this);
  }

  public abstract boolean isSupported();

  public boolean isEnabled() {
    boolean enabled = FeatureSupport.enabledFeatures.contains(featureKey);
    String buildType = Build.TYPE;
    if (!enabled && ("eng".equals(buildType) || "userdebug".equals(buildType))) {
      enabled = FeatureSupport.enabledFeatures.contains(featureKey.concat(":dev"));
    }
    return enabled;
  }
}
