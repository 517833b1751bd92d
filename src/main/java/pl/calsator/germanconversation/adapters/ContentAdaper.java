/*
 * Shows a list of Conversation items in a RecyclerView, one row per item, using the row layout
 * given to the constructor. For each row it inflates the layout once in onCreateViewHolder, finds
 * the value and meaning TextViews once in ViewHolder, then fills them by position in
 * onBindViewHolder.
 */
package pl.calsator.germanconversation.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import pl.calsator.germanconversation.R;
import pl.calsator.germanconversation.models.Conversation;

public class ContentAdaper extends RecyclerView.Adapter<ContentAdaper.ViewHolder> {
    private List<Conversation> conversations;
    private int rowLayout;
    private Context ctx;

    public ContentAdaper(List<Conversation> conversations, int rowLayout, Context ctx) {
        this.conversations = conversations;
        this.rowLayout = rowLayout;
        this.ctx = ctx;
    }

    /**
     * Caches the two TextViews so that rebinding a recycled row does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView conversationValue;
        public TextView conversationMeaning;

        public ViewHolder(View itemView) {
            super(itemView);
            conversationValue = itemView.findViewById(R.id.conversationValue);
            conversationMeaning = itemView.findViewById(R.id.conversationMeaning);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params are resolved.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Conversation conversation = conversations.get(i);
        viewHolder.conversationValue.setText(conversation.getValue());
        viewHolder.conversationMeaning.setText(conversation.getMeaning());
    }

    @Override
    public int getItemCount() {
        // A null list is counted as empty, so no bind is requested and get(i) is never called on
        // null.
        return (conversations == null) ? 0 : conversations.size();
    }
}
