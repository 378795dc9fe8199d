/*
 * Passes its ComponentHost to HostComponent and adds no behaviour of its own.
 */
package unnamed;

public final class ForwardingJob extends HostComponent {

    public ForwardingJob(ComponentHost host) {
        super(host);
    }
}
