package unnamed;

/** The device's identity signals the launch gate reports (CommonUtils.collectDeviceIds); null when unknown. */
public final class DeviceIds {
    public String androidId;
    public String advertisingId;
    public boolean limitAdTracking;
}
