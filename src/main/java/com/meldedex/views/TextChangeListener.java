/*
 * Keeps an AtextView's text in shaped form: after each edit it runs the text through TextFilter
 * and writes the result back only when it differs.
 */
package com.meldedex.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldedex.text.TextFilter;

class TextChangeListener implements TextWatcher {

	final AtextView view;
	private boolean filtering = false;

	TextChangeListener(AtextView view) {
		this.view = view;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (filtering)
			return;
		String text = s.toString();
		String filtered = TextFilter.filter(text);
		// Returning when nothing changed also stops the loop for text that is already shaped.
		if (filtered.equals(text))
			return;
		// setText calls this listener again; the flag stops it there
		filtering = true;
		try {
			view.setText(filtered);
		} finally {
			// The flag is reset in finally, so an exception from setText cannot leave the listener
			// disabled.
			filtering = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
