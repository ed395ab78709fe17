/*
 * Shows a flat list that mixes header strings and contacts, choosing the row type by each item's
 * class. Both layouts carry a TextView with id name, which gets either the letter or the contact's
 * name. Tapping a contact row goes to the click listener set here.
 */
package com.priletor.imgroupchat.contact.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.contact.presenter.OnContactClickListener;
import com.priletor.imgroupchat.conversation.model.ConversationEntity;

import java.util.List;

/**
 * Contact rows under their letter headers: a String item is a header, a ConversationEntity a contact.
 */
public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LETTER = 0;
    private static final int TYPE_CONTACT = 1;

    private final Context context;
    private List<Object> items;
    private OnContactClickListener itemClickListener;

    public ContactAdapter(Context context, List<Object> items) {
        this.context = context;
        // Items may be null; getItemCount then reports 0.
        this.items = items;
    }

    public void setItems(List<Object> items) {
        // Only swaps the reference; the caller must notify the adapter for the rows to redraw.
        this.items = items;
    }

    public void setItemClickListener(OnContactClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof String ? TYPE_LETTER : TYPE_CONTACT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType == TYPE_LETTER
                ? R.layout.item_contact_letter : R.layout.item_contact, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used, and views
        // are looked up on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        TextView name = holder.itemView.findViewById(R.id.name);
        if (item instanceof String) {
            name.setText((String) item);
            return;
        }
        final ConversationEntity contact = (ConversationEntity) item;
        name.setText(contact.getName());
        // Set on every bind, so a recycled row always reports the contact it now shows; the
        // listener itself is read at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onContactClick(contact);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
