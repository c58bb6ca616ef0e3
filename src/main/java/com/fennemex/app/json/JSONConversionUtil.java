package com.fennemex.app.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.PascalNameFilter;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * 实体与JSON互转: 请求实体的键取属性名首字母大写(StartCity, PhoneID ...);
 * 解析时键名不分大小写, 集合元素类型由collectionTypes按键名给出.
 */
public class JSONConversionUtil {

	public static JSONObject bean2Json(Object bean) {
		String json = JSON.toJSONString(bean, new PascalNameFilter());
		return new JSONObject(JSON.parseObject(json));
	}

	public static Object json2Bean(JSONObj json, Class clazz, Map<String, Class> collectionTypes) {
		Object bean;
		try {
			bean = json.map.toJavaObject(clazz);
		} catch (RuntimeException e) {
			throw new JSONException("JSON转换" + clazz.getSimpleName() + "失败: " + e.getMessage(), e);
		}
		if (bean != null && collectionTypes != null) {
			fillUntypedLists(bean, json.map, collectionTypes);
		}
		return bean;
	}

	/** 未声明元素类型的List属性, 按collectionTypes给出的类重新转换 */
	private static void fillUntypedLists(Object bean, com.alibaba.fastjson.JSONObject map,
			Map<String, Class> collectionTypes) {
		for (Class c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!java.util.List.class.isAssignableFrom(field.getType()) || hasElementType(field)) {
					continue;
				}
				JSONField anno = field.getAnnotation(JSONField.class);
				String name = anno != null && anno.name().length() > 0 ? anno.name() : field.getName();
				for (Map.Entry<String, Class> entry : collectionTypes.entrySet()) {
					Object value = getIgnoreCase(map, entry.getKey());
					if (entry.getKey().equalsIgnoreCase(name) && value instanceof JSONArray) {
						try {
							field.setAccessible(true);
							field.set(bean, ((JSONArray) value).toJavaList(entry.getValue()));
						} catch (IllegalAccessException e) {
							throw new JSONException("无法设置" + name, e);
						}
					}
				}
			}
		}
	}

	private static Object getIgnoreCase(com.alibaba.fastjson.JSONObject map, String key) {
		Object value = map.get(key);
		if (value != null) {
			return value;
		}
		for (Map.Entry<String, Object> e : map.entrySet()) {
			if (e.getKey().equalsIgnoreCase(key)) {
				return e.getValue();
			}
		}
		return null;
	}

	private static boolean hasElementType(Field field) {
		Type type = field.getGenericType();
		return type instanceof ParameterizedType
				&& ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class
				&& ((ParameterizedType) type).getActualTypeArguments()[0] != Object.class;
	}
}
