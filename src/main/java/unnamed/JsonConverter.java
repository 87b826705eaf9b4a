package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;

/**
 * JSON text to objects, with fastjson.
 */
public class JsonConverter {

    public <T> T fromJson(String json, Type type) throws JsonConvertException {
        try {
            return JSON.parseObject(json, type);
        } catch (JSONException | ClassCastException e) {
            throw new JsonConvertException("cannot read " + json + " as " + type, e);
        }
    }
}
