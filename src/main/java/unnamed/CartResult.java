/*
 * Immutable outcome of a cart operation. It holds either a failure with an error message, or
 * success with the resulting rows and counts of added, updated and removed entries.
 */
package unnamed;

import java.util.List;

public final class CartResult
{
	public final boolean ok;
	public final String error;
	public final List rows;
	public final int added;
	public final int updated;
	public final int removed;

	@Override
	public final String toString()
	{
		// A failed result prints only error, so rows is never dereferenced here when ok is false.
		if(!this.ok)
		{
			return "CartResult{error=" + this.error + "}";
		}
		return "CartResult{ok, rows=" + this.rows.size() + ", added=" + this.added + ", updated=" + this.updated + ", removed=" + this.removed + "}";
	}

	public CartResult(final boolean ok, final String error, final List rows, final int added, final int updated, final int removed)
	{
		this.ok = ok;
		this.error = error;
		this.rows = rows;
		this.added = added;
		this.updated = updated;
		this.removed = removed;
	}
}
