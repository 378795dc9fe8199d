/*
 * RecyclerView-style adapter over a mixed list. String items become group-heading rows, and any
 * other item is cast to RouteInfo and shown as a tile. Callers fill items and set closed before
 * binding; closed dims every tile and changes its accessibility text. Tapping a tile passes its
 * current adapter position to the MultiCallback.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonix.R;

import java.util.ArrayList;

public final class TileAdapter extends RecyclerAdapter
{
	public final ArrayList items;
	/**
	 * Applies to all tiles at once, and a change shows only on rows bound afterwards.
	 */
	public boolean closed;
	public final MultiCallback clickListener;

	@Override
	public final int getItemCount()
	{
		return this.items.size();
	}

	@Override
	public final int getItemViewType(final int position)
	{
		// Returns 0 for a String heading and 1 for anything else, matching the check in
		// onCreateViewHolder.
		return !(this.items.get(position) instanceof String) ? 1 : 0;
	}

	@Override
	public final void onBindViewHolder(final CallbackKey callbackKey, final int i)
	{
		final Object obj = this.items.get(i);
		// The branch is picked by holder class. Type 1 rows always get a TileViewHolder, so the
		// RouteInfo cast holds while item types stay consistent.
		if(callbackKey instanceof TileViewHolder)
		{
			final TileViewHolder tileViewHolder = (TileViewHolder)callbackKey;

			final boolean closed = this.closed;
			final RouteInfo routeInfo = (RouteInfo)obj;
			tileViewHolder.route = routeInfo;
			final ActionButtonBinding actionButtonBinding = tileViewHolder.binding;
			final TextView componentTitle = actionButtonBinding.label;
			final View root = actionButtonBinding.root;
			final ImageView iconView = actionButtonBinding.icon;
			final String s = routeInfo.title;
			componentTitle.setText(s);
			// A result of 0 means no icon. The view is then hidden rather than cleared, so an
			// image left by a recycled holder never shows.
			final int iconRes = Formats.iconFor(routeInfo.name);
			if(iconRes != 0)
			{
				iconView.setImageResource(iconRes);
			}

			int visibility = 0;
			if(iconRes == 0)
			{
				// INVISIBLE (4) rather than GONE keeps the icon's space, so labels stay aligned
				// whether or not a tile has an icon.
				visibility = 4;
			}
			iconView.setVisibility(visibility);
			// Closed tiles are drawn at half opacity.
			root.setAlpha(closed ? 0.5f : 1.0f);

			String contentDescription;
			if(closed)
			{
				final Context context = root.getContext();
				final int home_tile_closed = R.string.home_tile_closed;
				final Object[] args = {s};
				// The title is formatted into the closed-tile string, for example to mark a closed
				// game for screen readers; open tiles use the title alone.
				contentDescription = context.getString(home_tile_closed, args);
			}
			else
			{
				contentDescription = s;
			}

			root.setContentDescription(contentDescription);
		}
		else
		{
			((TextView)callbackKey.itemView).setText((String)obj);
		}
	}

	/** Type 0 is a group heading, type 1 a game tile; a tapped tile reports its position. */
	@Override
	public final CallbackKey onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if(viewType == 0)
		{
			return new GroupHolder(inflater.inflate(R.layout.home_game_group, parent, false));
		}
		final TileViewHolder holder = new TileViewHolder(
				ActionButtonBinding.bind(inflater.inflate(R.layout.home_game_tile, parent, false)));
		holder.binding.root.setOnClickListener(v -> {
			final int position = holder.getBindingAdapterPosition();
			// A position of -1 means the holder is no longer bound, for instance during removal,
			// so that tap is ignored.
			if(position != -1)
			{
				this.clickListener.onItemSelected(position);
			}
		});
		return holder;
	}

	/** A group heading row: the whole row is its TextView. */
	public static final class GroupHolder extends CallbackKey
	{
		public GroupHolder(final View itemView)
		{
			super(itemView);
		}
	}

	public TileAdapter(final MultiCallback clickListener)
	{
		// Starts empty; the list is final, so callers change it in place and must notify the
		// adapter themselves.
		this.items = new ArrayList();
		this.clickListener = clickListener;
	}
}
