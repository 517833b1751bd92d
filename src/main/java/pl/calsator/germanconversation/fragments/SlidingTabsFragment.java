/*
 * Builds the tab pager for the topic whose index arrives in the "topicId" argument. Each of the
 * topic's three ConfigConversation string-array resources is turned into a list of Topic by
 * TopicManager, and every entry becomes one tab. Each tab's Bundle names the topic, the entry's
 * index within its own array and its type. tabs and titles are filled in step, so pager position p
 * means the same entry in both. ContentFragment pages are made from these bundles only when the
 * pager asks for them.
 */
package pl.calsator.germanconversation.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pl.calsator.germanconversation.R;
import pl.calsator.germanconversation.config.ConfigConversation;
import pl.calsator.germanconversation.models.Topic;
import pl.calsator.germanconversation.models.TopicManager;

/**
 * Tabs of one topic: a ContentFragment for each name of its conversations, dialogs and words
 * arrays, in that order, titled with that name.
 */
public class SlidingTabsFragment extends Fragment {

    /**
     * Indexed in step with arrays below: the type of array t is TYPES[t].
     */
    private static final String[] TYPES = {"conversation", "dialog", "word"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_sliding_tabs, container, false);
        // getArguments must hold topicId, which indexes all three config arrays, so an id beyond
        // them throws ArrayIndexOutOfBoundsException.
        int topicId = getArguments().getInt("topicId");
        int[] arrays = {
                ConfigConversation.topics_conversations[topicId],
                ConfigConversation.topics_dialogs[topicId],
                ConfigConversation.topics_words[topicId]};

        final List<Topic> titles = new ArrayList<>();
        final List<Bundle> tabs = new ArrayList<>();
        for (int t = 0; t < arrays.length; t++) {
            List<Topic> topics = TopicManager.getInstance().getTopics(getResources().getStringArray(arrays[t]));
            for (int number = 0; number < topics.size(); number++) {
                Bundle bundle = new Bundle();
                bundle.putInt("topicId", topicId);
                // number restarts at 0 for each array. With 2 conversations and 2 dialogs, the
                // tabs run conversation 0, conversation 1, dialog 0, dialog 1. type plus number
                // picks the entry, never the pager position.
                bundle.putInt("number", number);
                bundle.putString("type", TYPES[t]);
                tabs.add(bundle);
                titles.add(topics.get(number));
            }
        }

        ViewPager viewPager = fragmentView.findViewById(R.id.viewpager);
        // The child fragment manager is used because the pages belong to this fragment.
        // FragmentPagerAdapter keeps pages it has made and calls getItem only for a position it
        // has not built yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ContentFragment contentFragment = new ContentFragment();
                contentFragment.setArguments(tabs.get(position));
                return contentFragment;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position).getName();
            }
        });
        return fragmentView;
    }
}
