package unnamed;

/**
 * A package's served flags together with the local override list.
 */
public final class FlagBundle {
    public final FlagList flagList;
    public final PackageFlags packageFlags;

    public FlagBundle(FlagList flagList, PackageFlags packageFlags) {
        this.flagList = flagList;
        this.packageFlags = packageFlags;
    }
}
