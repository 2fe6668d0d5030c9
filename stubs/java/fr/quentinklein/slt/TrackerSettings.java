// Stand-in for Simple Location Tracker's fr.quentinklein.slt.TrackerSettings: which providers, how often, how long to wait.
package fr.quentinklein.slt;

public class TrackerSettings {

    private boolean useGPS = true;
    private boolean useNetwork = true;
    private boolean usePassive = true;
    private long timeBetweenUpdates;
    private float metersBetweenUpdates;
    /**
     * Milliseconds to wait for a fix before onTimeout; 0 or less waits forever.
     */
    private int timeout;

    public TrackerSettings setUseGPS(boolean useGPS) {
        this.useGPS = useGPS;
        return this;
    }

    public TrackerSettings setUseNetwork(boolean useNetwork) {
        this.useNetwork = useNetwork;
        return this;
    }

    public TrackerSettings setUsePassive(boolean usePassive) {
        this.usePassive = usePassive;
        return this;
    }

    public TrackerSettings setTimeBetweenUpdates(long timeBetweenUpdates) {
        this.timeBetweenUpdates = timeBetweenUpdates;
        return this;
    }

    public TrackerSettings setMetersBetweenUpdates(float metersBetweenUpdates) {
        this.metersBetweenUpdates = metersBetweenUpdates;
        return this;
    }

    public TrackerSettings setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    boolean shouldUseGPS() {
        return useGPS;
    }

    boolean shouldUseNetwork() {
        return useNetwork;
    }

    boolean shouldUsePassive() {
        return usePassive;
    }

    long getTimeBetweenUpdates() {
        return timeBetweenUpdates;
    }

    float getMetersBetweenUpdates() {
        return metersBetweenUpdates;
    }

    int getTimeout() {
        return timeout;
    }
}
