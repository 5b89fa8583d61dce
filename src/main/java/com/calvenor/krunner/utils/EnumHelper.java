/*
 * Tables from an enum's integer value to its constant and to its text, filled by register as each
 * constant is built. Every lookup calls touch first so the enum's constants have registered. A
 * string resolves either by matching a registered text or by parsing it as the integer value.
 */
package com.calvenor.krunner.utils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The enums register each constant with its wire value and its text from their constructors.
 */
public class EnumHelper {
    private static final Map<Class, Map<Integer, Enum>> byValue = new HashMap<>();
    private static final Map<Class, Map<Integer, String>> texts = new HashMap<>();

    /**
     * Maps are kept per class in registration order. Registering the same value twice replaces the
     * earlier constant and text.
     */
    public static synchronized void register(Class type, Enum e, int value, String text) {
        if (!byValue.containsKey(type)) {
            byValue.put(type, new LinkedHashMap<Integer, Enum>());
            texts.put(type, new LinkedHashMap<Integer, String>());
        }
        byValue.get(type).put(value, e);
        texts.get(type).put(value, text);
    }

    public static Object forValue(Class type, int value) {
        touch(type);
        Map<Integer, Enum> values = byValue.get(type);
        // Null for a class that never registered, or for a value it does not have.
        return values == null ? null : values.get(value);
    }

    /**
     * By the constant's text, else by its value written as a string.
     */
    public static Object forValue(Class type, String value) {
        Integer key = keyOf(type, value);
        return key == null ? null : forValue(type, key);
    }

    public static String forText(Class type, int value) {
        touch(type);
        Map<Integer, String> t = texts.get(type);
        return t == null ? null : t.get(value);
    }

    public static String forText(Class type, String value) {
        Integer key = keyOf(type, value);
        return key == null ? null : forText(type, key);
    }

    private static Integer keyOf(Class type, String value) {
        if (value == null) {
            return null;
        }
        touch(type);
        Map<Integer, String> t = texts.get(type);
        if (t != null) {
            // Texts are matched first, in registration order. With value 2 registered as "open",
            // both "open" and " 2 " give key 2.
            for (Map.Entry<Integer, String> entry : t.entrySet()) {
                if (value.equals(entry.getValue())) {
                    return entry.getKey();
                }
            }
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Loads the enum class, so that its constants have registered.
     */
    private static void touch(Class type) {
        if (type.isEnum()) {
            // getEnumConstants forces the enum's static initialisation, which runs the
            // constructors that call register.
            type.getEnumConstants();
        }
    }
}
