/*
 * Shows one page of app entries and opens each entry's store URL when tapped. onCreateView
 * inflates fragment_slide_01, keeps twelve TextViews in fields and registers the fragment as their
 * shared click listener. onClick then matches the tapped view against those fields and calls open
 * with the matching AppsValues constant. open wraps the URL in an ACTION_VIEW intent and hands it,
 * with the host activity and the tapped view, to Anim.animateOpenAndFinish, so the fields must be
 * set before any tap arrives.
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

public class FragmentSlide01 extends Fragment implements View.OnClickListener
{
    /**
     * Held so onClick can identify the tapped view by reference; they stay null until onCreateView
     * runs.
     */
    private TextView mText7Organizer;
    private TextView mTextAlbert;
    private TextView mTextArtOfTattoo;
    private TextView mTextDressTheLadies;
    private TextView mTextFashionLadies;
    private TextView mTextFlyingWidgets;
    private TextView mTextMakeYourHome;
    private TextView mTextMassageBodySpots;
    private TextView mTextMassager;
    private TextView mTextSense3Media;
    private TextView mTextSmilingWidgets;
    private TextView mTextThermo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // container is still passed so the layout's parameters resolve against it.
        View v = inflater.inflate(R.layout.fragment_slide_01, container, false);
        // Each id must exist in fragment_slide_01: findViewById returns null otherwise, and the
        // matching setOnClickListener call below throws NullPointerException.
        mTextAlbert = (TextView) v.findViewById(R.id.tv_albert);
        mTextMassager = (TextView) v.findViewById(R.id.tv_vibrator);
        mTextMassageBodySpots = (TextView) v.findViewById(R.id.tv_massage_body_spots);
        mTextDressTheLadies = (TextView) v.findViewById(R.id.tv_dress_the_ladie);
        mTextMakeYourHome = (TextView) v.findViewById(R.id.tv_make_your_home);
        mTextArtOfTattoo = (TextView) v.findViewById(R.id.tv_art_of_tatto);
        mTextThermo = (TextView) v.findViewById(R.id.tv_thermo);
        mTextFashionLadies = (TextView) v.findViewById(R.id.tv_fashion_ladies);
        mTextSense3Media = (TextView) v.findViewById(R.id.tv_sense_3_media);
        mText7Organizer = (TextView) v.findViewById(R.id.tv_7_organizer);
        mTextSmilingWidgets = (TextView) v.findViewById(R.id.tv_smiling_widgets);
        mTextFlyingWidgets = (TextView) v.findViewById(R.id.tv_flying_widgets);

        // One listener for all twelve views keeps the routing in onClick instead of twelve
        // anonymous classes.
        mTextAlbert.setOnClickListener(this);
        mTextMassager.setOnClickListener(this);
        mTextMassageBodySpots.setOnClickListener(this);
        mTextDressTheLadies.setOnClickListener(this);
        mTextMakeYourHome.setOnClickListener(this);
        mTextArtOfTattoo.setOnClickListener(this);
        mTextThermo.setOnClickListener(this);
        mTextFashionLadies.setOnClickListener(this);
        mTextSense3Media.setOnClickListener(this);
        mText7Organizer.setOnClickListener(this);
        mTextSmilingWidgets.setOnClickListener(this);
        mTextFlyingWidgets.setOnClickListener(this);

        return v;
    }

    /**
     * getActivity() gives the host activity at tap time; the view argument is the tapped entry,
     * passed on so Anim can use it.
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
        // Comparison is by reference, not by id; a view that isn't one of the twelve fields falls
        // through every branch and the tap does nothing. Example: tapping tv_albert matches
        // mTextAlbert, so APP_ALBERT is parsed into a URI and opened.
        if (view == mTextAlbert)
        {
            this.open(mTextAlbert, AppsValues.APP_ALBERT);
        }
        else if (view == mTextMassager)
        {
            this.open(mTextMassager, AppsValues.APP_MASSAGER);
        }
        else if (view == mTextMassageBodySpots)
        {
            this.open(mTextMassageBodySpots, AppsValues.APP_MASSAGE_BODY_SPOTS);
        }
        else if (view == mTextDressTheLadies)
        {
            this.open(mTextDressTheLadies, AppsValues.APP_DRESS_THE_LADIES);
        }
        else if (view == mTextMakeYourHome)
        {
            this.open(mTextMakeYourHome, AppsValues.APP_MAKE_YOUR_HOME);
        }
        else if (view == mTextArtOfTattoo)
        {
            this.open(mTextArtOfTattoo, AppsValues.APP_ART_OF_TATTOO);
        }
        else if (view == mTextThermo)
        {
            this.open(mTextThermo, AppsValues.APP_THERMO);
        }
        else if (view == mTextFashionLadies)
        {
            this.open(mTextFashionLadies, AppsValues.APP_FASHION_LADIES);
        }
        else if (view == mTextSense3Media)
        {
            this.open(mTextSense3Media, AppsValues.APP_SENSE3_MEDIA);
        }
        else if (view == mText7Organizer)
        {
            this.open(mText7Organizer, AppsValues.APP_7_ORGANIZER);
        }
        else if (view == mTextSmilingWidgets)
        {
            this.open(mTextSmilingWidgets, AppsValues.APP_SMILING_WIDGETS);
        }
        else if (view == mTextFlyingWidgets)
        {
            this.open(mTextFlyingWidgets, AppsValues.APP_FLYING_WIDGETS);
        }
    }
}
