/*
 * Fills an li_apps row from an AppItem each time RecyclerAdapter binds it, and sends taps to
 * Main.openStorePage with that item's package.
 */
package com.mirolia.pakflagkeyboard.Models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.arabic.english.keyboard.uae.R;
import com.mirolia.pakflagkeyboard.Main;

import app.keyboard.adapter.RecyclerAdapter;
import app.keyboard.model.AppItem;

/**
 * A row of li_apps: shows the app's icon and name, and a tap opens its store page.
 */
public class MenuItemHolder extends RecyclerAdapter.ItemHolder<AppItem> {

    public MenuItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final AppItem item) {
        ((ImageView) itemView.findViewById(R.id.app_icon)).setImageResource(item.icon);
        ((TextView) itemView.findViewById(R.id.app_name)).setText(item.name);
        // A new listener on every bind captures the item now bound, so a recycled row never opens
        // the package of the item it showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main.openStorePage(v.getContext(), item.packageName);
            }
        });
    }
}
