/*
 * Converts a decoded value to a requested target type. The Object entry point picks an overload by
 * the value's runtime class. Byte arrays, strings and numbers go to overloads that match the
 * target by exact Class identity and throw SerializeException for anything else. Other values are
 * returned unchanged when already an instance of the target, copied between arrays and
 * collections, or turned into null. Text and bytes convert through UTF-8 using the two helpers at
 * the end.
 */
package nsp.support.common;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Collection;

public class CastUtils {

	private static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");

	@SuppressWarnings("unchecked")
	public static <T> T cast(Object val, Type type) {
		Class<?> clazz = val.getClass();
		if (clazz == byte[].class) {
			return (T) cast((byte[]) val, type);
		} else if (clazz == String.class) {
			return (T) cast((String) val, type);
		} else if (Number.class.isAssignableFrom(clazz)) {
			return (T) cast((Number) val, type);
		} else {
			Class<?> destClazz = TypeUtils.getClass(type);
			if (destClazz.isInstance(val)) {
				return (T) val;
			}
			if (destClazz.isArray() || GenericArrayType.class.isAssignableFrom(destClazz)) {
				if (val instanceof Object[]) {
					return (T) val;
				}
				// A collection is flattened to Object[] first. Any other non-array value makes
				// Array.getLength throw IllegalArgumentException.
				Object a = val instanceof Collection ? ((Collection<?>) val).toArray() : val;
				// Array.set unboxes into primitive components, so a List of Integer 1 and 2 aimed
				// at int[] becomes int[]{1, 2}.
				Object r = Array.newInstance(destClazz.getComponentType(), Array.getLength(a));
				for (int i = 0; i < Array.getLength(a); i++) {
					Array.set(r, i, Array.get(a, i));
				}
				return (T) r;
			}
			// An array bound for a collection type gets a collection that TypeUtils builds for
			// that class and length, filled in index order.
			if (clazz.isArray() && Collection.class.isAssignableFrom(destClazz)) {
				int length = Array.getLength(val);
				Collection c = TypeUtils.createCollection(destClazz, length);
				for (int i = 0; i < length; i++) {
					c.add(Array.get(val, i));
				}
				return (T) c;
			}
			// Other mismatches return null rather than throwing, so callers receive null for
			// values that cannot be converted.
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T cast(byte[] val, Type type) {
		// Types compare by identity, so a ParameterizedType or any other non-Class Type falls
		// through to the exception. Numeric targets parse the UTF-8 text and throw
		// NumberFormatException on non-numeric bytes.
		if (type == byte[].class) {
			return (T) val;
		} else if (type == String.class) {
			return (T) newString(val);
		} else if (type == Integer.TYPE || type == Integer.class) {
			return (T) Integer.valueOf(newString(val));
		} else if (type == Long.TYPE || type == Long.class) {
			return (T) Long.valueOf(newString(val));
		} else if (type == Double.class || type == Double.TYPE) {
			return (T) Double.valueOf(newString(val));
		} else if (type == Float.class || type == Float.TYPE) {
			return (T) Float.valueOf(newString(val));
		} else if (type == Byte[].class) {
			Byte[] r = new Byte[val.length];
			for (int i = 0; i < val.length; i++) {
				r[i] = Byte.valueOf(val[i]);
			}
			return (T) r;
		} else {
			throw new SerializeException("unsupported type:" + type);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T cast(String val, Type type) {
		if (type == String.class) {
			return (T) val;
		} else if (type == byte[].class) {
			return (T) getBytes(val);
		} else if (type == Integer.TYPE || type == Integer.class) {
			return (T) Integer.valueOf(val);
		} else if (type == Long.TYPE || type == Long.class) {
			return (T) Long.valueOf(val);
		} else if (type == Double.class || type == Double.TYPE) {
			return (T) Double.valueOf(val);
		} else if (type == Float.class || type == Float.TYPE) {
			return (T) Float.valueOf(val);
		} else if (type == Byte[].class) {
			byte[] bytes = getBytes(val);
			Byte[] r = new Byte[bytes.length];
			for (int i = 0; i < bytes.length; i++) {
				r[i] = Byte.valueOf(bytes[i]);
			}
			return (T) r;
		} else {
			throw new SerializeException("unsupported type:" + type);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T cast(Number n, Type type) {
		if (type == String.class) {
			return (T) String.valueOf(n);
		} else if (type == byte[].class) {
			// The bytes are the UTF-8 of the decimal text, so 42 becomes the two bytes of "42",
			// not a binary encoding.
			return (T) getBytes(String.valueOf(n));
		} else if (type == Integer.TYPE || type == Integer.class) {
			// Narrowing follows Java primitive conversion, so 3.9 gives 3 and a Long of 4294967297
			// gives 1.
			return (T) Integer.valueOf(n.intValue());
		} else if (type == Long.TYPE || type == Long.class) {
			return (T) Long.valueOf(n.longValue());
		} else if (type == Double.class || type == Double.TYPE) {
			return (T) Double.valueOf(n.doubleValue());
		} else if (type == Float.class || type == Float.TYPE) {
			return (T) Float.valueOf(n.floatValue());
		} else if (type == Byte[].class) {
			byte[] bytes = getBytes(String.valueOf(n));
			Byte[] r = new Byte[bytes.length];
			for (int i = 0; i < bytes.length; i++) {
				r[i] = Byte.valueOf(bytes[i]);
			}
			return (T) r;
		} else {
			throw new SerializeException("unsupported type:" + type);
		}
	}

	public static String newString(byte[] bytes) {
		// Null maps to null in both helpers instead of throwing.
		return bytes == null ? null : new String(bytes, CHARSET_UTF8);
	}

	public static byte[] getBytes(String str) {
		if (str == null) {
			return null;
		} else {
			return str.getBytes(CHARSET_UTF8);
		}
	}

}
