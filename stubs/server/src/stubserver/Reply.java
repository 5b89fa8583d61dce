package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One reply of the app's protocol: {"code","msg","data"[,"exData"]}. "data" is always written,
 * null included; "exData" only when the reply carries one.
 */
public final class Reply {
    public static final int OK = 0, ERROR = -1, FATAL = -3, LOGIN = -4, RELOGIN = -8;

    public final int code;
    public final String msg;
    public final Object data;
    public final Object exData;
    public final boolean withEx;

    private Reply(int code, String msg, Object data, Object exData, boolean withEx) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.exData = exData;
        this.withEx = withEx;
    }

    /** data null: the app calls onSuccess(). */
    public static Reply ok() {
        return new Reply(OK, "操作成功", null, null, false);
    }

    /** data only, no exData: the app calls onSuccess(data). */
    public static Reply ok(Object data) {
        return new Reply(OK, "操作成功", data, null, false);
    }

    /** data and exData: the app calls onSuccess(data, exData) when both are non-null. */
    public static Reply ok(Object data, Object exData) {
        return new Reply(OK, "操作成功", data, exData, true);
    }

    public static Reply error(String msg) {
        return new Reply(ERROR, msg, null, null, false);
    }

    public static Reply of(int code, String msg) {
        return new Reply(code, msg, null, null, false);
    }

    public String toJson() {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        if (withEx) {
            m.put("exData", exData);
        }
        return JSON.toJSONString(m, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }
}
