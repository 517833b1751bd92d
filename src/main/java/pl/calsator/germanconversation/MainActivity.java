/*
 * On creation, TTSManager is given the application and then this activity, and the topic grid goes
 * into R.id.container only on a first creation. Activity results go to TTSManager first and fall
 * back to the default handling only when it returns false. TTSManager is shut down before the
 * activity is torn down.
 */
package pl.calsator.germanconversation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import pl.calsator.germanconversation.fragments.MenuGridViewFragment;
import pl.calsator.germanconversation.tools.TTSManager;

/**
 * Launcher activity: holds the topic grid in R.id.container and joins TTSManager.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TTSManager.initialize(getApplication());
        TTSManager.configure(this);

        // A recreated activity gets its fragments back from the saved state, so adding the grid
        // again would stack a second one on top of the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new MenuGridViewFragment())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!TTSManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        TTSManager.shutdown();
        super.onDestroy();
    }
}
