package app.compat;

import java.util.Arrays;
import java.util.HashSet;

/** Holds the feature names reported by the feature provider. */
public abstract class FeatureSupport {

  /**
   * Filled once when the class initializes, so later changes in the provider are not seen.
   */
  public static final HashSet enabledFeatures =
      new HashSet<>(Arrays.asList(FeatureProvider.INSTANCE.getSupportedFeatures()));
}
