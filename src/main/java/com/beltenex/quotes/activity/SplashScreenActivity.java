/*
 * Splash activity that waits half a second, then uses SplashStartRunnable to either check the
 * licence or start loading quotes. Licence results come back through HandlerLicenceCallback on
 * this activity's handler and reach handleLicenseResult, which starts SplashInitTask or shows an
 * error dialog. prepareApp sets default preferences, alarms and backups and opens the main
 * activity when the database has quotes. The started flag and handler are shared with the runnable
 * and callback, so onCreate must create the handler before either runs.
 */
package com.beltenex.quotes.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.backup.BackupManager;
import com.beltenex.quotes.cache.DialogManager;
import com.beltenex.quotes.cache.LicenseCheckManager;
import com.beltenex.quotes.cache.LicenseResult;
import com.beltenex.quotes.cache.LicenseResultListener;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.notification.AlarmScheduler;

/**
 * Loading screen shown when app is initialising itself.
 */
public class SplashScreenActivity extends BaseActivity {

    /**
     * Status label, updated by the start runnable and by handleLicenseResult as loading moves on.
     */
    TextView statusText;

    private Runnable startRunnable = new SplashStartRunnable(this);

    /**
     * Set only on the licence-check path of the start runnable.
     */
    LicenseCheckManager licenceChecker;
    /**
     * Set to true by the start runnable when it runs; onRestart reads it so the start is not
     * posted a second time.
     */
    boolean started;
    /**
     * Created in onCreate; carries both the delayed start and the licence results.
     */
    Handler handler;

    LicenseResultListener licenceCallback = new HandlerLicenceCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.start(this);

        setContentView(R.layout.activity_splash_screen);
        statusText = (TextView) findViewById(R.id.splash_screen_loading_status);

        handler = new Handler();
        handler.postDelayed(startRunnable, 500L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping within the first 500 ms cancels the start. onRestart posts it again.
        handler.removeCallbacks(startRunnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posted again only when it was cancelled before it ran.
        if (!started) {
            handler.postDelayed(startRunnable, 500L);
        }
    }

    @Override
    protected boolean isSplashScreen() {
        return true;
    }

    /**
     * Setup runs only when hasQuotes() on the database returns true. Otherwise a prompt is shown
     * and the splash stays open.
     */
    final void prepareApp() {
        if (BQApp.getDatabase().hasQuotes()) {
            // With readAgain false, default values are applied only if they have not been applied
            // before, so saved choices are kept.
            PreferenceManager.setDefaultValues(this, R.xml.app_preference, false);
            Preferences.putBoolean2("key_app_is_prepared", true);

            AlarmScheduler.ensureNotificationAlarm(this, false);

            BackupManager.restoreLegacyBackup();
            BackupManager.autoBackupIfDue();

            openMainActivity();
        } else {
            DialogManager.showPromptDialog(getSupportFragmentManager(), R.string.db_problem_title,
                    R.string.db_problem_txt, R.string.db_problem_positive, R.string.cancel, new SplashDbErrorListener(this));
        }
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() keeps the splash out of the back stack, so Back from the main activity does not
        // return here.
        finish();
    }

    /**
     * Runs on the handler's thread. ALLOW moves on to loading quotes, while DONT_ALLOW and ERROR
     * both show the licence dialog. ERROR shows it as a verification error carrying type as its
     * code, and any other value is ignored.
     */
    void handleLicenseResult(LicenseResult licenseResult, int type) {
        switch (licenseResult) {
            case ALLOW:
                statusText.setText(R.string.splash_loading_quotes);
                new SplashInitTask(this).execute();
                break;
            case DONT_ALLOW:
                showLicenceError(false, type);
                break;
            case ERROR:
                showLicenceError(true, type);
                break;
            default:
                break;
        }
    }

    private void showLicenceError(boolean isVerificationError, int errorCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Only the licence-refused dialog gets a buy button; both kinds get contact and close
        // buttons.
        if (isVerificationError) {
            builder.setTitle(R.string.splash_verification_error_title);
            builder.setMessage(getString(R.string.splash_verification_error_msg, errorCode));
        } else {
            builder.setTitle(R.string.splash_licence_error_title);
            builder.setMessage(R.string.splash_licence_error_msg);
            builder.setPositiveButton(R.string.splash_licence_dialog_buy_btn, new SplashBuyListener(this));
        }

        builder.setNeutralButton(R.string.splash_licence_dialog_contact_btn, new SplashContactListener(this));
        builder.setNegativeButton(R.string.close, new SplashDismissListener(this));
        builder.create().show();
    }

}
