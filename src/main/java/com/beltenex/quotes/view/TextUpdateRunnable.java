package com.beltenex.quotes.view;

/**
 * One step of the word fade. It posts itself again until every word is fully opaque.
 */
class TextUpdateRunnable implements Runnable {

	final AnimatedTextView view;

	TextUpdateRunnable(AnimatedTextView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.setText(view.buildAnimatedText());
		// buildAnimatedText leaves totalAlpha at 255 per word once all words are opaque.
		if (view.totalAlpha < 255 * view.wordStates.size()) {
			view.handler.postDelayed(this, 50);
		}
	}
}
