package com.ixrivio.lightness.ble;

import java.util.Arrays;

/**
 * One reading taken from a scale's advert, and the rules for reading the advert's bytes.
 * <p>
 * Layout of the raw scan record. Bytes 0-5 are what MainActivity checks (hex prefix
 * "13 FF 07 12 0A", byte 5 the frame counter); the rest follows the other version's inline parsing
 * (activity/main/device/AddDeviceActivity.showWeight, and WeighActivity before it moved to main/weight), whose
 * offsets count from byte 2, the start of the manufacturer data, so its bytes 3, 4-5 and 10 are
 * bytes 5, 6-7 and 12 here. Bytes 8-9 (impedance) and bit 1 of byte 12 (history) are where neither
 * version says and were chosen here.
 * <pre>
 * [0]     0x13  length of the manufacturer-specific AD structure (bytes 1-19)
 * [1]     0xFF  AD type: manufacturer-specific data
 * [2-3]   07 12 manufacturer id 0x1207, little-endian
 * [4]     0x0A  product code
 * [5]     frame counter, a new value for each measurement
 * [6-7]   weight, unsigned big-endian, scaled by the decimals code
 * [8-9]   impedance in ohms, unsigned big-endian, 0 when none was measured
 * [12]    flags: bit 0 measurement finished; bit 1 stored (history) record; bits 3-4 unit
 *         00 kg, 01 斤, 10 lb, 11 st:lb; bits 5-6 decimals 00 one, 10 two, else none;
 *         bit 3 is also the device type
 * </pre>
 */
public class WeighData {
    public static final byte[] PREFIX = {0x13, (byte) 0xFF, 0x07, 0x12, 0x0A};
    public static final int LENGTH = 20;

    private final double weight;
    private final int digits;
    private final int hash;

    public WeighData(double weight, int digits, int hash) {
        this.weight = weight;
        this.digits = digits;
        this.hash = hash;
    }

    /** Weight in kg. */
    public double getWeight() {
        return weight;
    }

    /** Decimal places the scale shows. */
    public int getDigits() {
        return digits;
    }

    /** The same measurement always gives the same hash. */
    public int getHash() {
        return hash;
    }

    /** A finished measurement from our scale. */
    public static boolean isValid(byte[] record) {
        if (record == null || record.length < LENGTH) {
            return false;
        }
        for (int i = 0; i < PREFIX.length; i++) {
            if (record[i] != PREFIX[i]) {
                return false;
            }
        }
        return (record[12] & 0x01) == 1;
    }

    /** A measurement the scale stored earlier and sends again, not a live one. */
    public static boolean isHistory(byte[] record) {
        return ((record[12] >> 1) & 0x01) == 1;
    }

    /** Same measurement, same hash; -1 for a record too short to be a reading. */
    public static int hashOf(byte[] record) {
        if (record == null || record.length < 13) {
            return -1;
        }
        return Arrays.hashCode(Arrays.copyOfRange(record, 5, 13));
    }

    public static int impedanceOf(byte[] record) {
        return (record[8] & 0xff) * 256 + (record[9] & 0xff);
    }

    /** Device type from bit 3 of the flags, 0 or 1. */
    public static int deviceTypeOf(byte[] record) {
        return (record[12] >> 3) & 1;
    }

    public static WeighData parse(byte[] record) {
        int flags = record[12] & 0xff;
        int digits;
        switch ((flags >> 5) & 0x03) {
            case 0:
                digits = 1;
                break;
            case 2:
                digits = 2;
                break;
            default:
                digits = 0;
                break;
        }
        double value = ((record[6] & 0xff) * 256 + (record[7] & 0xff)) / Math.pow(10, digits);
        double kg;
        switch ((flags >> 3) & 0x03) {
            case 1: // 斤
                kg = value / 2;
                break;
            case 2: // lb
                kg = value * 0.4536;
                break;
            case 3: // st:lb, whole part stone, fraction pounds
                int stone = (int) value;
                kg = stone * 6.3503 + (value - stone) * 0.4536;
                break;
            default:
                kg = value;
                break;
        }
        return new WeighData(kg, digits, hashOf(record));
    }
}
