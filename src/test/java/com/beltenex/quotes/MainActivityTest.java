package com.beltenex.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.beltenex.quotes.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void newInstall() throws Exception {
		Host.newInstall();
	}

	@Test
	public void dashboardShowsQuotesFromTheBundledDatabase() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View local = activity.findViewById(R.id.qod_holder_local);
		final View random = activity.findViewById(R.id.qod_holder_random);
		Host.waitFor(() -> local.getTag() != null && random.getTag() != null);

		String body = BQApp.getDatabase().getQuote((Integer) local.getTag()).getBody();
		assertNotNull(body);
		assertEquals("\"" + body + "\"", ((TextView) local.findViewById(R.id.qod_body)).getText().toString());
	}
}
