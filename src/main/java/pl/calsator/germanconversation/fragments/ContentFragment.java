/*
 * Shows the phrases for one topic, item number and type, and speaks a phrase aloud when its row is
 * tapped. onCreateView reads the arguments, finds the views and starts the banner and interstitial
 * ads, while advancing the shared click counter. onActivityCreated starts a CursorLoader whose
 * query uses those arguments. onLoadFinished copies the rows into conversationList and sets the
 * adapter. Clicks read that same list by position, so the views and the list must be set before
 * they are used.
 */
package pl.calsator.germanconversation.fragments;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.LinkedList;
import java.util.List;

import pl.calsator.germanconversation.R;
import pl.calsator.germanconversation.adapters.ContentAdaper;
import pl.calsator.germanconversation.config.ConfigConversation;
import pl.calsator.germanconversation.contentprovider.ConversationContentProvider;
import pl.calsator.germanconversation.database.ConversationTable;
import pl.calsator.germanconversation.models.Conversation;
import pl.calsator.germanconversation.tools.RecyclerItemClickListener;
import pl.calsator.germanconversation.tools.TTSManager;

/**
 * Fragment for displaying recycler conversation list
 * - Reads the selected item aloud on click
 */

public class ContentFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>{

    private static final String TAG = ContentFragment.class.getSimpleName();
    private int topicId;
    private int number;
    private String type;
    private RecyclerView mRecyclerView;
    private ProgressBar pb;
    private ContentAdaper contentAdaper;
    private List<Conversation> conversationList;
    private Resources res;

    // Interstitial ads
    private InterstitialAd interstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = this.getArguments();

        // Any missing key leaves its field at the default value: 0 for topicId and number, null
        // for type.
        if(args != null){
            if(args.containsKey("topicId")){
                topicId = args.getInt("topicId");
                Log.d(TAG, "Topic id: "+topicId);
            }
            if(args.containsKey("number")){
                number = args.getInt("number");
                Log.d(TAG, "Number: "+number);
            }
            if(args.containsKey("type")){
                type = args.getString("type");
                Log.d(TAG, "Type: "+type);
            }
        }

        View fragmentView = inflater.inflate(R.layout.content_recycler, container, false);
        res = getActivity().getResources();
        mRecyclerView = fragmentView.findViewById(R.id.conversationList);
        pb = fragmentView.findViewById(R.id.content_progress);
        // This is final so the anonymous AdListener below can capture it.
        final AdView adView = fragmentView.findViewById(R.id.adView);


        // Show ad when it's loaded
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner stays hidden from the layout until an ad loads, and is removed again
                // if loading fails.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }
        });

        // Prepare interstitial ads
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.fullscreen_ad_unit_id));

        // Load banner and interstitial ads
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        interstitial.loadAd(adRequest);
        // One request object is used for both the interstitial and the banner.
        adView.loadAd(adRequest);

        // Check if it's time to show interstitial ad else add + 1 counter.
        if(ConfigConversation.CLICKS_COUNTER%7 == 0) {
            Log.d(TAG, "Counter: "+ConfigConversation.CLICKS_COUNTER);
            // The listener is attached only on a matching count, so on other views the
            // interstitial loads but nothing calls show().
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Call displayInterstitial() function
                    displayInterstitial();
                }
            });
            // Both branches increment the counter, so each view creation counts once whatever the
            // outcome.
            ConfigConversation.CLICKS_COUNTER++;
        }else{
            ConfigConversation.CLICKS_COUNTER++;
        }

        return fragmentView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // RecyclerView has no click callback of its own, so taps are detected by this touch
        // listener.
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity().getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(final View view, final int pos) {
                        Log.d(TAG, "Clicked position: "+pos);
                        // pos indexes conversationList directly, because the adapter was built on
                        // that same list object in onLoadFinished.
                        TTSManager.sayIt(conversationList.get(pos).getValue());
                    }
                })
        );
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initialize the loader
        // Prepare the loader.  Either re-connect with an existing one, or start a new one.
        getLoaderManager().initLoader(0, null, this);
    }

    /**
     * Requesting data from Content Provider using Loaders
     * Create loader and load data
     */


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Hide RecyclerView and show ProgressBar while loading
        mRecyclerView.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);
        // Only the two columns read in onLoadFinished are requested; any other column would make
        // getColumnIndexOrThrow fail.
        String[] projection = { ConversationTable.COLUMN_VALUE, ConversationTable.COLUMN_MEANING };
        String selection = ConversationTable.COLUMN_TOPIC + "=? AND " + ConversationTable.COLUMN_NUMBER + "=? AND " + ConversationTable.COLUMN_TYPE + "=?" ;
        // topicId and number are zero-based positions, while the stored values start at 1. For
        // example, topicId 0 and number 2 become the arguments "1" and "3".
        String topicIdString = Integer.toString(topicId + 1);
        String sentenceString = Integer.toString(number + 1);
        // The arguments bind to the ? placeholders in order: topic, then number, then type.
        String[] selectionArgs = { topicIdString, sentenceString, type};
        return new CursorLoader(getActivity(), ConversationContentProvider.CONTENT_URI, projection, selection, selectionArgs, null);
    }

    /**
     * Extracting data from cursor and
     * Loading data into RecyclerView
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // Loading from content provider is finished
        // Prepare recycle view for further data processing
        mRecyclerView.setVisibility(View.VISIBLE);
        pb.setVisibility(View.GONE);
        // A new list is built on every load, so reloaded data replaces the old rows instead of
        // being added to them.
        conversationList = new LinkedList<Conversation>();

        // On an empty cursor, moveToFirst leaves it after the last row, so the loop does not run
        // and the list stays empty.
        data.moveToFirst();
        while(!data.isAfterLast())
        {
            Conversation conversation = new Conversation();

            conversation.setMeaning(data.getString(data.getColumnIndexOrThrow(ConversationTable.COLUMN_MEANING)));
            conversation.setValue(data.getString(data.getColumnIndexOrThrow(ConversationTable.COLUMN_VALUE)));
            conversationList.add(conversation);
            data.moveToNext();
        }
        // Each load creates a new adapter over the new list; the row layout comes from
        // R.layout.row_content.
        contentAdaper = new ContentAdaper(conversationList, R.layout.row_content, getActivity());
        Log.d(TAG, data.toString());
        mRecyclerView.setAdapter(contentAdaper);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
       // The rows were copied into conversationList, so the list on screen does not depend on the
       // cursor the loader is releasing.
       contentAdaper = null;
    }

    public void displayInterstitial() {
        Log.d(TAG, "Before!");
        // show() is called only after isLoaded() is true; if the ad has not loaded, the call does
        // nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
            Log.d(TAG, "Interstitial adds is ready!");
        }
    }
}
