package unnamed;

public final class ExperimentFlags {
  /**
   * Created once, when this class is first loaded.
   */
  public static final FeatureFlag EXPERIMENT_FLAG = FlagSource.FLAGS.featureFlag(
          "45801916", false);

}
