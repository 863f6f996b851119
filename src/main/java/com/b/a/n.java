package com.b.a;

import com.b.a.d.a;
import com.b.a.d.c;
import com.b.a.d.d;

import java.io.IOException;

class n extends ai {

	final k a;

	n(k owner) {
		a = owner;
	}

	@Override
	public Object b(a in) throws IOException {
		return a(in);
	}

	public Double a(a in) throws IOException {
		// A c.NULL token is consumed by in.j() and yields null.
		if (in.f() == c.NULL) {
			in.j();
			return null;
		}
		return in.k();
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
		double doubleValue = value.doubleValue();

		// Receives the double form; out.a still writes the original Number.
		k.access$500(a, doubleValue);
		out.a(value);

	}
}
