package com.b.a;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Gson, reading Double/double with n and Float/float with o.
 */
public final class k {

	private final Gson gson;

	k(GsonBuilder builder) {
		TypeAdapter doubles = new Adapter(new n(this));
		TypeAdapter floats = new Adapter(new o(this));
		builder.registerTypeAdapter(Double.class, doubles);
		builder.registerTypeAdapter(double.class, doubles);
		builder.registerTypeAdapter(Float.class, floats);
		builder.registerTypeAdapter(float.class, floats);
		gson = builder.create();
	}

	// reads one value of the given type
	public Object a(com.b.a.d.a in, Type type) {
		return gson.fromJson(in.reader, type);
	}

	static void access$500(k gson, double value) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			throw new IllegalArgumentException(value + " is not a valid double value as per JSON specification.");
		}
	}

	private static final class Adapter extends TypeAdapter {

		private final ai adapter;

		Adapter(ai adapter) {
			this.adapter = adapter;
		}

		@Override
		public Object read(JsonReader in) throws IOException {
			return adapter.b(new com.b.a.d.a(in));
		}

		@Override
		public void write(JsonWriter out, Object value) throws IOException {
			adapter.a(new com.b.a.d.d(out), value);
		}
	}
}
