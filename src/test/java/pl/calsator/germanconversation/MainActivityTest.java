package pl.calsator.germanconversation;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import pl.calsator.germanconversation.config.ConfigConversation;
import pl.calsator.germanconversation.contentprovider.ConversationContentProvider;
import pl.calsator.germanconversation.fragments.MenuGridViewFragment;
import pl.calsator.germanconversation.fragments.SlidingTabsFragment;
import pl.calsator.germanconversation.tools.TTSManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each feature of the app, run on MainActivity as a person uses it. Every test starts on a new
 * install: an empty database and no stored dbVersion.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rows the content provider holds after a full import of ConfigConversation.jsonFiles; import
     * checks compare against it.
     */
    private static final int PHRASES = 112;
    private MainActivity activity;

    @After
    public void tearDown() {
        // TTSManager is used statically, so it is shut down after every test, whatever state the
        // test left it in.
        TTSManager.shutdown();
    }

    private void start() {
        // setup runs create, start, postCreate, resume and visible in one call.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds of a 10 ms sleep plus 20 ms of Looper time, so at least 5 s of wall
        // time pass before the final assert fails with the condition still false.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets a load that a step started run to its end. */
    private void settle() {
        // A fixed 50 rounds, at least 0.5 s. Unlike waitFor it has no condition and never fails,
        // so the step's effect must be checked afterwards.
        for (int i = 0; i < 50; i++) {
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private GridView grid() {
        return activity.findViewById(R.id.menuGridView);
    }

    private void startImported() {
        start();
        // The grid starts GONE and turns VISIBLE when the import ends (see
        // firstStartImportsThePhrasesOnce), so this waits the import out.
        waitFor(() -> grid().getVisibility() == View.VISIBLE);
    }

    private int phraseCount() {
        // Querying with no selection counts every row; try-with-resources closes the cursor.
        try (Cursor cursor = activity.getContentResolver().query(ConversationContentProvider.CONTENT_URI,
                null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private Fragment inContainer() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private SlidingTabsFragment openTopic(int position) {
        // Goes through the grid's item-click handling as a tap would. getChildAt(position) treats
        // the child index as the position, which holds while the grid is scrolled to its top.
        grid().performItemClick(grid().getChildAt(position), position, position);
        settle();
        // The cast throws ClassCastException if the click did not replace the grid with the tabs.
        return (SlidingTabsFragment) inContainer();
    }

    private ViewPager pager(SlidingTabsFragment tabs) {
        return tabs.getView().findViewById(R.id.viewpager);
    }

    /** The list of the tab on screen, once its rows are laid out. */
    private RecyclerView shownList(SlidingTabsFragment tabs) {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                // FragmentPagerAdapter also keeps the neighbouring page alive. Only the current
                // page gets a true user-visible hint, and that picks the page on screen.
                if (page.getUserVisibleHint() && page.getView() != null) {
                    list[0] = page.getView().findViewById(R.id.conversationList);
                }
            }
            // The search is repeated every round, so the list that is returned is the one on
            // screen once its rows have been laid out.
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    private List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row reads "value = meaning", as in "Guten Tag! = Good day!".
            rows.add(((TextView) row.findViewById(R.id.conversationValue)).getText() + " = "
                    + ((TextView) row.findViewById(R.id.conversationMeaning)).getText());
        }
        return rows;
    }

    private void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        // The row's centre, in the list's coordinates, so findChildViewUnder finds this row.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN then UP at the same point 20 ms apart, with no movement, is a short press that
        // GestureDetector reports as a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private void answerVoiceCheck(int resultCode) {
        // Expects the activity to have started the voice-data check with request code 987.
        // receiveResult hands the answer back through MainActivity.onActivityResult.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, request.intent.getAction());
        assertEquals(987, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, resultCode, null);
    }

    @Test
    public void startShowsTheTopicGrid() {
        startImported();
        assertTrue(inContainer() instanceof MenuGridViewFragment);
        // 18 tiles; positions 0, 6 and 17 sample the first, one in the middle and the last.
        assertEquals(18, grid().getAdapter().getCount());
        String[] names = {"Greetings", "Holidays", "Idioms"};
        String[] icons = {"\uf118", "\uf185", "\uf129"};
        int[] colours = {R.color.menu_button_1, R.color.menu_button_8, R.color.menu_button_19};
        int[] positions = {0, 6, 17};
        for (int i = 0; i < positions.length; i++) {
            View tile = grid().getAdapter().getView(positions[i], null, grid());
            assertEquals(names[i], ((TextView) tile.findViewById(R.id.menuItemName)).getText().toString());
            TextView icon = tile.findViewById(R.id.menuItemIcon);
            assertEquals(icons[i], icon.getText().toString());
            // A typeface other than the default shows the adapter applied the FontAwesome asset.
            assertNotEquals(Typeface.DEFAULT, icon.getTypeface());
            assertEquals(activity.getResources().getColor(colours[i]),
                    ((ColorDrawable) tile.getBackground()).getColor());
        }
    }

    @Test
    public void firstStartImportsThePhrasesOnce() {
        // Stopped before resume so the first visible state can be checked: grid hidden, progress
        // marker shown.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        activity = controller.get();
        assertEquals(View.GONE, grid().getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.marker_progress).getVisibility());
        controller.resume().visible();
        waitFor(() -> grid().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.marker_progress).getVisibility());
        // After the import the test expects dbVersion 10 and exactly PHRASES rows. Every later
        // step checks the count stays at PHRASES and is not added to again.
        assertEquals(10, PreferenceManager.getDefaultSharedPreferences(activity).getInt("dbVersion", 0));
        assertEquals(PHRASES, phraseCount());

        // Leaving the app and coming back restarts the loader.
        controller.pause().stop().restart().start().resume();
        settle();
        assertEquals(PHRASES, phraseCount());

        for (int opened = 0; opened < 3; opened++) {
            // Topic 0's first tab lists two rows each time, and reopening it three times adds
            // nothing to the table.
            assertEquals(2, rows(shownList(openTopic(0))).size());
            activity.onBackPressed();
            settle();
        }
        assertEquals(PHRASES, phraseCount());

        // A second activity on the same database and preferences shows the grid without adding
        // rows.
        start();
        settle();
        assertEquals(View.VISIBLE, grid().getVisibility());
        assertEquals(PHRASES, phraseCount());
    }

    @Test
    public void aMissingAssetEndsTheImportAndTheGridShows() {
        String[] files = ConfigConversation.jsonFiles;
        // Replaces the static file list for this test only; finally puts the real list back so
        // later tests import every file.
        ConfigConversation.jsonFiles = new String[] {"conversation_1.json", "missing.json", "conversation_2.json"};
        try {
            startImported();
            // Only the file before the missing one is read.
            assertEquals(8, phraseCount());
        } finally {
            ConfigConversation.jsonFiles = files;
        }
    }

    @Test
    public void tileOpensItsTabsAndBackReturnsToTheGrid() {
        startImported();
        SlidingTabsFragment tabs = openTopic(0);
        ViewPager pager = pager(tabs);
        // Topic 0's tab titles in pager order: conversations first, then dialogs, then words.
        String[] titles = {"Hello", "Goodbye", "Meeting someone", "Polite words"};
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        activity.onBackPressed();
        settle();
        assertTrue(inContainer() instanceof MenuGridViewFragment);
        assertEquals(View.VISIBLE, grid().getVisibility());
    }

    @Test
    public void tabsListTheirOwnPhrases() {
        startImported();
        SlidingTabsFragment tabs = openTopic(0);
        assertEquals(List.of("Guten Tag! = Good day!", "Hallo, wie geht's? = Hi, how are you?"),
                rows(shownList(tabs)));
        activity.onBackPressed();
        settle();

        // City comes after the missing topic 7; its second words tab is "Signs".
        tabs = openTopic(7);
        // Making tab 3 the current page gives it the true visible hint, so shownList picks its
        // list.
        pager(tabs).setCurrentItem(3);
        settle();
        assertEquals("Signs", pager(tabs).getAdapter().getPageTitle(3));
        assertEquals(List.of("der Eingang = the entrance", "der Ausgang = the exit"), rows(shownList(tabs)));
    }

    @Test
    public void tapSpeaksThePhraseOnceTheEngineIsReady() {
        startImported();
        SlidingTabsFragment tabs = openTopic(0);
        tap(shownList(tabs), 0);
        // Before the engine is ready, a tap shows a toast naming the phrase instead of speaking
        // it.
        assertEquals("TTS Not Available: Guten Tag!", ShadowToast.getTextOfLatestToast());

        answerVoiceCheck(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Calling the OnInitListener with SUCCESS plays the engine finishing its set-up, and only
        // after that is the phrase spoken.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        tap(shownList(tabs), 1);
        assertEquals("Hallo, wie geht's?", engine.getLastSpokenText());
        // The phrase must be spoken with the German (Germany) locale.
        assertEquals(new Locale("de", "DE"), engine.getCurrentLanguage());
    }

    @Test
    public void failedVoiceCheckSendsTheUserToInstallVoiceData() {
        startImported();
        answerVoiceCheck(TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
        // The install intent is started on the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent install = shadowOf((Application) activity.getApplicationContext()).getNextStartedActivity();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, install.getAction());
        assertEquals("com.google.android.tts", install.getPackage());
    }

    @Test
    public void bannersShowAndEverySeventhPhraseScreenShowsTheInterstitial() {
        // Lowered for this test; it stays set after the test ends.
        ConfigConversation.CLICKS_COUNTER = 1;
        startImported();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // Each opening of the first topic builds two phrase screens: its tab on screen and the next.
        for (int opened = 1; opened <= 4; opened++) {
            SlidingTabsFragment tabs = openTopic(0);
            View list = shownList(tabs);
            // Each phrase screen holds its own banner next to its list.
            assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.adView).getVisibility());
            int shown = 0;
            // ShadowLog keeps entries across openings, so this count is cumulative. Openings 1 to
            // 3 build screens 1 to 6 and it stays 0. The fourth builds screens 7 and 8 and it
            // becomes 1.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ContentFragment")) {
                shown += "Interstitial adds is ready!".equals(item.msg) ? 1 : 0;
            }
            assertEquals(opened < 4 ? 0 : 1, shown);
            activity.onBackPressed();
            settle();
        }
    }
}
