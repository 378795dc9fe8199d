package unnamed;

public abstract class CancellableTask extends TaskBase implements Cancellable {
  @Override
  public final boolean isCancelled() {
    // Cancelled only while state holds an CompletionState; a null state is not cancelled.
    return state instanceof CompletionState;
  }
}
