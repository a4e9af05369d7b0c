/*
 * Configuration screen shown when a widget is placed. It reads the widget id from the launching
 * intent and closes at once if none is given. It lets the user pick a target application through
 * AcApplicationsLoader, a face icon and a title, and on save stores them per widget with
 * XMLWidgetSettings. The result stays RESULT_CANCELED until a save succeeds, when it becomes
 * RESULT_OK carrying the widget id. Subclasses supply updateAPPWidget, which runs after the
 * preferences are written and mAppWidgetManager is set.
 */
package com.welvalix.smiley.free.interfaces;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.welvalix.smiley.free.AcApplicationsLoader;
import com.welvalix.smiley.free.AcSettings;
import com.welvalix.smiley.free.R;
import com.welvalix.smiley.free.adloader.Ad;
import com.welvalix.smiley.free.preference.options.XMLSettings;
import com.welvalix.smiley.free.preference.options.XMLWidgetSettings;

public abstract class AbsConfigurationActivity extends Activity implements View.OnClickListener, IComponentsInitialize {
	
	/** Variabili per la configurazione della service di aggiornamento del Widget */
	public int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * Stays null until Save; it is assigned just before updateAPPWidget so subclasses can use it
	 * there.
	 */
	public AppWidgetManager mAppWidgetManager;
	public String mTitle = "";
	/**
	 * Remains 0 when no face radio button is checked at save time.
	 */
	public int mIcon = 0;
	/**
	 * Empty until the picker returns; save refuses only while both this and mActivity are empty.
	 */
	public String mPackage = "";
	public String mActivity = ""; 
	
	/** Request code */
	public static final int REQUEST_APPLICATION = 12;
	/**
	 * Result code the picker must return; onActivityResult ignores any other result, including
	 * RESULT_CANCELED.
	 */
	public static final int RESULT_APPLICATION  = 13;
	
	private EditText mEditName;
	private Button   mButtonApplication;
	private Button   mButtonSave;
	private Button   mButtonSettings;
	private ImageView mImageApp;
	private ImageView mImageSett;
	private ImageView mImageOK;
	/**
	 * Checked in the order 01, 02, 03 at save, and the first checked one sets the icon.
	 */
	private RadioButton mRadioFace01;
	private RadioButton mRadioFace02;
	private RadioButton mRadioFace03;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        
        setContentView(R.layout.appwidget_configure);
        
        // A finish() inside initComponents does not end this method, so the prompts and ad loading
        // below still run.
        initComponents();
        
