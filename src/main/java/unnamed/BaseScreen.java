package unnamed;

/**
 * Declares no members of its own beyond CommonUtils2.
 */
public abstract class BaseScreen extends CommonUtils2 {}
