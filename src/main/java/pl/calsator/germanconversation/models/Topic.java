/*
 * Mutable holder whose name is null until setName; SlidingTabsFragment reads it as a tab title.
 */
package pl.calsator.germanconversation.models;

/**
 * A sub-topic, shown as the title of one tab.
 */
public class Topic {

  private String name;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
