package unnamed;

/**
 * Maps the view types of several adapters shown as one list to the adapter that owns each type.
 */
public interface ViewTypeRegistry {
    AdapterWrapper getViewHolder(int globalViewType);

    ViewTypeLookup createWrapper(AdapterWrapper wrapper);
}
