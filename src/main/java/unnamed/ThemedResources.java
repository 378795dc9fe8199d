/*
 * Value pair of a Resources object and a Theme that may be null. Its equals and hashCode let it
 * serve as a map or cache key. Two instances are equal when their resources are equal and their
 * themes are both null or equal.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ThemedResources
{
	public final Resources resources;
	public final Resources.Theme theme;

	@Override
	public final boolean equals(final Object o)
	{
		if(this != o)
		{
			if(o != null)
			{
				final Class<?> class2 = o.getClass();
				// Exact class comparison, so only another ThemedResources can be equal.
				if(ThemedResources.class == class2)
				{
					final ThemedResources resources1 = (ThemedResources)o;
					// resources is dereferenced directly and must be non-null; theme goes through
					// Objects.equals and may be null.
					if(this.resources.equals(resources1.resources))
					{
						final Resources.Theme theme = this.theme;
						final Resources.Theme theme2 = resources1.theme;
						if(Objects.equals(theme, theme2))
						{
							return true;
						}
					}
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode()
	{
		// Hashes the same two fields that equals compares, so equal objects always hash alike.
		return Objects.hash(this.resources, this.theme);
	}

	public ThemedResources(final Resources resources, final Resources.Theme theme)
	{
		this.resources = resources;
		this.theme = theme;
	}
}
