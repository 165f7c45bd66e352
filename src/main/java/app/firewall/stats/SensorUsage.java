package app.firewall.stats;

/**
 * The number of SurveillanceData rows recorded for one sensor (CAMERA, MICROPHONE, LOCATION...).
 */
public final class SensorUsage {
    public final String sensorType;
    public final int count;

    public SensorUsage(String sensorType, int count) {
        this.sensorType = sensorType;
        this.count = count;
    }

    public final String getSensorType() {
        return this.sensorType;
    }

    public final int getCount() {
        return this.count;
    }
}
