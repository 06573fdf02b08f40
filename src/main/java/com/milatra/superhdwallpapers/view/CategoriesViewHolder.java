/*
 * Holds one category row's TextView and listens for taps on the whole row. A tap reads the text
 * shown at that moment, so the search uses whatever the adapter last bound to this holder.
 */
package com.milatra.superhdwallpapers.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.activities.SearchResultActivity;

/**
 * One category row. A tap opens SearchResultActivity with the category's text as the search
 * query.
 */
public class CategoriesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView categoriesTextView;
    private Context context;

    public CategoriesViewHolder(Context context, View itemView) {
        super(itemView);
        // This stored context is what starts the activity. No FLAG_ACTIVITY_NEW_TASK is added, so
        // it is expected to be an activity context.
        this.context = context;
        categoriesTextView = (TextView) itemView.findViewById(R.id.category_name_text_view);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        // The query travels under the key Search_Query, and the receiving screen has to read that
        // same key.
        intent.putExtra("Search_Query", categoriesTextView.getText().toString());
        context.startActivity(intent);
    }
}
