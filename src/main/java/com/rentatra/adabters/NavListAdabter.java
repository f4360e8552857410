/*
 * Supplies navigation rows, each showing a title, a subtitle and an icon taken from the NavItems
 * at that position.
 */
package com.rentatra.adabters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentatra.freeapp.R;
import com.rentatra.models.NavItems;

import java.util.List;

public class NavListAdabter extends ArrayAdapter<NavItems> {

    Context context;
    int resLayout;
    List<NavItems> listNavItems;

    public NavListAdabter(Context context, int resLayout, List<NavItems> objects) {
        super(context, resLayout, objects);

        this.context = context;
        this.resLayout = resLayout;
        listNavItems = objects;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is never reused, so each row's
            // views are looked up again. The item comes from listNavItems, the same list handed to
            // the superclass.
            View v = View.inflate(context, R.layout.item_nav_list, null);
            TextView tvTitle = (TextView) v.findViewById(R.id.title_navadapter);
            TextView tvSubtitle = (TextView) v.findViewById(R.id.subtitle_navadapter);
            ImageView navIcon = (ImageView) v.findViewById(R.id.image__navadapter);
            NavItems navItems = listNavItems.get(position);
            tvTitle.setText(navItems.getTitle());
            tvSubtitle.setText(navItems.getSubTitle());
            navIcon.setImageResource(navItems.getResIcon());
        return v;
    }


}
