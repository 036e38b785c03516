/*
 * Shows one quote full screen. It loads the quote whose id arrives in the intent extras, fills a
 * scrollable body view and an author view, fades the container in and hands container taps to a
 * close listener. It extends ActionBarActivity directly, so BaseActivity's theme, ads and
 * analytics do not apply here.
 */
package com.beltenex.quotes.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.view.AnimatedTextView;

public class FullScreenQuoteActivity extends ActionBarActivity
{
    AnimatedTextView quoteView;

    TextView authorView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_screen_quote);
        
        final Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        // A second instance of the same fade can carry its own 500 ms delay and listener; it is
        // not started here but handed to the first fade's listener.
        final Animation fadeIn2 = AnimationUtils.loadAnimation(this, R.anim.fade_in);

        // The intent must carry extras; getInt gives 0 when "quote_id" is absent.
        final int quoteId = getIntent().getExtras().getInt("quote_id");
        final Quote quote = BQApp.getDatabase().getQuote(quoteId);

        quoteView = (AnimatedTextView) findViewById(R.id.full_screen_quote);
        quoteView.setMovementMethod(new ScrollingMovementMethod());
        authorView = (TextView) findViewById(R.id.full_screen_author);

        quoteView.setText(quote.getBody());
        authorView.setText(quote.getAuthor().getName());

        findViewById(R.id.container).startAnimation(fadeIn);

        fadeIn2.setStartOffset(500);
        fadeIn2.setAnimationListener(new QuoteFadeListener(this));

        fadeIn.setAnimationListener(new FullScreenAnimationListener(this, fadeIn2));

        findViewById(R.id.container).setOnClickListener(new FullScreenCloseListener(this));
    }

}
