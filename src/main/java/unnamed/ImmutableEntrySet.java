/*
 * Read-only set view of a map's entries, backed by an array and a count. Iteration and array
 * copying both go through the EntryListIterator list built over this set. Membership is checked by
 * looking the key up in the backing map, not by scanning entries.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ReadOnlySet
{
	public final transient ReadOnlyMap map;
	public final transient Object[] entries;
	/**
	 * Number of valid slots in entries, which size reports; the array may be longer.
	 */
	public final transient int count;
	@Override
	public final int size()
	{
		return this.count;
	}
	@Override
	public final UnsupportedRemoveIterator createListIterator()
	{
		return this.asList().listIterator(0);
	}
	@Override
	public final Iterator iterator()
	{
		return this.createListIterator();
	}
	@Override
	public final boolean isPartialView()
	{
		return true;
	}
	@Override
	public final ImmutableList2 createAsList()
	{
		return new EntryListIterator(this);
	}
	@Override
	public final int copyIntoArray(final Object[] array)
	{
		return this.asList().copyIntoArray(array);
	}
	@Override
	public final boolean contains(final Object o)
	{
		if(o instanceof Map.Entry)
		{
			final Map.Entry entry = (Map.Entry)o;
			final Object key = entry.getKey();
			final Object value = entry.getValue();
			// An entry matches only when its value is non-null and equals the map's value for its
			// key. So an entry holding a null value is never reported as contained.
			if(value != null && value.equals(map.get(key)))
			{
				return true;
			}
		}
		return false;
	}
	public ImmutableEntrySet(final ReadOnlyMap map, final Object[] entries, final int count)
	{
		this.map = map;
		this.entries = entries;
		this.count = count;
	}
}
