package com.b.a;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatAdapter extends TypeAdapter<Number> {

	@Override
	public Float read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		// Narrowed to float, e.g. 0.1 reads as about 0.100000001; values beyond about 3.4e38
		// become infinity.
		return (float) in.nextDouble();
	}

	@Override
	public void write(JsonWriter out, Number value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		float floatValue = value.floatValue();

		// Receives the float form; out.value still writes the original, unnarrowed Number.
		DoubleAdapter.checkValidFloatingPoint(floatValue);
		out.value(value);

	}
}
