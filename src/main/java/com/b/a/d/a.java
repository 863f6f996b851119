package com.b.a.d;

import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * JSON reader.
 */
public class a {

	public final JsonReader reader;

	public a(Reader in) {
		this(new JsonReader(in));
	}

	public a(JsonReader reader) {
		this.reader = reader;
	}

	public void a(boolean lenient) {
		reader.setStrictness(lenient ? Strictness.LENIENT : Strictness.LEGACY_STRICT);
	}

	public void a() throws IOException {
		reader.beginArray();
	}

	public boolean e() throws IOException {
		return reader.hasNext();
	}

	public c f() throws IOException {
		return c.valueOf(reader.peek().name());
	}

	public void j() throws IOException {
		reader.nextNull();
	}

	public double k() throws IOException {
		return reader.nextDouble();
	}
}
