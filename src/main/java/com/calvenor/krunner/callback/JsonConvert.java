/*
 * Turns an HTTP response body into a BaseEntity and throws IllegalStateException for any error
 * code or unsupported target type. The target type comes from setType or, failing that, from a
 * subclass's type argument. A Void raw type is read as a SimpleBean holding only a code; a
 * BaseEntity type is read in full, and its code decides between returning it and throwing.
 */
package com.calvenor.krunner.callback;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.calvenor.krunner.business.beans.MessageBean;

import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * json 转换处理类，将服务器的json格式转换为我们需要的实体对象
 *
 */
public class JsonConvert<T> implements Converter<T> {

    private Type type;

    /**
     * Once it is set here or inferred in convertSuccess, the type is reused for every later
     * response.
     */
    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public T convertSuccess(Response response) throws Exception {

        response.request();

        //以下代码是通过泛型解析实际参数的泛型类型
        String json = response.body().string();
        JsonReader jsonReader = new JsonReader(new StringReader(json));
        // 泛型的实际类型
        if (type == null) {
            // Inference needs a subclass with a type argument, such as an anonymous new
            // JsonConvert<BaseEntity<X>>(){}; the first argument of that superclass becomes the
            // cached type.
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }

        // A bare class such as BaseEntity fails here; the type must carry its own argument, for
        // example BaseEntity<X>.
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");
        // 泛型的原始类型
        Type rawType = ((ParameterizedType) type).getRawType();

        BaseEntity baseEntity;// 服务器返回的对象统一都定义为BaseEntity

        // In this branch the code is copied over without being checked, so no error code throws.
        if (rawType == Void.class) {// 无数据返回的解析
            SimpleBean simpleResponse = new Gson().fromJson(jsonReader, SimpleBean.class);
            baseEntity = simpleResponse.toBaseEntity();

        } else if (rawType == BaseEntity.class) {// 常用解析
            baseEntity = new Gson().fromJson(jsonReader, type);
            int code = baseEntity.code;
            if (code == 0) {
                // 成功，直接返回
            } else if (code == -1) {
                // The body text was kept as a string, so this second parse reads the whole
                // reply again.
                MessageBean errorResponse = new Gson().fromJson(json, MessageBean.class);
                throw new IllegalStateException(errorResponse.getContent().getData().getMessage());
            } else if (code == 700) {
                throw new IllegalStateException("code错误或已失效");
            } else if (code == 701) {
                throw new IllegalStateException("accessToken错误或已失效");
            } else if (code == 300) {
                throw new IllegalStateException("其他乱七八糟的等");
            } else {
                throw new IllegalStateException("错误代码：" + code + "，错误信息：" + baseEntity.errmsg);
            }
        } else {
            throw new IllegalStateException("基类错误无法解析!");
        }
        return (T) baseEntity;
    }
}
