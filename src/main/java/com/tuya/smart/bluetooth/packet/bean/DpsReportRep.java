/*
 * Parses a DP report payload into a BLEDpResponseBean of type 0x8001 that holds one BLEDpBean per
 * record.
 */
package com.tuya.smart.bluetooth.packet.bean;

import com.tuya.smart.ble.bean.BLEDpBean;
import com.tuya.smart.ble.bean.BLEDpResponseBean;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DpsReportRep extends Reps {

    public BLEDpResponseBean bleDpResponseBean;

    @Override
    public void parseRep(byte[] data) {
        try {
            BLEDpResponseBean responseBean = new BLEDpResponseBean();
            List<BLEDpBean> dpList = new ArrayList<>();
            responseBean.setType(0x8001);
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // Each record is an id byte, a type byte and a length byte, followed by that many data
            // bytes; e.g. 01 02 01 05 gives id 1, type 2, data [05]. The do-while reads at least
            // one record, so empty or truncated data throws, is caught, and leaves success unset.
            do {
                BLEDpBean bleDpBean = new BLEDpBean();
                // Masking with 0xff turns each signed byte into 0 to 255, so a length byte of 0x80
                // means 128, not -128.
                int id = buffer.get() & 0xff;
                int type = buffer.get() & 0xff;
                int len = buffer.get() & 0xff;
                byte[] bytes = new byte[len];
                buffer.get(bytes);
                bleDpBean.setId(id);
                bleDpBean.setType(type);
                bleDpBean.setLen(len);
                bleDpBean.setData(bytes);
                dpList.add(bleDpBean);
            } while (buffer.remaining() > 0);
            responseBean.setDpList(dpList);

            this.bleDpResponseBean = responseBean;
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
