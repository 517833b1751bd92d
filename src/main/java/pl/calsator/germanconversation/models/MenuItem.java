/*
 * Fixed at construction and only read afterwards; color is a resolved colour value that
 * MenuGridViewAdapter paints as the tile background.
 */
package pl.calsator.germanconversation.models;

/**
 * One tile of the topic grid: its name, its FontAwesome glyph and its colour.
 */
public class MenuItem {

  private int id;
  private String name;
  private String icon;
  private int color;

  public MenuItem(int id, String name, String icon, int color) {
    this.id = id;
    this.name = name;
    this.icon = icon;
    this.color = color;
  }

  public String getName() {
    return name;
  }

  public String getIcon() {
    return icon;
  }

  public int getColor() {
    return color;
  }
}
