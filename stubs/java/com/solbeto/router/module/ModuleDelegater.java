/*
 * Stand-in for the router library (not served): calls a route table's method with the caller's
 * arguments, bound by the table's names ("int" null gives 0, "boolean" null gives false); a method
 * that returns a value answers the route with it, one that takes the VPromise answers it itself.
 */
package com.solbeto.router.module;

import com.solbeto.router.ParamsWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class ModuleDelegater {
    public static void invoke(String path, ParamsWrapper pw, Object target, Map mapping) throws Exception {
        Method method = (Method) mapping.get(path + "_METHOD");
        if (method == null) throw new Exception("NotFoundPath: " + path);
        String agrs = (String) mapping.get(path + "_AGRS");
        String[] names = agrs == null || agrs.isEmpty() ? new String[0] : agrs.split(",");
        String[] types = names.length == 0 ? names : ((String) mapping.get(path + "_TYPES")).split(",");
        Object[] args = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            args[i] = convert(pw.get(names[i].trim()), types[i].trim());
        }
        Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
        if (method.getReturnType() != void.class) pw.getPromise().resolve(result);
    }

    private static Object convert(Object value, String type) {
        if ("int".equals(type)) {
            if (value instanceof Number) return ((Number) value).intValue();
            return value == null || "".equals(value) ? 0 : Integer.parseInt(value.toString());
        }
        if ("boolean".equals(type)) {
            return value instanceof Boolean ? value : value != null && Boolean.parseBoolean(value.toString());
        }
        return value;
    }
}
