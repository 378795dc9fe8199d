/*
 * DxCallbackBase subclass that adds nothing of its own; it only passes its DxBase to the parent
 * constructor.
 */
package unnamed;

public final class RequestWrapper extends DxCallbackBase {
    public RequestWrapper(DxBase dxBase) {
        super(dxBase);
    }
}
