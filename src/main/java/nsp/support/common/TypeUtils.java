/*
 * Turns reflective generic types into runtime classes and makes empty collections for a requested
 * class. getClass resolves a parameterized type to its raw class, a generic array to the array
 * class of its resolved component, and a type variable or wildcard to its first upper bound.
 * Anything else resolves to Object. createCollection picks ArrayList, then HashSet, whenever the
 * requested class can hold them, and otherwise calls a no-argument constructor.
 */
package nsp.support.common;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public class TypeUtils {

	public static Class<?> getClass(Type type) {
		if (type instanceof Class) {
			return (Class<?>) type;
		} else if (type instanceof ParameterizedType) {
			return getClass(((ParameterizedType) type).getRawType());
		} else if (type instanceof GenericArrayType) {
			Class<?> component = getClass(((GenericArrayType) type).getGenericComponentType());
			// A zero-length array is built only to get its class, so List<String>[] resolves to
			// List[].class.
			return Array.newInstance(component, 0).getClass();
		} else if (type instanceof TypeVariable) {
			// Only the first bound is used, so <C extends Set<String>> resolves to Set.
			return getClass(((TypeVariable<?>) type).getBounds()[0]);
		} else if (type instanceof WildcardType) {
			return getClass(((WildcardType) type).getUpperBounds()[0]);
		} else {
			return Object.class;
		}
	}

	@SuppressWarnings("unchecked")
	public static Collection<Object> createCollection(Class<?> type, int size) {
		// Collection, List and Object all accept an ArrayList; Set does not, so it falls through
		// to HashSet; size is only the initial capacity.
		if (type.isAssignableFrom(ArrayList.class)) {
			return new ArrayList<Object>(size);
		} else if (type.isAssignableFrom(HashSet.class)) {
			return new HashSet<Object>(size);
		}
		try {
			// Interfaces such as SortedSet have no constructor and end in a SerializeException.
			return (Collection<Object>) type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new SerializeException("unsupported collection type:" + type);
		}
	}

}
