/*
 * Holds the watch's self-description as ten public fields, set once in the constructor and
 * readable through getters; toString prints every field for logs. Nothing here parses, checks or
 * limits the values, so their ranges are whatever the code that decoded the characteristic
 * produced.
 */
package device.command;

/** The watch's device-info characteristic: source, area, model, dial shape and size, versions, adaptation number. */
public final class DeviceInfo {
    public int source;
    public int territory;
    /**
     * Kept as text, like the two versions and the dial count below, so no number parsing happens
     * in this class.
     */
    public String hardwareModel;
    public int dialShape;
    public int dialType;
    /**
     * Width and height of the watch face in pixels, exactly as the watch reports them.
     */
    public int dialPixelWidth;
    public int dialPixelHeight;
    public String firmwareVersion;
    public String protocolVersion;
    /**
     * Held as a String despite its name, so code that needs a count must parse it and handle text
     * that is not a number.
     */
    public String numberOfWatchDials;

    /**
     * Six int and four String parameters in a fixed order: source, territory, model, shape, type,
     * width, height, then the firmware, protocol and dial strings; swapping two ints compiles
     * without warning.
     */
    public DeviceInfo(int source, int territory, String hardwareModel, int dialShape, int dialType, int dialPixelWidth, int dialPixelHeight, String firmwareVersion, String protocolVersion, String numberOfWatchDials) {
        this.source = source;
        this.territory = territory;
        this.hardwareModel = hardwareModel;
        this.dialShape = dialShape;
        this.dialType = dialType;
        this.dialPixelWidth = dialPixelWidth;
        this.dialPixelHeight = dialPixelHeight;
        this.firmwareVersion = firmwareVersion;
        this.protocolVersion = protocolVersion;
        this.numberOfWatchDials = numberOfWatchDials;
    }

    public int getSource() {
        return source;
    }

    public int getTerritory() {
        return territory;
    }

    public String getHardwareModel() {
        return hardwareModel;
    }

    public int getDialShape() {
        return dialShape;
    }

    public int getDialType() {
        return dialType;
    }

    public int getDialPixelWidth() {
        return dialPixelWidth;
    }

    public int getDialPixelHeight() {
        return dialPixelHeight;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getNumberOfWatchDials() {
        return numberOfWatchDials;
    }

    @Override
    public String toString() {
        return "DeviceInfo(" + "source=" + source + ", " + "territory=" + territory + ", " + "hardwareModel=" + hardwareModel + ", " + "dialShape=" + dialShape + ", " + "dialType=" + dialType + ", " + "dialPixelWidth=" + dialPixelWidth + ", " + "dialPixelHeight=" + dialPixelHeight + ", " + "firmwareVersion=" + firmwareVersion + ", " + "protocolVersion=" + protocolVersion + ", " + "numberOfWatchDials=" + numberOfWatchDials + ")";
    }
}
