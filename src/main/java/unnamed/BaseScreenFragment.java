package unnamed;

/** A pushed screen that loads its details once its view exists (the UPI details form). */
public abstract class BaseScreenFragment extends PushedScreenFragment {
    public abstract void loadDetails();

    @Override
    public void fetchData() {
        loadDetails();
    }
}
