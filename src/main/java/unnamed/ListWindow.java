/*
 * View of a BaseList range from offset (inclusive) to an end (exclusive). Get checks each index
 * against the window size and then adds the offset.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class ListWindow extends BaseList implements RandomAccess {
	public final BaseList list;
	public final int offset;
	public final int size;

	public ListWindow(BaseList baseList, int i, int i2) {
		super(0);
		this.list = baseList;
		this.offset = i;
		// The range is checked against the backing list before the size is derived from it.
		ViewFinder.checkRange(i, i2, baseList.getSize());
		this.size = i2 - i;
	}

	@Override // unnamed.BaseList
	public final int getSize() {
		return this.size;
	}

	@Override // java.util.List
	public final Object get(int i) {
		int i2 = this.size;
		if (i < 0 || i >= i2) {
			Failures.indexOutOfBounds("index: ", i, ", size: ", i2);
			return null;
		}
		return this.list.get(i + this.offset);
	}

	@Override // unnamed.BaseList, java.util.List
	public final List subList(int i, int i2) {
		ViewFinder.checkRange(i, i2, this.size);
		BaseList baseList = this.list;
		int i3 = this.offset;
		// Nested windows point straight at the backing list. For a window at offset 2, subList(1,
		// 3) becomes a window from 3 to 5.
		return new ListWindow(baseList, i + i3, i3 + i2);
	}
}
