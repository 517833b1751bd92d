/*
 * Shows the topic grid and fills the phrase database when it is out of date. onCreate builds the
 * eighteen menu items. onCreateView reads the stored database version, sets up the grid and the
 * banner ad. onActivityCreated starts the JsonLoader only when DatabaseHelper's version is above
 * the stored one, hiding the grid behind a progress bar until onLoadFinished saves the new
 * version. Tapping a tile replaces this fragment with SlidingTabsFragment, passing the tile
 * position as topicId.
 */
package pl.calsator.germanconversation.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import pl.calsator.germanconversation.R;
import pl.calsator.germanconversation.adapters.MenuGridViewAdapter;
import pl.calsator.germanconversation.config.ConfigConversation;
import pl.calsator.germanconversation.database.DatabaseHelper;
import pl.calsator.germanconversation.loaders.JsonLoader;
import pl.calsator.germanconversation.models.MenuItem;

/**
 * Fragment populate GridView with topics and launch Sliding Tabs Fragment
 */

public class MenuGridViewFragment extends Fragment implements AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Integer>{

    private static final String TAG = MenuGridViewFragment.class.getSimpleName();
    private GridView gridView;
    private MenuGridViewAdapter menuGridViewAdapter;
    private List<MenuItem> menuItems;
    private ProgressBar pb;
    private SharedPreferences sharedPreferences;
    /**
     * Read once in onCreateView and not updated afterwards; the three version checks below compare
     * DatabaseHelper.getDatabaseVersion() with this value.
     */
    private int dbVersion;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // List order sets the grid position, and that position becomes the topicId passed on, so
        // reordering these lines changes which topic a tile opens. The ids skip 7, as the
        // ConfigConversation arrays do.
        menuItems = new ArrayList<>();
        Resources resources = getResources();
        menuItems.add(new MenuItem(1, getString(R.string.greetings), getString(R.string.fa_smile_o), resources.getColor(R.color.menu_button_1)));
        menuItems.add(new MenuItem(2, getString(R.string.hadny_toolbox), getString(R.string.fa_wrench), resources.getColor(R.color.menu_button_2)));
        menuItems.add(new MenuItem(3, getString(R.string.question_about_the_road), getString(R.string.fa_road), resources.getColor(R.color.menu_button_3)));
        menuItems.add(new MenuItem(4, getString(R.string.hotel_home), getString(R.string.fa_home), resources.getColor(R.color.menu_button_4)));
        menuItems.add(new MenuItem(5, getString(R.string.land_transport), getString(R.string.fa_car), resources.getColor(R.color.menu_button_5)));
        menuItems.add(new MenuItem(6, getString(R.string.airpline), getString(R.string.fa_plane), resources.getColor(R.color.menu_button_6)));
        menuItems.add(new MenuItem(8, getString(R.string.holidays), getString(R.string.fa_sun_o), resources.getColor(R.color.menu_button_8)));
        menuItems.add(new MenuItem(9, getString(R.string.citi), getString(R.string.fa_building), resources.getColor(R.color.menu_button_9)));
        menuItems.add(new MenuItem(10, getString(R.string.free_time), getString(R.string.fa_paper_plane), resources.getColor(R.color.menu_button_10)));
        menuItems.add(new MenuItem(11, getString(R.string.friends_and_family), getString(R.string.fa_group), resources.getColor(R.color.menu_button_11)));
        menuItems.add(new MenuItem(12, getString(R.string.trouble), getString(R.string.fa_warning), resources.getColor(R.color.menu_button_12)));
        menuItems.add(new MenuItem(13, getString(R.string.money), getString(R.string.fa_money), resources.getColor(R.color.menu_button_13)));
        menuItems.add(new MenuItem(14, getString(R.string.purchase_and_services), getString(R.string.fa_shopping_cart), resources.getColor(R.color.menu_button_14)));
        menuItems.add(new MenuItem(15, getString(R.string.kitchen), getString(R.string.fa_spoon), resources.getColor(R.color.menu_button_15)));
        menuItems.add(new MenuItem(16, getString(R.string.work), getString(R.string.fa_pie_chart), resources.getColor(R.color.menu_button_16)));
        menuItems.add(new MenuItem(17, getString(R.string.communication), getString(R.string.fa_tablet), resources.getColor(R.color.menu_button_17)));
        menuItems.add(new MenuItem(18, getString(R.string.health), getString(R.string.fa_ambulance), resources.getColor(R.color.menu_button_18)));
        menuItems.add(new MenuItem(19, getString(R.string.idioms), getString(R.string.fa_info), resources.getColor(R.color.menu_button_19)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_menu_gridview, container, false);

        // Get database version from SharedPreferences.
        // If 0 = first start, the JSON loader is started in onActivityCreated

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // This is read before the default below is written. On a first run the field stays 0 while
        // the preference becomes 1, and since 10 > 0 the loader runs. If the app stops before the
        // load finishes, the next start reads 1, and since 10 > 1 it loads again.
        dbVersion = sharedPreferences.getInt(ConfigConversation.DB_VERSION, 0);

        if(sharedPreferences.getInt(ConfigConversation.DB_VERSION, 0) == 0) {
            // Insert default "value" to the shared preferences
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(ConfigConversation.DB_VERSION, 1);
            // commit() writes synchronously, so the value is stored before the method continues.
            editor.commit();
        }


        // Initialize GridView
        menuGridViewAdapter = new MenuGridViewAdapter(getActivity(), menuItems);
        gridView = fragmentView.findViewById(R.id.menuGridView);
        gridView.setAdapter(menuGridViewAdapter);
        // The fragment handles tile clicks itself through onItemClick.
        gridView.setOnItemClickListener(this);

        pb = fragmentView.findViewById(R.id.marker_progress);
        // Load banner ad
        final AdView adView = fragmentView.findViewById(R.id.adView);

        // Show ad when it's loaded
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);

            }
        });

        // Load banner ad
        // Create an ad request.

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        Log.d(TAG, "No internet connection: " + adRequest.toString());

        // Start loading the banner ad in the background.
        adView.loadAd(adRequest);

        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Check dbVersion to prevent re-inserting data
        if(DatabaseHelper.getDatabaseVersion() > dbVersion) {
            getLoaderManager().initLoader(0, null, this);
        }

    }

    /**
     * Open Sliding Tabs Fragment for the selected topic
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuItem menuItem = menuItems.get(position);
        Bundle bundle = new Bundle();
        // The zero-based grid position is passed, and ContentFragment adds 1 when it builds its
        // query.
        bundle.putInt("topicId", position);
        Log.d(TAG, "Topic id: "+position);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        SlidingTabsFragment tabsFragment = new SlidingTabsFragment();
        tabsFragment.setArguments(bundle);
        transaction.replace(R.id.container, tabsFragment, "SlidingTabsFragment");
        // Adding the transaction to the back stack lets Back return to the grid instead of leaving
        // the activity.
        transaction.addToBackStack(null);
        transaction.commit();
    }


    @Override
    public Loader<Integer> onCreateLoader(int id, Bundle args) {
        Log.d(TAG, "onCreateLoader. DB version: "+dbVersion);
        JsonLoader loader = null;
        // This repeats the check made in onActivityCreated, so a null loader is returned only if
        // the versions already match.
        if(DatabaseHelper.getDatabaseVersion() > dbVersion) {
            Log.d(TAG, "Insert onCreateLoader. DB version: "+dbVersion);
            gridView.setVisibility(View.GONE);
            pb.setVisibility(View.VISIBLE);
            loader = new JsonLoader(getActivity());
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Integer> loader, Integer data) {
        // This uses the field read in onCreateView, so it still shows the old version after the
        // preference is updated.
        if(DatabaseHelper.getDatabaseVersion() > dbVersion) {
            Log.d(TAG, "onLoadFinised. DB version: "+dbVersion);
            pb.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // Update dbVersion in SharedPreferences
            sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Stores the current version, for example 10, so on the next start the check 10 > 10
            // is false and loading is skipped.
            editor.putInt(ConfigConversation.DB_VERSION, DatabaseHelper.getDatabaseVersion());
            editor.commit();
        }else{
            // When the versions already match, the loaded result is not needed and the loader is
            // stopped.
            loader.stopLoading();
        }
    }

    /**
     * Nothing here keeps data from the loader, so there is nothing to release on reset.
     */
    @Override
    public void onLoaderReset(Loader<Integer> loader) {

    }
}
