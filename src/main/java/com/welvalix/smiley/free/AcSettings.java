/*
 * Runs a menu screen with nine buttons, and each one opens another screen, a web page or a store
 * search, or shares a promotional image. A single click listener picks the action by comparing the
 * clicked view with the button fields. Sharing decodes a bundled drawable and writes it as a JPEG
 * into a folder on external storage. It then offers the file through an ACTION_SEND chooser, with
 * the subject and text taken from string resources. If the file can't be written or the chooser
 * fails to start, the same error toast is shown.
 */
package com.welvalix.smiley.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.welvalix.smiley.free.anim.Anim;
import com.welvalix.smiley.free.interfaces.IComponentsInitialize;
import com.welvalix.smiley.free.interfaces.IShare;
import com.welvalix.smiley.free.values.Values;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AcSettings extends Activity implements IComponentsInitialize, IShare, View.OnClickListener {
	
	private Button mButtonFacebook;
	private ImageButton mButtonMoreSmiling;
	private ImageButton mButtonMoreAngry;
	private ImageButton mButtonApplications;
	private ImageButton mButtonWeb;
	private ImageButton mButtonNewspaper;
	private ImageButton mButtonShare;
	private ImageButton mButtonNoAds;
    private ImageButton mButtonLicense;

	public static final String EXTRA_HEADER = "header_extra";
	
	/**
	 * The folder name has slashes on both sides because it is joined straight onto the storage
	 * root's path string, and FILE_NAME is then created inside it.
	 */
	private static final String FOLDER = "/DeveloperShare/";
	private static final String FILE_NAME = "smiling_widgets_free.jpg";
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_menu);
		initComponents();
	}
	
	@Override
	public void initComponents() {
		mButtonFacebook = (Button) findViewById(R.id.b_facebook);
		mButtonMoreSmiling = (ImageButton) findViewById(R.id.ib_square_plus);
		mButtonMoreAngry = (ImageButton) findViewById(R.id.ib_square_angry);
		mButtonApplications = (ImageButton) findViewById(R.id.ib_square_apps);
		mButtonWeb = (ImageButton) findViewById(R.id.ib_square_web);
		mButtonNewspaper = (ImageButton) findViewById(R.id.ib_square_news);
		mButtonShare = (ImageButton) findViewById(R.id.ib_square_share);
		mButtonNoAds = (ImageButton) findViewById(R.id.ib_no_ads);
        mButtonLicense = (ImageButton) findViewById(R.id.ib_square_license);
		
		mButtonFacebook.setOnClickListener(this);
		mButtonMoreSmiling.setOnClickListener(this);
		mButtonMoreAngry.setOnClickListener(this);
		mButtonApplications.setOnClickListener(this);
		mButtonWeb.setOnClickListener(this);
		mButtonNewspaper.setOnClickListener(this);
		mButtonShare.setOnClickListener(this);
		mButtonNoAds.setOnClickListener(this);
        mButtonLicense.setOnClickListener(this);
	}
	
	@Override
    public void onClick(View v) {
		// Each branch tests one button by reference, so a click runs exactly one action and a view
		// that isn't listed is ignored.
		if(v == mButtonFacebook) {
			Values.webSite(this, "http://m.facebook.com/developer.page");
        }
		else if (v == mButtonMoreSmiling) {
			Intent iNews = new Intent(this, AcNews.class);
			startActivity(iNews);
		} else if (v == mButtonMoreAngry) {
			Intent iNewsAngry = new Intent(this, AcNewsAngry.class);
			startActivity(iNewsAngry);
		} else if (v == mButtonApplications) {
			// One click starts both the store search and AcMyAppsFragment, and the second is given
			// EXTRA_DONT_SHOW set to false.
			Values.applicationSearch(this, "market://search?q=pub:\"Example%20Developer\"");
			Intent iMyApps = new Intent(this, AcMyAppsFragment.class);
			iMyApps.putExtra("EXTRA_DONT_SHOW", false);
			startActivity(iMyApps);
		} else if (v == mButtonNewspaper) {
			Intent intent = new Intent(this, AcNewspaper.class);
			startActivity(intent);
		} else if (v == mButtonNoAds) {
			// This is the only branch that animates its button before opening the next screen.
			Anim.animate(this, mButtonNoAds);
			Intent iNoAds = new Intent(this, AcNoAdsMessage.class);
			startActivity(iNoAds);
		} else if (v == mButtonShare) {
			share();
		} else if (v == mButtonWeb) {
			Values.webSite(this, "http://www.developer.example");
		} else if (v == mButtonLicense) {
            Values.webSite(this, "http://developer.example/eula.html");
        }
	}

	@Override
	public File saveAdvertiseToFile() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.smiley_widgets_free);
        // For example, if the root path were /sdcard, the folder would be /sdcard/DeveloperShare/.
        File folder = new File(Environment.getExternalStorageDirectory().toString().concat(FOLDER));
        // The result of mkdirs is ignored; if the folder is still missing, the FileOutputStream
        // below throws FileNotFoundException and the method returns null.
        folder.mkdirs();
        File file = new File(folder, FILE_NAME);
        try {
            OutputStream out = new FileOutputStream(file);
            // A quality of 100 is the highest setting JPEG compression takes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
	}

	@Override
	public void share() {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
		shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_descr));
		shareIntent.setType("image/*");
		// The image is written to disk before the intent is sent, and the stream is passed as a
		// file URI; when it can't be written, the error toast shows instead.
		File advertise = saveAdvertiseToFile();
		if (advertise == null) {
			Toast.makeText(this, getString(R.string.share_err), Toast.LENGTH_SHORT).show();
			return;
		}
		// Uri.fromFile gives a file URI that points the receiving app at the saved JPEG.
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(advertise));
		try {
			// The chooser lets the user pick the target app, and any exception from starting it,
			// such as no activity matching the intent, ends in the error toast.
			startActivity(Intent.createChooser(shareIntent,	getString(R.string.share_on)));
		} catch (Exception e){
			Toast.makeText(this, getString(R.string.share_err), Toast.LENGTH_SHORT).show();
		}
	}
}
