package pl.calsator.germanconversation.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that manage fullset of available topics,
 * Singleton Pattern is used here, as only one instance is allowed
 */
public class TopicManager {

  private static TopicManager mInstance;

  private List<Topic> mTopics;

  /**
   * Static Method, that return a unique instance of TopicManager class
   * @return instance of TopicManager
   */
  public static TopicManager getInstance() {
    if (mInstance == null) {
      mInstance = new TopicManager();
    }
    return mInstance;
  }

  /**
   * Build the list of Topics from the given topic names
   * @param topics names of the topics
   * @return All topics created from the given names
   */
  public List<Topic> getTopics(String[] topics) {
    // Each call builds a new list and replaces the stored one. Lists returned earlier are not
    // changed. An empty array gives an empty list.
    mTopics = new ArrayList<>();
    for (String topic : topics) {
      Topic t = new Topic();
      t.setName(topic);
      mTopics.add(t);
    }
    return mTopics;
  }

}
