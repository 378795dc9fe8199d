package unnamed;

/**
 * Paging state of a list: whether more pages may exist and one is being fetched, the id of the
 * latest load and the page shown.
 */
public final class ViewState {

    public boolean hasMore;

    public boolean fetching;

    public int requestId;

    public int currentPage;
}
