/*
 * Builds adverts with BodyFatScale and tests WeighData's static checks, parsing and hashing on
 * them. record takes a weight, an impedance and, optionally, flags.
 */
package com.ixrivio.lightness.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules for reading a scale's advert. */
public class WeighDataTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own scale.
     */
    private final BodyFatScale scale = new BodyFatScale();

    @Test
    public void finishedReadingIsValidAndDecodes() {
        byte[] record = scale.record(62.4, 512);
        assertTrue(ByteUtil.toHexString(record).startsWith("13 FF 07 12 0A"));
        assertTrue(WeighData.isValid(record));
        assertFalse(WeighData.isHistory(record));
        WeighData data = WeighData.parse(record);
        assertEquals(62.4, data.getWeight(), 1e-9);
        assertEquals(1, data.getDigits());
        assertEquals(512, WeighData.impedanceOf(record));
        assertEquals(WeighData.hashOf(record), data.getHash());
        // A second record with the same weight and impedance hashes differently, so equal readings
        // can still be told apart.
        assertNotEquals(data.getHash(), WeighData.hashOf(scale.record(62.4, 512)));
    }

    @Test
    public void otherAdvertsAreNotReadings() {
        // With flags 0 the FINISHED bit is unset, and isValid refuses the record.
        byte[] measuring = scale.record(62.4, 0, 0);
        assertFalse(WeighData.isValid(measuring));
        byte[] otherMaker = scale.record(62.4, 512);
        otherMaker[2] = 0x4C;
        assertFalse(WeighData.isValid(otherMaker));
        // The leading bytes match, but the array is too short to hold a reading.
        assertFalse(WeighData.isValid(new byte[]{0x13, (byte) 0xFF, 0x07, 0x12, 0x0A, 1}));
        // hashOf returns -1 for an array too short to hash.
        assertEquals(-1, WeighData.hashOf(new byte[]{0x13, (byte) 0xFF}));
        assertTrue(WeighData.isHistory(scale.record(62.4, 512, BodyFatScale.FINISHED | BodyFatScale.HISTORY)));
    }

    @Test
    public void unitAndDecimalsGiveKilograms() {
        // 斤 (unit 01) with two decimals (10): raw 12480 -> 124.80 斤 = 62.4 kg
        byte[] record = scale.record(1248.0, 0, 0x01 | 0x08 | 0x40);
        WeighData data = WeighData.parse(record);
        assertEquals(62.4, data.getWeight(), 1e-9);
        assertEquals(2, data.getDigits());
        // lb (10) with no decimals (01): raw 137 -> 137 lb
        record = scale.record(13.7, 0, 0x01 | 0x10 | 0x20);
        // 137 lb times 0.4536 gives about 62.14 kg.
        assertEquals(137 * 0.4536, WeighData.parse(record).getWeight(), 1e-9);
    }
}
