/*
 * Stand-in for the TOCO P2P player library (com.tocoPlayer.TOCOPlayer), the native client that talks to a TOCO
 * camera over P2P. A player (a handle from TOCO_CreatePlayer) connects to the camera of the home whose "toco"
 * object has the given "p2pId" and "key" (home.devices in the data that TuyaSdk holds; the key is the password
 * that the player is given: the cloud's init string and P2P key, "initStr:p2pKey"); the camera must be online. Once
 * connected it plays live or an SD-card recording of the camera ("toco" -> "records": day "yyyyMMdd" -> list of
 * {type, file "HHmmss", last}), records the stream into a local file, talks, snaps a frame of its stream and reads
 * and writes the camera's config ("toco" -> "config", e.g. "intercom_volume"). 0 is success; -3 means the link is
 * down (no connection); other negative values are failures.
 */
package com.tocoPlayer;

import android.content.Context;
import android.view.Surface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.sdk.TuyaSdk;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TOCOPlayer {

    /** The exit flags that TOCO_SetExitFlag takes by ordinal. */
    public enum b {
        P2P_FLAG_NONE, P2P_FLAG_CONN_PRE_EXIT
    }

    /** The config items that TOCO_SetConfig and TOCO_GetConfig take by type. */
    public static final String[] CONFIG_KEYS = {"intercom_volume"};

    private static final int OK = 0;
    private static final int FAIL = -1;
    private static final int LINK_DOWN = -3;
    private static final int STREAM_WIDTH = 640;
    private static final int STREAM_HEIGHT = 360;

    private static final Map<Long, Player> PLAYERS = new HashMap<>();
    private static long nextHandle = 1;

    private static class Player {
        JSONObject camera;
        boolean live;
        boolean playingRec;
        boolean talking;
        String recordFile;
        int exitFlag;
    }

    public static String TOCO_GetSDKVersion() {
        return "toco-stand-in";
    }

    public static synchronized long TOCO_CreatePlayer(Context context) {
        long handle = nextHandle++;
        PLAYERS.put(handle, new Player());
        return handle;
    }

    public static synchronized int TOCO_DestroyPlayer(long handle) {
        return PLAYERS.remove(handle) == null ? FAIL : OK;
    }

    public static synchronized int TOCO_Connect(long handle, String p2pId, String password, String clientUuid, String appVersion) {
        Player player = PLAYERS.get(handle);
        if (player == null || player.exitFlag == b.P2P_FLAG_CONN_PRE_EXIT.ordinal()) {
            return FAIL;
        }
        JSONObject home = TuyaSdk.getData().getJSONObject("home");
        JSONArray devices = home == null ? null : home.getJSONArray("devices");
        for (int i = 0; devices != null && i < devices.size(); i++) {
            JSONObject device = devices.getJSONObject(i);
            JSONObject toco = device.getJSONObject("toco");
            if (toco != null && toco.getString("p2pId").equals(p2pId) && password.equals(toco.getString("key"))
                    && device.getBooleanValue("isOnline")) {
                player.camera = toco;
                return OK;
            }
        }
        return FAIL;
    }

    public static synchronized int TOCO_ConnectBreak(long handle) {
        return PLAYERS.containsKey(handle) ? OK : FAIL;
    }

    public static synchronized int TOCO_DisConnect(long handle) {
        Player player = PLAYERS.get(handle);
        if (player == null) {
            return FAIL;
        }
        player.camera = null;
        player.live = false;
        player.playingRec = false;
        player.talking = false;
        player.recordFile = null;
        return OK;
    }

    public static synchronized int TOCO_SetSurface(long handle, Surface surface) {
        // The surface is accepted and ignored, so nothing is drawn into it, whereas the real
        // player renders its video onto the surface it is given.
        return PLAYERS.containsKey(handle) ? OK : FAIL;
    }

    public static synchronized int TOCO_StartPlay(long handle) {
        Player player = connected(handle);
        if (player == null) {
            return LINK_DOWN;
        }
        player.playingRec = false;
        player.live = true;
        return OK;
    }

    public static synchronized int TOCO_StopPlay(long handle) {
        Player player = connected(handle);
        if (player == null) {
            return LINK_DOWN;
        }
        player.live = false;
        return OK;
    }

    public static synchronized int TOCO_Mute(long handle, int mute) {
        return PLAYERS.containsKey(handle) ? OK : FAIL;
    }

    public static synchronized int TOCO_GetVideoWidth(long handle) {
        return streaming(handle) ? STREAM_WIDTH : 0;
    }

    public static synchronized int TOCO_GetVideoHeight(long handle) {
        return streaming(handle) ? STREAM_HEIGHT : 0;
    }

    public static synchronized int TOCO_Scale(long handle, int x, int y, int width, int height, int mode) {
        return connected(handle) == null ? LINK_DOWN : OK;
    }

    public static synchronized int TOCO_GetRecDateList(long handle, byte[] out) {
        Player player = connected(handle);
        if (player == null) {
            return LINK_DOWN;
        }
        List<String> days = new ArrayList<>(records(player).keySet());
        Collections.sort(days);
        JSONArray folders = new JSONArray();
        for (String day : days) {
            JSONObject folder = new JSONObject();
            folder.put("folder", day);
            folders.add(folder);
        }
        return write(folders.toJSONString(), out);
    }

    public static synchronized int TOCO_GetRecDayList(long handle, String day, byte[] out) {
        Player player = connected(handle);
        if (player == null) {
            return LINK_DOWN;
        }
        JSONArray pieces = records(player).getJSONArray(day);
        return write(pieces == null ? "[]" : pieces.toJSONString(), out);
    }

    public static synchronized int TOCO_StartPlayRec(long handle, String day, String time) {
        Player player = connected(handle);
        if (player == null) {
            return LINK_DOWN;
        }
        JSONArray pieces = records(player).getJSONArray(day);
        for (int i = 0; pieces != null && i < pieces.size(); i++) {
            if (pieces.getJSONObject(i).getString("file").equals(time)) {
                player.live = false;
                player.playingRec = true;
                return OK;
            }
        }
        return FAIL;
    }

    public static synchronized int TOCO_StopPlayRec(long handle) {
        Player player = connected(handle);
        if (player == null) {
            return LINK_DOWN;
        }
        player.playingRec = false;
        return OK;
    }

    public static synchronized int TOCO_StartIntercome(long handle) {
        Player player = connected(handle);
        if (player == null) {
            return LINK_DOWN;
        }
        player.talking = true;
        return OK;
    }

    public static synchronized int TOCO_StopIntercome(long handle) {
        Player player = connected(handle);
        if (player == null) {
            return LINK_DOWN;
        }
        player.talking = false;
        return OK;
    }

    public static synchronized int TOCO_PutIntercomeData(long handle, byte[] pcm, int length) {
        Player player = connected(handle);
        if (player == null) {
            return LINK_DOWN;
        }
        return player.talking ? OK : FAIL;
    }

    public static synchronized int TOCO_StartLocalRecoder(long handle, String mp4Path) {
        Player player = connected(handle);
        if (player == null) {
            return LINK_DOWN;
        }
        if (!streaming(handle) || player.recordFile != null) {
            return FAIL;
        }
        File file = new File(mp4Path);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists() && !file.createNewFile()) {
                return FAIL;
            }
        } catch (IOException e) {
            return FAIL;
        }
        player.recordFile = mp4Path;
        return OK;
    }

    public static synchronized int TOCO_StopLocalRecoder(long handle) {
        Player player = connected(handle);
        if (player == null) {
            return LINK_DOWN;
        }
        if (player.recordFile == null) {
            return FAIL;
        }
        player.recordFile = null;
        return OK;
    }

    /** A frame of the stream as RGB565, or null when nothing streams. */
    public static synchronized byte[] TOCO_Snap(long handle) {
        // Gives only a zero-filled buffer the size of one 640 by 360 RGB565 frame while a stream
        // runs, not a picture taken from the camera as the real player does.
        return streaming(handle) ? new byte[STREAM_WIDTH * STREAM_HEIGHT * 2] : null;
    }

    public static synchronized int TOCO_SetConfig(long handle, String value, int type) {
        Player player = connected(handle);
        if (player == null) {
            return LINK_DOWN;
        }
        if (type < 0 || type >= CONFIG_KEYS.length) {
            return FAIL;
        }
        try {
            config(player).put(CONFIG_KEYS[type], Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return FAIL;
        }
        return OK;
    }

    public static synchronized int TOCO_GetConfig(long handle, int type, byte[] out) {
        Player player = connected(handle);
        if (player == null) {
            return LINK_DOWN;
        }
        if (type < 0 || type >= CONFIG_KEYS.length || !config(player).containsKey(CONFIG_KEYS[type])) {
            return FAIL;
        }
        JSONObject item = new JSONObject();
        item.put(CONFIG_KEYS[type], config(player).get(CONFIG_KEYS[type]));
        return write(item.toJSONString(), out);
    }

    public static synchronized int TOCO_SetExitFlag(long handle, int flag) {
        Player player = PLAYERS.get(handle);
        if (player == null) {
            return FAIL;
        }
        player.exitFlag = flag;
        return OK;
    }

    private static Player connected(long handle) {
        Player player = PLAYERS.get(handle);
        return player == null || player.camera == null ? null : player;
    }

    private static boolean streaming(long handle) {
        Player player = connected(handle);
        return player != null && (player.live || player.playingRec);
    }

    private static JSONObject records(Player player) {
        JSONObject records = player.camera.getJSONObject("records");
        return records == null ? new JSONObject() : records;
    }

    private static JSONObject config(Player player) {
        JSONObject config = player.camera.getJSONObject("config");
        if (config == null) {
            config = new JSONObject();
            player.camera.put("config", config);
        }
        return config;
    }

    private static int write(String json, byte[] out) {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > out.length) {
            return FAIL;
        }
        System.arraycopy(bytes, 0, out, 0, bytes.length);
        return OK;
    }
}
