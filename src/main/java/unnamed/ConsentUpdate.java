package unnamed;

/** Sets whether the analytics client collects (run on the client's thread). */
public final class ConsentUpdate implements Runnable {
    public final AnalyticsClient client;
    public final Boolean enabled;

    public ConsentUpdate(AnalyticsClient client, Boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        this.client.setCollectionEnabled(this.enabled);
    }
}
