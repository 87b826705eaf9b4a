package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 正在升级的设备: devId -> 下载进度, 或 "installing" (正在安装)
 */
public class OTAStatusCache {

    public static Map<String, String> statuses = new HashMap<>();
}
