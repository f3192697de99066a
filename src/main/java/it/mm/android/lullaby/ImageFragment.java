/*
 * Builds one pager page that shows a title and a background image chosen from the "tab_position"
 * argument.
 */
package it.mm.android.lullaby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageFragment extends android.support.v4.app.Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_images, container, false);
        // Arguments must be set and must hold tab_position; position n from 1 to 4 takes label
        // n-1, so the label array needs at least four entries.
        int position = getArguments().getInt("tab_position");
        String[] labels_tab = getResources().getStringArray(R.array.label_tab);
        // Pre-set because the default branch assigns only the image.
        String label = labels_tab[0];
        int image;
        switch (position) {
            case 1:
                label = labels_tab[0];
                image = R.drawable.sfondo_1;
                break;
            case 2:
                label = labels_tab[1];
                image = R.drawable.sfondo_2;
                break;
            case 3:
                label = labels_tab[2];
                image = R.drawable.sfondo_3;
                break;
            case 4:
                label = labels_tab[3];
                image = R.drawable.sfondo_4;
                break;
            // Position 0 or any value outside 1 to 4 gets the first label and first background,
            // the same page as position 1.
            default:
                image = R.drawable.sfondo_1;
                break;
        }
        ((TextView) rootView.findViewById(R.id.titleLullaby)).setText(label);
        ((ImageView) rootView.findViewById(R.id.imgSfondo)).setImageResource(image);
        return rootView;
    }
}
