package com.b.a;

import com.google.gson.GsonBuilder;

/**
 * Builder of a k.
 */
public final class q {

	private final GsonBuilder builder = new GsonBuilder();

	// writes null fields too
	public q b() {
		builder.serializeNulls();
		return this;
	}

	// leaves HTML characters unescaped
	public q a() {
		builder.disableHtmlEscaping();
		return this;
	}

	public k c() {
		return new k(builder);
	}
}
