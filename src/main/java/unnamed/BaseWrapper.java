/*
 * Passes its BaseMessage to the BaseHelper constructor and adds no members.
 */
package unnamed;

public final class BaseWrapper extends BaseHelper {
    public BaseWrapper(BaseMessage object) {
        super(object);
    }
}
