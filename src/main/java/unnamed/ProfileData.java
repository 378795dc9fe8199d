package unnamed;

/** The profile as loaded: name, email (shown in the second field) and the server's message. */
public final class ProfileData {
    public final String name;
    public final String mobile;
    public final String bannerMessage;

    public ProfileData(String name, String mobile, String bannerMessage) {
        this.name = name;
        this.mobile = mobile;
        this.bannerMessage = bannerMessage;
    }
}
