/*
 * Last page of app entries, which also carries a checkbox that persists a boolean under the key
 * EXTRA_DONT_SHOW. Taps on its eight TextViews go through onClick and open, as on the other
 * slides, to an ACTION_VIEW intent for the matching AppsValues URL. The checkbox state is written
 * through XMLSettings on every change and read back in onCreateView to restore the checkmark.
 */
package com.welvalix.smiley.free.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welvalix.smiley.free.R;
import com.welvalix.smiley.free.anim.Anim;
import com.welvalix.smiley.free.preference.options.XMLSettings;

public class FragmentSlide03 extends Fragment implements View.OnClickListener
{
    private TextView mText7LittleWidgets;
    private TextView mTextAwesomeClocks;
    private TextView mTextBrainGame;
    private TextView mTextCancelSMS;
    private TextView mTextFruitsMeter;
    private TextView mTextIslands;
    private TextView mTextMathBoard;
    private TextView mTextPopupJokes;
    /**
     * Bound to R.id.cb_dont_show; its listener is the field below, not this fragment.
     */
    private CheckBox mCheckDontShow;

    /**
     * Created with the fragment, so getActivity() is evaluated when a change fires, not when the
     * listener is built.
     */
    private CompoundButton.OnCheckedChangeListener mCheckListener = new CompoundButton.OnCheckedChangeListener()
    {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // Both branches write the same key, so the stored value always equals isChecked.
            if (isChecked)
            {
                XMLSettings.savePreferences(getActivity(), "EXTRA_DONT_SHOW", true);
            }
            else
            {
                XMLSettings.savePreferences(getActivity(), "EXTRA_DONT_SHOW", false);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_slide_03, container, false);
        mTextCancelSMS = (TextView) v.findViewById(R.id.tv_cancel_sms);
        mTextBrainGame = (TextView) v.findViewById(R.id.tv_brain_game);
        mTextFruitsMeter = (TextView) v.findViewById(R.id.tv_fruits_meter);
        mTextAwesomeClocks = (TextView) v.findViewById(R.id.tv_awesome_clock);
        mTextIslands = (TextView) v.findViewById(R.id.tv_island_launcher);
        mText7LittleWidgets = (TextView) v.findViewById(R.id.tv_7_little);
        mTextPopupJokes = (TextView) v.findViewById(R.id.tv_popup_jokes);
        mTextMathBoard = (TextView) v.findViewById(R.id.tv_math_board);
        mCheckDontShow = (CheckBox) v.findViewById(R.id.cb_dont_show);

        mTextCancelSMS.setOnClickListener(this);
        mTextBrainGame.setOnClickListener(this);
        mTextFruitsMeter.setOnClickListener(this);
        mTextAwesomeClocks.setOnClickListener(this);
        mTextIslands.setOnClickListener(this);
        mText7LittleWidgets.setOnClickListener(this);
        mTextPopupJokes.setOnClickListener(this);
        mTextMathBoard.setOnClickListener(this);
        // The listener is attached before the stored value is applied, so setChecked(true) below
        // fires it and writes true once more, the value just read.
        mCheckDontShow.setOnCheckedChangeListener(mCheckListener);

        // Only a stored true changes the checkbox; otherwise it keeps the state the layout gives
        // it.
        boolean show = XMLSettings.readPreferencesBool(getActivity(), "EXTRA_DONT_SHOW");

        if (show)
        {
            mCheckDontShow.setChecked(true);
        }

        return v;
    }

    /**
     * Same routing as the other slides: the tapped view travels with the intent to
     * Anim.animateOpenAndFinish.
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
        // Eight identity checks; the checkbox never reaches this method because it has its own
        // listener. Example: tapping tv_island_launcher matches mTextIslands and opens
        // APP_ISLANDS.
        if (view == mTextCancelSMS)
        {
            this.open(mTextCancelSMS, AppsValues.APP_CANCEL_SMS);
        }
        else if (view == mTextBrainGame)
        {
            this.open(mTextBrainGame, AppsValues.APP_BRAIN_GAME);
        }
        else if (view == mTextFruitsMeter)
        {
            this.open(mTextFruitsMeter, AppsValues.APP_FRUITS_METER);
        }
        else if (view == mTextAwesomeClocks)
        {
            this.open(mTextAwesomeClocks, AppsValues.APP_AWESOME_CLOCKS);
        }
        else if (view == mTextIslands)
        {
            this.open(mTextIslands, AppsValues.APP_ISLANDS);
        }
        else if (view == mText7LittleWidgets)
        {
            this.open(mText7LittleWidgets, AppsValues.APP_7_LITTLE_WIDGETS);
        }
        else if (view == mTextPopupJokes)
        {
            this.open(mTextPopupJokes, AppsValues.APP_POPUP_JOKES);
        }
        else if (view == mTextMathBoard)
        {
            this.open(mTextMathBoard, AppsValues.APP_MATH_BOARD);
        }
    }
}