        // Mostro un invito a scaricare le altre applicazioni
        XMLSettings.showMyApps(this);
        // Ask for rating after several use!
        XMLSettings.checkRating(this);
        // Open Changelog News
        XMLSettings.openNews(this);
        // Open Newspaper to save information about the application
        XMLSettings.checkNewspaper(this);
        // Load Advertisement
        Ad adv = new Ad();
        adv.loadAds(this);
    }
    
    /**
     * Sets RESULT_CANCELED first, so any exit before a successful save, by back key or missing id,
     * reports cancellation to the widget host.
     */
    public void initComponents() {
    	// Result se per caso l'utente presse BACK o l'APPLICATION WIDGET MANAGER
    	setResult(RESULT_CANCELED);
    	
    	// Collegamento
    	mEditName          = (EditText) findViewById(R.id.appwidget_prefix);
    	mButtonApplication = (Button)   findViewById(R.id.b_applications);
    	mButtonSave        = (Button)   findViewById(R.id.b_save);
    	mButtonSettings    = (Button)   findViewById(R.id.b_settings);
    	mImageApp		   = (ImageView)findViewById(R.id.iv_app);
    	mImageSett		   = (ImageView)findViewById(R.id.iv_sett);
    	mImageOK		   = (ImageView)findViewById(R.id.iv_ok);
    	mRadioFace01	   = (RadioButton)findViewById(R.id.radio_smiley_01);
    	mRadioFace02	   = (RadioButton)findViewById(R.id.radio_smiley_02);
    	mRadioFace03	   = (RadioButton)findViewById(R.id.radio_smiley_03);
    	
    	// Listener
    	mButtonApplication.setOnClickListener(this);
    	mButtonSettings.setOnClickListener(this);
    	mButtonSave.setOnClickListener(this);
    	mImageApp.setOnClickListener(this);
    	mImageSett.setOnClickListener(this);
    	mImageOK.setOnClickListener(this);
    	
    	// Trovo l' ID del widget
    	Intent intent = getIntent();
    	Bundle extras = intent.getExtras();
    	// Without extras or without the id key, mAppWidgetId keeps INVALID_APPWIDGET_ID and the
    	// activity finishes.
    	if (extras != null) {
    		mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
    	}
    	if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
    		finish();
    	}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only replies to the application picker are handled; other request codes are ignored.
    	switch(requestCode) {
	    	case REQUEST_APPLICATION: {
	    		// A cancelled or different result leaves the previous selection untouched.
	    		if(resultCode == RESULT_APPLICATION) {
	    			Bundle b = data.getExtras();
	    			if(b != null) {
	    				// Recupero package e activity
	    				mPackage  = b.getString("PACKAGE");
						mActivity = b.getString("ACTIVITY");
	    			}
	    		}
	    		break;
	    	}
    	}
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back press is intercepted; every other key falls through to the default handling
		// below.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.dialog_exit_title);
					builder.setMessage(R.string.dialog_exit_text);
					builder.setPositiveButton(R.string.dialog_exit_button_yes,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									// The result is still RESULT_CANCELED, so leaving here
									// discards the configuration.
									finish();
									return;
								}
					});
					builder.setNegativeButton(R.string.dialog_exit_button_no,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
					});
					builder.show();
					// Consuming the event stops the default back action and leaves the decision to
					// the dialog.
					return true;							
			} // End switch keyCode			
		} // End ACTION
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		
		// Applications select
		if((v == mButtonApplication) || (v == mImageApp)) {
			Intent iApplications = new Intent(this, AcApplicationsLoader.class);
			// The chosen package and activity come back through onActivityResult.
			startActivityForResult(iApplications, REQUEST_APPLICATION);
		}
		else {
			// Settings
			if((v == mButtonSettings) || (v == mImageSett)) {
				Intent iSettings = new Intent(this, AcSettings.class);
				startActivity(iSettings);
			}
			else {
				// Save button
				if((v == mButtonSave) || (v == mImageOK)) {
					// Se non sono stati selezionati l'applicazione e l'activity, 
					// allora mostro un messaggio di errore
					if(mPackage.equals("") && mActivity.equals("")) {
						// Shown only when both fields are empty; a single non-empty field passes
						// the check.
						Toast.makeText(this, getString(R.string.message_please_select_application), Toast.LENGTH_LONG).show();
					}
					else {
						// Recupero il titolo del Widget e l'icona
						mTitle = mEditName.getText().toString();
						if(mRadioFace01.isChecked()) {
							mIcon = R.drawable.smiley_01;
						}
						else {
							if(mRadioFace02.isChecked()) {
								mIcon = R.drawable.smiley_02;
							}
							else {
								if(mRadioFace03.isChecked()) {
									mIcon = R.drawable.smiley_03;
								}
							}
						}
							
						// Save the preference
						XMLWidgetSettings.saveWidgetPref(this, mAppWidgetId, mTitle, mPackage, mActivity, mIcon);
						// Obtained before updateAPPWidget so the subclass can use it.
						mAppWidgetManager = AppWidgetManager.getInstance(this);
						
						// Update all the widget instances
						updateAPPWidget();
						
						// Make sure we pass back the original appWidgetId
						Intent resultValue = new Intent();
						// The host matches this result to the widget by its id.
						resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
						setResult(RESULT_OK, resultValue);
						
						//Check if rating is enabled
						XMLSettings.checkRating(this);
						
						// Exit the Configuration
						finish();
					}
				}
			}
		}
	}
	
	/**
	 * Runs after saveWidgetPref has written this widget's keys, so implementations can read them
	 * back through XMLWidgetSettings.
	 */
	public abstract void updateAPPWidget();
	
}
