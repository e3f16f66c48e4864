/*
 * Launcher activity that hosts the splash fragment and implements the callback through which the
 * splash leaves for the main screen.
 */
package launcher;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bralerix.ui.main.MainActivity;

import splash.SplashFragment;

/**
 * The launcher: hosts the splash screen, then opens the main screen, or the page that the "data"
 * extra names (one of the extras MainActivity handles, such as STICKERS or SETTINGS). The launch
 * intent's extras (a push's pub_id, open_page, theme_key) go on to the main screen.
 */
public final class SplashActivity extends AppCompatActivity implements SplashCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Only on a fresh start; after recreation the fragment manager restores the splash
            // itself, and adding it again would stack a second copy.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SplashFragment()).commit();
        }
    }

    @Override
    public void openHome() {
        startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
    }

    @Override
    public void openWithData(String data) {
        // The data string becomes an extra key set to true, such as SETTINGS=true, added after the
        // copied extras so it overrides one of the same name.
        startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()).putExtra(data, true));
    }
}
