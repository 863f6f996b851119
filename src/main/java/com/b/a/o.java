package com.b.a;

import com.b.a.d.a;
import com.b.a.d.c;
import com.b.a.d.d;

import java.io.IOException;

class o extends ai {

	final k a;

	o(k owner) {
		a = owner;
	}

	@Override
	public Object b(a in) throws IOException {
		return a(in);
	}

	public Float a(a in) throws IOException {
		if (in.f() == c.NULL) {
			in.j();
			return null;
		}
		// Narrowed to float, e.g. 0.1 reads as about 0.100000001; values beyond about 3.4e38
		// become infinity.
		return (float) in.k();
	}

	@Override
	public void a(d out, Object value) throws IOException {
		a(out, (Number) value);
	}

	public void a(d out, Number value) throws IOException {
		if (value == null) {
			out.f();
			return;
		}
		float floatValue = value.floatValue();

		// Receives the float form; out.a still writes the original, unnarrowed Number.
		k.access$500(a, floatValue);
		out.a(value);

	}
}
