/*
 * Mutable holder for one phrase; value and meaning stay null until their setters fill them.
 */
package pl.calsator.germanconversation.models;

/**
 * One phrase: the German value and its meaning.
 */
public class Conversation {

  private String value;
  private String meaning;

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getMeaning() {
    return meaning;
  }

  public void setMeaning(String meaning) {
    this.meaning = meaning;
  }
}
