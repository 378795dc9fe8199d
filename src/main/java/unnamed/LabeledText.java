/*
 * Immutable pair of a label and an optional detail. toString shows the label alone when detail is
 * null; otherwise, for example, "Home" and "main" become "Home (main)".
 */
package unnamed;

public final class LabeledText
{
    public final String label;
    public final String detail;
    
    public LabeledText(final String label, final String detail) {
        this.label = label;
        this.detail = detail;
    }
    
    @Override
    public final String toString() {
        final String detail = this.detail;
        final String label = this.label;
        if (detail == null) {
            return label;
        }
        return new StringBuilder(label).append(" (").append(detail).append(")").toString();
    }
}
