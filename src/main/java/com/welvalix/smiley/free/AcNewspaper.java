/*
 * Sign-up form with a name and an email field. Send validates both fields and, if they pass,
 * passes them to MyServer.sendUserData, saves KEY_NEWSPAPER as true and closes. Cancel saves the
 * same flag and closes. An invalid field leaves the form open with a toast.
 */
package com.welvalix.smiley.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welvalix.smiley.free.interfaces.IComponentsInitialize;
import com.welvalix.smiley.free.preference.options.XMLSettings;
import com.welvalix.smiley.free.server.MyServer;
import com.welvalix.smiley.free.values.Validator;

public class AcNewspaper extends Activity implements IComponentsInitialize,
		View.OnClickListener {

	private Button mButtonCancel;
	private Button mButtonSend;
	private EditText mEditName;
	private EditText mEditEmail;

	/**
	 * initialization activity
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.newspapper);
		initComponents();

	}

	/**
	 * Initialization
	 */
	@Override
	public void initComponents() {

		mButtonSend = (Button) findViewById(R.id.b_send);
		mButtonCancel = (Button) findViewById(R.id.b_cancel);
		mEditName = (EditText) findViewById(R.id.et_name);
		mEditEmail = (EditText) findViewById(R.id.et_email);

		mButtonSend.setOnClickListener(this);
		mButtonCancel.setOnClickListener(this);

	}

	/**
	 * Validate and send data to server
	 */
	private void validateAndSend() {

		// Both validators run up front, and the branches below report only the first failing
		// field.
		boolean validName = Validator.validateName(mEditName.getText().toString());
		boolean validEmail = Validator
				.validateEmail(mEditEmail.getText().toString());

		// Name is checked first, so when both are invalid the user sees only the name message.
		if (!validName) {
			Toast.makeText(
					this,
					getString(R.string.newspaper_message_name),
					Toast.LENGTH_LONG).show();

		} else if (!validEmail) {
			Toast.makeText(
					this,
					getString(R.string.newspaper_message_email),
					Toast.LENGTH_LONG).show();

		} else {

			// Text is read again from the fields rather than reusing what was validated; nothing
			// in between changes it.
			MyServer.sendUserData(AcNewspaper.this, mEditName.getText()
					.toString(), mEditEmail.getText().toString());

			XMLSettings.savePreferences(AcNewspaper.this, "KEY_NEWSPAPER",
					true);

			finish();
		}
	}

	/**
	 * Check click on views
	 */
	@Override
	public void onClick(View v) {

		if (v == mButtonSend) {

			validateAndSend();

		} else if (v == mButtonCancel) {

			// set to xml true and do not indicate again
			XMLSettings.savePreferences(AcNewspaper.this, "KEY_NEWSPAPER",
					true);
			finish();
		}

	}
}
