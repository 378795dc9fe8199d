package unnamed;

/** Asked to load the next, older page of a list. */
public interface LoadMoreListener {
    void onLoadMore();
}
