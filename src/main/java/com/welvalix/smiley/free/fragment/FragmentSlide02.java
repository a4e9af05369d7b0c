/*
 * Second page of app entries, built like FragmentSlide01 but from fragment_slide_02 and a
 * different set of twelve AppsValues URLs. onCreateView binds the TextViews to fields and makes
 * the fragment their click listener. onClick maps the tapped view to its URL, and open starts an
 * ACTION_VIEW intent through Anim.animateOpenAndFinish with the host activity and that view.
 */
package com.welvalix.smiley.free.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvalix.smiley.free.R;
import com.welvalix.smiley.free.anim.Anim;

public class FragmentSlide02 extends Fragment implements View.OnClickListener
{
    /**
     * Set in onCreateView and compared by identity in onClick; null before the view is created.
     */
    private TextView mTextAnimals;
    private TextView mTextAppsShelf;
    private TextView mTextBottleWidgets;
    private TextView mTextFastCall;
    private TextView mTextFluffyWidgets;
    private TextView mTextFutureCars;
    private TextView mTextHowToBrush;
    private TextView mTextMessagesWidget;
    private TextView mTextMonstersWidgets;
    private TextView mTextOMGFunnyPictures;
    private TextView mTextOrganizer;
    private TextView mTextTuningCars;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The returned view is not attached here; the fragment manager adds it to container after
        // this method returns.
        View v = inflater.inflate(R.layout.fragment_slide_02, container, false);
        // Every lookup must find its view in fragment_slide_02, since a null result makes the
        // matching setOnClickListener call below throw NullPointerException.
        mTextAppsShelf = (TextView) v.findViewById(R.id.tv_apps_shelf);
        mTextOrganizer = (TextView) v.findViewById(R.id.tv_organizer);
        mTextFutureCars = (TextView) v.findViewById(R.id.tv_future_cars);
        mTextTuningCars = (TextView) v.findViewById(R.id.tv_tuning_cars);
        mTextOMGFunnyPictures = (TextView) v.findViewById(R.id.tv_omg_funny);
        mTextAnimals = (TextView) v.findViewById(R.id.tv_animals);
        mTextBottleWidgets = (TextView) v.findViewById(R.id.tv_bottle_widgets);
        mTextHowToBrush = (TextView) v.findViewById(R.id.tv_how_to_brush);
        mTextMessagesWidget = (TextView) v.findViewById(R.id.tv_messages_widget);
        mTextFastCall = (TextView) v.findViewById(R.id.tv_fast_call);
        mTextMonstersWidgets = (TextView) v.findViewById(R.id.tv_monster_widgets);
        mTextFluffyWidgets = (TextView) v.findViewById(R.id.tv_fluffy_wdigets);

        // Registration order doesn't matter, because onClick decides only by which field equals
        // the tapped view.
        mTextAppsShelf.setOnClickListener(this);
        mTextOrganizer.setOnClickListener(this);
        mTextFutureCars.setOnClickListener(this);
        mTextTuningCars.setOnClickListener(this);
        mTextOMGFunnyPictures.setOnClickListener(this);
        mTextAnimals.setOnClickListener(this);
        mTextBottleWidgets.setOnClickListener(this);
        mTextHowToBrush.setOnClickListener(this);
        mTextMessagesWidget.setOnClickListener(this);
        mTextFastCall.setOnClickListener(this);
        mTextMonstersWidgets.setOnClickListener(this);
        mTextFluffyWidgets.setOnClickListener(this);

        return v;
    }

    /**
     * Builds a fresh intent on every tap; nothing is kept between taps.
     */
    private void open(View view, String app)
    {
        Uri uri = Uri.parse(app);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        Anim.animateOpenAndFinish(getActivity(), i, view);
    }

    @Override
    public void onClick(View view)
    {
        // The if/else chain tests identity, so at most one branch runs per tap and unmatched views
        // are ignored. Example: a tap on tv_fast_call reaches the mTextFastCall branch and opens
        // APP_FAST_CALL.
        if (view == mTextAppsShelf)
        {
            this.open(mTextAppsShelf, AppsValues.APP_APPS_SHELF);
        }
        else if (view == mTextOrganizer)
        {
            this.open(mTextOrganizer, AppsValues.APP_ORGANIZER);
        }
        else if (view == mTextFutureCars)
        {
            this.open(mTextFutureCars, AppsValues.APP_FUTURE_CARS);
        }
        else if (view == mTextTuningCars)
        {
            this.open(mTextTuningCars, AppsValues.APP_TUNING_CARS);
        }
        else if (view == mTextOMGFunnyPictures)
        {
            this.open(mTextOMGFunnyPictures, AppsValues.APP_OMG_FUNNY_PICTURES);
        }
        else if (view == mTextAnimals)
        {
            this.open(mTextAnimals, AppsValues.APP_ANIMALS);
        }
        else if (view == mTextBottleWidgets)
        {
            this.open(mTextBottleWidgets, AppsValues.APP_BOTTLE_WIDGETS);
        }
        else if (view == mTextHowToBrush)
        {
            this.open(mTextHowToBrush, AppsValues.APP_HOW_TO_BRUSH);
        }
        else if (view == mTextMessagesWidget)
        {
            this.open(mTextMessagesWidget, AppsValues.APP_MESSAGES_WIDGET);
        }
        else if (view == mTextFastCall)
        {
            this.open(mTextFastCall, AppsValues.APP_FAST_CALL);
        }
        else if (view == mTextMonstersWidgets)
        {
            this.open(mTextMonstersWidgets, AppsValues.APP_MONSTER_WIDGETS);
        }
        else if (view == mTextFluffyWidgets)
        {
            this.open(mTextFluffyWidgets, AppsValues.APP_FLUFFY_WIDGETS);
        }
    }
}
