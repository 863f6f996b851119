package com.b.a.d;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * JSON writer.
 */
public class d {

	private final JsonWriter writer;

	public d(JsonWriter writer) {
		this.writer = writer;
	}

	public void f() throws IOException {
		writer.nullValue();
	}

	public void a(Number value) throws IOException {
		writer.value(value);
	}
}
