/*
 * Checks DoubleAdapter and FloatAdapter against Gson's stream classes. Values and JSON null are
 * read from one shared array reader, each read taking the next element. Writing NaN or infinity
 * must throw IllegalArgumentException without adding output, so the writer ends holding only 1.5.
 */
package com.b.a;

import static org.junit.Assert.*;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class GsonAdaptersTest {

	@Test
	public void readsNumbersAndNullsAndRefusesNaNAndInfinity() throws Exception {
		JsonReader in = new JsonReader(new StringReader("[2.5, null, 0.1, null]"));
		in.beginArray();
		assertEquals((Double) 2.5, new DoubleAdapter().read(in));
		assertNull(new DoubleAdapter().read(in));
		assertEquals((Float) 0.1f, new FloatAdapter().read(in));
		assertNull(new FloatAdapter().read(in));

		StringWriter text = new StringWriter();
		JsonWriter out = new JsonWriter(text);
		new DoubleAdapter().write(out, 1.5);
		try {
			new DoubleAdapter().write(out, Double.NaN);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			new FloatAdapter().write(out, Float.POSITIVE_INFINITY);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		assertEquals("1.5", text.toString());
	}
}
