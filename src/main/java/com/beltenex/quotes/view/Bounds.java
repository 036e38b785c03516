package com.beltenex.quotes.view;

/**
 * One word of an AnimatedTextView: its character range in the text and its fade state.
 */
class Bounds {

	final AnimatedTextView view;

	int start;
	int end;
	int alpha;
	int alphaStep;

	Bounds(AnimatedTextView view) {
		this.view = view;
	}
}
