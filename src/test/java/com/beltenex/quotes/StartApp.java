package com.beltenex.quotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.quotes.activity.SplashScreenActivity;
import com.beltenex.quotes.service.QuoteService;
import com.beltenex.quotes.stub.QuoteServiceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches SplashScreenActivity as the device does and plays the
 * device's part: the store's licensing service stand-in, the clock, and the drawer taps it is told
 * to make. The quote web service is the one -Dquotes.service.url names, else its stand-in runs
 * in-process. Writes each screen it passes through to target/start/ as PNG and prints its texts.
 *
 *   -Dstart.days=N          start once, let N days pass, then start again (past 5: licence dialog)
 *   -Dstart.sections=1,4    drawer sections to open on the main screen (0 dashboard .. 6 filters)
 *   -Dquotes.service.url=U  the quote web service to use, e.g. http://127.0.0.1:8089
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private int shot;

	@Test
	public void start() throws Exception {
		Host.newInstall();
		Host.installStore();
		// The quote web service that -Dquotes.service.url names, else its stand-in in-process, with
		// its earlier counts.
		QuoteServiceServer server = null;
		QuoteService.serviceUrl = System.getProperty("quotes.service.url");
		if (QuoteService.serviceUrl == null) {
			server = new QuoteServiceServer();
			server.load(new File(QuoteServiceServer.DEFAULT_DATA));
			QuoteService.serviceUrl = "http://127.0.0.1:" + server.start(0);
		}
		int days = Integer.getInteger("start.days", 0);
		if (days > 0) {
			launch(false);
			Host.pass(days * 24L * 3600 * 1000);
		}
		launch(true);
		if (server != null) {
			server.stop();
		}
	}

	private void launch(boolean show) throws Exception {
		final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		if (show) {
			write("splash", splash.getWindow().getDecorView());
		}
		Host.pass(500);
		Host.waitFor(() -> splash.isFinishing() || ShadowDialog.getLatestDialog() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		if (!show) {
			return;
		}
		if (next == null) {
			Dialog dialog = ShadowDialog.getLatestDialog();
			write("splash-dialog", dialog.getWindow().getDecorView());
			return;
		}
		Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		final View local = main.findViewById(R.id.qod_holder_local);
		Host.waitFor(() -> local.getTag() != null);
		settle();
		write("main-dashboard", main.getWindow().getDecorView());
		String sections = System.getProperty("start.sections", "");
		for (String section : sections.split(",")) {
			if (section.trim().isEmpty()) {
				continue;
			}
			int position = Integer.parseInt(section.trim());
			ListView menu = (ListView) main.findViewById(R.id.slide_menu_listview);
			menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
			settle();
			write("main-section-" + position, main.getWindow().getDecorView());
		}
	}

	/** Lets two seconds pass while the background tasks finish. */
	private void settle() throws Exception {
		for (int i = 0; i < 40; i++) {
			Host.pass(50);
			Thread.sleep(25);
		}
	}

	private void write(String name, View view) throws Exception {
		shot++;
		System.out.println("== screen " + shot + ": " + name);
		printTexts(view);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(bitmap));
		File dir = new File("target/start");
		dir.mkdirs();
		File file = new File(dir, String.format("%02d-%s.png", shot, name));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   (" + file + ")");
	}

	private void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
