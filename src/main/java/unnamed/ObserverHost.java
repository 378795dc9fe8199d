/*
 * Abstract base for adding and removing observers and creating WindowInsetsState settings. The
 * no-argument constructor passes a fresh WindowInsetsState to the other constructor.
 */
package unnamed;

public abstract class ObserverHost {

    public abstract void addObserver(Observer observer);

    public abstract void removeObserver(Observer observer);

    public final void reset() {
    }

    public abstract WindowInsetsState createSettings();

    public ObserverHost() {
        this(new WindowInsetsState());
    }

    public ObserverHost(WindowInsetsState windowInsets) {
    }

}
