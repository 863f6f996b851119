package com.b.a;

import static org.junit.Assert.*;

import com.b.a.d.d;
import com.google.gson.stream.JsonWriter;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class GsonAdaptersTest {

	@Test
	public void readsNumbersAndNullsAndRefusesNaNAndInfinity() throws Exception {
		k gson = new q().b().a().c();
		com.b.a.d.a in = new com.b.a.d.a(new StringReader("[2.5, null, 0.1, null]"));
		in.a(true);
		in.a();
		assertEquals(2.5, gson.a(in, double.class));
		assertNull(gson.a(in, Double.class));
		assertEquals(0.1f, gson.a(in, float.class));
		assertNull(gson.a(in, Float.class));

		StringWriter text = new StringWriter();
		d out = new d(new JsonWriter(text));
		new n(gson).a(out, (Number) 1.5);
		try {
			new n(gson).a(out, (Number) Double.NaN);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			new o(gson).a(out, (Number) Float.POSITIVE_INFINITY);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		assertEquals("1.5", text.toString());
	}
}
