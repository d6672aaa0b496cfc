/*
 * Tests CastUtils.cast on three source forms of the value 12, converting each to text, byte arrays
 * and every numeric wrapper and primitive. It checks that an unsupported target throws, and it
 * converts between arrays and collections using generic types taken from stub method return types.
 * It also checks that getBytes and newString round-trip non-ASCII text and pass null through.
 */
package nsp.support.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import org.junit.Test;

public class CastUtilsTest {

	/**
	 * The value 12 as the digit bytes of "12", as text, and as an Integer; every assertion must
	 * hold for all three.
	 */
	private static final Object[] SOURCES = { "12".getBytes(), "12", 12 };

	/**
	 * These stubs are never called; their generic return types are read through type() and passed
	 * to cast.
	 */
	List<String> list() { return null; }
	List<String>[] lists() { return null; }
	<C extends Set<String>> C set() { return null; }

	/**
	 * getGenericReturnType keeps generic detail: list gives a ParameterizedType, lists a
	 * GenericArrayType and set a TypeVariable.
	 */
	private static Type type(String method) throws Exception {
		return CastUtilsTest.class.getDeclaredMethod(method).getGenericReturnType();
	}

	@Test
	public void castsBytesTextAndNumbersToEachTarget() {
		for (Object val : SOURCES) {
			assertEquals("12", CastUtils.cast(val, String.class));
			assertArrayEquals("12".getBytes(), (byte[]) CastUtils.cast(val, byte[].class));
			// The expected Byte values are the character codes of '1' and '2', the byte form of
			// the text, not the number 12.
			assertArrayEquals(new Byte[] { '1', '2' }, (Byte[]) CastUtils.cast(val, Byte[].class));
			assertEquals(12, (int) CastUtils.cast(val, int.class));
			assertEquals(Integer.valueOf(12), CastUtils.cast(val, Integer.class));
			assertEquals(12L, (long) CastUtils.cast(val, long.class));
			assertEquals(Long.valueOf(12), CastUtils.cast(val, Long.class));
			assertEquals(12.0, (double) CastUtils.cast(val, double.class), 0);
			assertEquals(Double.valueOf(12), CastUtils.cast(val, Double.class));
			assertEquals(12f, (float) CastUtils.cast(val, float.class), 0);
			assertEquals(Float.valueOf(12), CastUtils.cast(val, Float.class));
		}
	}

	@Test
	public void unsupportedTargetThrows() {
		for (Object val : SOURCES) {
			try {
				// The message embeds Class.toString, hence "class java.lang.Boolean".
				CastUtils.cast(val, Boolean.class);
				fail("cast of " + val + " to Boolean");
			} catch (SerializeException e) {
				assertEquals("unsupported type:class java.lang.Boolean", e.getMessage());
			}
		}
	}

	@Test
	public void castsArraysToCollectionsAndArrays() throws Exception {
		Object[] items = { "b", "a", "c" };
		assertEquals(Arrays.asList(items), CastUtils.cast(items, Collection.class));
		assertEquals(Arrays.asList(items), CastUtils.cast(items, type("list")));
		// set resolves to its bound Set, so a HashSet is built and the comparison ignores order.
		assertEquals(new HashSet<Object>(Arrays.asList(items)), CastUtils.cast(items, type("set")));
		assertSame(items, CastUtils.cast(items, Object[].class));
		// List<String>[] resolves to an array class, and the source array comes back unchanged.
		assertSame(items, CastUtils.cast(items, type("lists")));
		assertArrayEquals(new String[] { "b", "a", "c" }, (String[]) CastUtils.cast(Arrays.asList(items), String[].class));
		// Primitive int elements are boxed to Integer, both into an array and into a List.
		assertArrayEquals(new Integer[] { 1, 2 }, (Integer[]) CastUtils.cast(new int[] { 1, 2 }, Integer[].class));
		assertEquals(Arrays.asList(1, 2), CastUtils.cast(new int[] { 1, 2 }, List.class));
		assertSame(Boolean.TRUE, CastUtils.cast(Boolean.TRUE, Boolean.class));
		assertNull(CastUtils.cast(Boolean.TRUE, String.class));
		try {
			// SortedSet can hold neither ArrayList nor HashSet and has no constructor, so
			// createCollection throws.
			CastUtils.cast(items, SortedSet.class);
			fail("cast to an interface with no collection to make");
		} catch (SerializeException e) {
			assertEquals("unsupported collection type:interface java.util.SortedSet", e.getMessage());
		}
	}

	@Test
	public void stringsRoundTripAsUtf8() {
		// Chinese characters take several bytes each in UTF-8, which exercises multi-byte
		// encoding.
		String text = "增加对nsp_sg的调用支持";
		assertEquals(text, CastUtils.newString(CastUtils.getBytes(text)));
		assertNull(CastUtils.newString(null));
		assertNull(CastUtils.getBytes(null));
	}
}
