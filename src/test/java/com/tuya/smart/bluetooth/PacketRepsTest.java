/*
 * Feeds hand-built byte arrays to the BLE reply parsers and checks the fields they fill and
 * whether each reports success, covering full, cut-short and alternative layouts.
 */
package com.tuya.smart.bluetooth;

import com.tuya.smart.ble.bean.BLEDpBean;
import com.tuya.smart.bluetooth.packet.bean.DpsReportRep;
import com.tuya.smart.bluetooth.packet.bean.OTAOffsetRep;
import com.tuya.smart.bluetooth.packet.bean.OTAResultRep;
import com.tuya.smart.bluetooth.packet.bean.PairRep;
import com.tuya.smart.bluetooth.packet.bean.TimeDpsReportRep;
import com.tuya.smart.bluetooth.packet.bean.UnbindRep;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The byte layouts of the BLE device's replies.
 */
public class PacketRepsTest {

    /**
     * Takes ints so that bytes above 127, such as 0x82 or 0xF1, can be written as they read; the
     * cast keeps their low eight bits.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void dpReportIsReadAsIdTypeLengthValue() {
        DpsReportRep rep = new DpsReportRep();
        // Two data points as id, type, length, value: id 1, type 1, length 1, value 1; then id
        // 0x82, type 2, length 4, value 0,0,1,0x2C. The id 0x82 is read unsigned, giving 130 and
        // not -126.
        rep.parseRep(bytes(1, 1, 1, 1, 0x82, 2, 4, 0, 0, 1, 0x2C));
        assertTrue(rep.success());
        assertEquals(0x8001, rep.bleDpResponseBean.getType());
        List<BLEDpBean> dps = rep.bleDpResponseBean.getDpList();
        assertEquals(2, dps.size());
        assertEquals(130, dps.get(1).getId());
        assertEquals(2, dps.get(1).getType());
        assertEquals(4, dps.get(1).getLen());
        assertArrayEquals(bytes(0, 0, 1, 0x2C), dps.get(1).getData());

        DpsReportRep cut = new DpsReportRep();
        // Its length byte says 4, but only one value byte follows, so parsing fails.
        cut.parseRep(bytes(1, 1, 4, 0));
        assertFalse(cut.success());
    }

    @Test
    public void timedReportReadsItsTimeFirst() {
        TimeDpsReportRep ascii = new TimeDpsReportRep();
        byte[] millis = "1700000000123".getBytes();
        // One leading byte, then 13 ASCII digits at indexes 1 to 13, then id 5, type 1 and length
        // 0 at indexes 14 to 16.
        byte[] data = new byte[1 + millis.length + 3];
        System.arraycopy(millis, 0, data, 1, millis.length);
        data[14] = 5;
        data[15] = 1;
        ascii.parseRep(data);
        assertTrue(ascii.success());
        assertEquals(1700000000, ascii.dpTime);
        assertEquals(5, ascii.bleDpResponseBean.getDpList().get(0).getId());

        TimeDpsReportRep number = new TimeDpsReportRep();
        // The leading byte is 1 here instead of 0, followed by the time as a 4-byte big-endian
        // number and one data point with id 7.
        number.parseRep(bytes(1, 0x65, 0x53, 0xF1, 0x00, 7, 1, 1, 1));
        assertTrue(number.success());
        assertEquals(0x6553F100, number.dpTime);
        assertEquals(7, number.bleDpResponseBean.getDpList().get(0).getId());

        TimeDpsReportRep tooShort = new TimeDpsReportRep();
        // Only two digits follow the leading 0, which is too short for the digit form.
        tooShort.parseRep(bytes(0, '1', '7'));
        assertFalse(tooShort.success());
    }

    @Test
    public void otaRepliesCarryTypeThenStateOrOffset() {
        OTAOffsetRep offset = new OTAOffsetRep();
        // Type byte 0, then the offset bytes 00 01 00 20 read big-endian give 0x10020, which is
        // 65568.
        offset.parseRep(bytes(0, 0, 1, 0, 0x20));
        assertTrue(offset.success());
        assertEquals(0x10020, offset.offset);

        OTAOffsetRep cut = new OTAOffsetRep();
        cut.parseRep(bytes(0, 0, 1));
        assertFalse(cut.success());

        OTAResultRep otherType = new OTAResultRep();
        // The type 1 is still read, but the reply does not count as success.
        otherType.parseRep(bytes(1, 0));
        assertEquals(1, otherType.type);
        assertFalse(otherType.success());
    }

    @Test
    public void resultBytesTellTheOutcome() {
        PairRep alreadyBound = new PairRep();
        alreadyBound.parseRep(bytes(2));
        assertTrue(alreadyBound.bindStatus);
        PairRep refused = new PairRep();
        refused.parseRep(bytes(1));
        assertFalse(refused.bindStatus);

        UnbindRep empty = new UnbindRep();
        empty.parseRep(new byte[0]);
        assertFalse(empty.success());
    }
}
