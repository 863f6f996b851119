package com.b.a;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleAdapter extends TypeAdapter<Number> {

	@Override
	public Double read(JsonReader in) throws IOException {
		// A JsonToken.NULL token is consumed by in.nextNull() and yields null.
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		return in.nextDouble();
	}

	@Override
	public void write(JsonWriter out, Number value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		double doubleValue = value.doubleValue();

		// Receives the double form; out.value still writes the original Number.
		checkValidFloatingPoint(doubleValue);
		out.value(value);

	}

	static void checkValidFloatingPoint(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			throw new IllegalArgumentException(value + " is not a valid double value as per JSON specification.");
		}
	}
}
