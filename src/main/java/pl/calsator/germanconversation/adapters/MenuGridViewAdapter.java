/*
 * Turns a list of MenuItem into grid tiles. getCount and getItem read the list directly, and
 * getItemId is just the position. getView fills one R.layout.menu_item tile with the item's glyph,
 * name and colour. The FontAwesome typeface is loaded once in the constructor and shared by every
 * tile's icon.
 */
package pl.calsator.germanconversation.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pl.calsator.germanconversation.R;
import pl.calsator.germanconversation.models.MenuItem;

/**
 * Shows each MenuItem as a tile: its FontAwesome icon above its name, on its colour.
 */
public class MenuGridViewAdapter extends BaseAdapter {
    private List<MenuItem> menuItems;
    private Context ctx;
    private Typeface fontAwesome;

    public MenuGridViewAdapter(Context ctx, List<MenuItem> menuItems) {
        this.ctx = ctx;
        this.menuItems = menuItems;
        // Reading the font from assets happens once per adapter rather than once per getView call.
        this.fontAwesome = Typeface.createFromAsset(ctx.getAssets(), "fontawesome-webfont.ttf");
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled tile is reused as it is, and every field is set again below, so nothing from
        // its previous item stays on it.
        View tile = convertView;
        if (tile == null) {
            tile = LayoutInflater.from(ctx).inflate(R.layout.menu_item, parent, false);
        }
        MenuItem menuItem = menuItems.get(position);
        TextView icon = tile.findViewById(R.id.menuItemIcon);
        icon.setTypeface(fontAwesome);
        icon.setText(menuItem.getIcon());
        ((TextView) tile.findViewById(R.id.menuItemName)).setText(menuItem.getName());
        // color is used as an ARGB colour value, not a resource id, so MenuItem must hold an
        // already resolved colour.
        tile.setBackgroundColor(menuItem.getColor());
        return tile;
    }
}
