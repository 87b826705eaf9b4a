/*
 * Parses a DP report that starts with a timestamp header. The first byte picks the time format,
 * dpTime is read from the bytes after it, and the rest is decoded into DP records as in
 * DpsReportRep.
 */
package com.tuya.smart.bluetooth.packet.bean;

import com.tuya.smart.ble.bean.BLEDpBean;
import com.tuya.smart.ble.bean.BLEDpResponseBean;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import unnamed.ByteArrayUtil;
import unnamed.ByteDataDecoder;

public class TimeDpsReportRep extends Reps {

    public int dpTime;
    public BLEDpResponseBean bleDpResponseBean;

    @Override
    public void parseRep(byte[] data) {
        try {
            int type = data[0] & 0xFF;
            int offset = 1;
            if (type == 0) {
                // Type 0 carries the time as 13 bytes of decimal text after the type byte, so
                // shorter data returns early with success unset.
                if (data.length < 14) return;
                byte[] bytes = ByteArrayUtil.subArray(data, 1, 13);
                offset += bytes.length;
                try {
                    // The text is parsed as a long and divided by 1000, e.g. "0000000012345" gives
                    // 12. Text that is not a number leaves dpTime as it was, and parsing
                    // continues.
                    dpTime = (int) (Long.parseLong(ByteDataDecoder.bytesToString(bytes)) / 1000);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (type == 1) {
                // Type 1 carries the time as 4 binary bytes read by ByteDataDecoder.readInt; fewer
                // than 5 bytes returns early.
                if (data.length < 5) return;
                byte[] bytes = ByteArrayUtil.subArray(data, 1, 4);
                offset += bytes.length;
                dpTime = ByteDataDecoder.readInt(bytes, 0);
            }

            // DP records start right after the time header. For a type other than 0 or 1 there is
            // no header, so they start at index 1 and dpTime is not set.
            byte[] bytes = ByteArrayUtil.subArray(data, offset, data.length - offset);
            BLEDpResponseBean responseBean = new BLEDpResponseBean();
            List<BLEDpBean> dpList = new ArrayList<>();
            responseBean.setType(0x8001);
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            // Same id, type, length and data record layout as DpsReportRep. If no bytes follow the
            // header, the first read throws, and success stays unset.
            do {
                BLEDpBean bleDpBean = new BLEDpBean();
                int id = buffer.get() & 0xff;
                int dpType = buffer.get() & 0xff;
                int len = buffer.get() & 0xff;
                byte[] value = new byte[len];
                buffer.get(value);
                bleDpBean.setId(id);
                bleDpBean.setType(dpType);
                bleDpBean.setLen(len);
                bleDpBean.setData(value);
                dpList.add(bleDpBean);
            } while (buffer.remaining() > 0);
            responseBean.setDpList(dpList);
            bleDpResponseBean = responseBean;
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
