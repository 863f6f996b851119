package com.b.a;

import com.b.a.d.a;
import com.b.a.d.d;

import java.io.IOException;

/**
 * A type adapter: reads one value from a reader and writes one to a writer.
 */
public abstract class ai {

	public abstract Object b(a in) throws IOException;

	public abstract void a(d out, Object value) throws IOException;
}
