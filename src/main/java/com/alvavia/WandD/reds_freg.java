/*
 * Shows one restaurant's details in a fragment. onCreateView reads the restaurant code from the
 * arguments, binds the views and their click handlers, then starts CreateNewProduct. That task
 * fetches the restaurant JSON off the main thread and copies each field into this fragment's
 * String fields. Its onPostExecute then fills the views and derives mcode, phno, shownCode and the
 * other values that the click handlers read later. When the restaurant has images, LoadBackground
 * then downloads the first one as the header background. Fields set by onPostExecute stay null
 * until that method has run, so handlers that read them depend on the load having finished.
 */
package com.alvavia.WandD;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class reds_freg extends Fragment implements SimpleGestureFilter.SimpleGestureListener{

	/**
	 * Endpoint queried with a single restaurant_code GET parameter; the JSON response must carry
	 * its records in an array under TAG_IDIOMS.
	 */
	private static String url_search = "http://api.example/development/android/wineanddine/new/restaurant_details.php";
	
	/**
	 * JSON key of the array of restaurant records in the response.
	 */
	private static final String TAG_IDIOMS = "idioms";
	private static final String TAG_SUCCESS = "success";
	
	ArrayList<HashMap<String, String>> idiomsList;
	
	JSONParser jParser = new JSONParser();
	private ProgressDialog pDialog;
	
	TextView tv1;
	TextView tv5,tv6,tv7,tv8,tv9,maincat,byo,price,alfresco,veg,review,opnh,phno_txt;
	
	ImageView img,whatsapp,award,star1,star2,star3,img4,img5,imageBanner,zappqr;
	
	/**
	 * Raw values copied from the JSON record; they are written on the background thread in
	 * doInBackground and read on the UI thread in onPostExecute.
	 */
	String txt,restaurantName,lu,di,ot,byos,pri,alf,vegs,restaurantAddress,po,phn,restaurantCode,device_id,chban,bimage,title,str3;
	/**
	 * shownCode, shownImageCount and shownName are copies taken in onPostExecute and passed to the
	 * image gallery by the header click handler.
	 */
	String shownCode,shownImageCount,shownName,stars,awardName,main,banner,eml,no_of;
	String whats_link,whats_app;
	/**
	 * phno is set only when reservation_no is not "NO"; mcode holds the postal code, or a fixed
	 * fallback when that is empty. Both are read later by click handlers.
	 */
	public String phno,mcode;
	
	JSONArray idioms = null;
	/**
	 * j records the opening-hours panel state: 0 collapsed, 1 expanded.
	 */
	int l=0,j=0,m=0,n=1;
	/**
	 * h drives the review toggle: it starts at 0, so the first click on vg4 hides vg5 and sets h
	 * to 1, and the next click shows it again.
	 */
	public int h = 0,kk=0;
	
	public static String PACKAGE_NAME;

	boolean user = true;
	
	/**
	 * vg1 is the opening-hours panel animated by expand1/collapse1, vg5 is the review panel
	 * toggled by vg4, and rate is the rating row revealed by stars or an award.
	 */
	private View vg1,vg2,vg3,vg4,vg5,rate;
	
	private RelativeLayout rlBg;

    private SimpleGestureFilter detector;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

        // The fragment must be created with arguments that contain "getid"; without any arguments
        // getArguments() returns null.
        Bundle args = getArguments();
        restaurantCode = args.getString("getid");
		View v = inflater.inflate(R.layout.activity_reds_page, container, false);
		
		// Replaces the default handler for every thread in the process, not just this fragment's.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(getActivity()));

		
		// permitAll lifts the StrictMode thread checks for the calling UI thread on API levels
		// above GINGERBREAD.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		// getDeviceId needs the phone-state permission; the value is later appended to the QR link
		// built in the zappqr handler.
		final TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		device_id = tm.getDeviceId();
		
		
		idiomsList = new ArrayList<HashMap<String, String>>();
		
		tv1 = (TextView) v.findViewById(R.id.textView);
		phno_txt = (TextView) v.findViewById(R.id.pho);
		tv5 = (TextView) v.findViewById(R.id.textView10);
		tv6 = (TextView) v.findViewById(R.id.textView14);
		tv7 = (TextView) v.findViewById(R.id.textView12);
		tv8 = (TextView) v.findViewById(R.id.textView16);
		tv9 = (TextView) v.findViewById(R.id.textView17);
		review = (TextView) v.findViewById(R.id.textView7);
		maincat = (TextView) v.findViewById(R.id.textView11);
		
		opnh = (TextView) v.findViewById(R.id.opn);
		
		byo = (TextView) v.findViewById(R.id.byo1);
		
		price = (TextView) v.findViewById(R.id.price1);
		
		alfresco = (TextView) v.findViewById(R.id.alfresco1);
		
		veg = (TextView) v.findViewById(R.id.vegetarian1);
		
		star1 = (ImageView) v.findViewById(R.id.star1);
		star2 = (ImageView) v.findViewById(R.id.star12);
		star3 = (ImageView) v.findViewById(R.id.star123);
		
		award = (ImageView) v.findViewById(R.id.award);
		imageBanner = (ImageView) v.findViewById(R.id.image_banner);
		
		rlBg = (RelativeLayout) v.findViewById(R.id.topimg);
		
		vg2 = v.findViewById(R.id.opnl);
		vg1 = v.findViewById(R.id.opncan);
		vg2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The first click focuses and expands the panel, and the next one collapses it; j
				// flips after each animation starts.
				if (j == 0) {
					vg1.requestFocus();
					vg1.setFocusableInTouchMode(true);
					expand1();
					j = 1;
				} else {
					collapse1();
					j = 0;
				}
				
			}
		});
		
		vg4 = v.findViewById(R.id.reb);
		vg5 = v.findViewById(R.id.review);
		rate = v.findViewById(R.id.rating);

		vg4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (h == 1) {
					vg5.setVisibility(View.VISIBLE);
					h = 0;
				} else {
					vg5.setVisibility(View.GONE);
					h = 1;
				}
				
			}
		});

		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		img = (ImageView)v.findViewById(R.id.login_button);
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// mcode is set in onPostExecute, so the geo URI searches the map app for the
				// postal code, e.g. "123456" gives "geo:0,0?q=123456".
				String kmlWebAddress= mcode;

				String uri = String.format(Locale.ENGLISH, "geo:0,0?q=%s", kmlWebAddress);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
				startActivity(intent);
			}
		});
		
		zappqr = (ImageView)v.findViewById(R.id.zappqr);
		zappqr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Appends fixed and runtime parameters to the server's whatsapp_link, which must
				// already carry a query string because the first added part starts with "&". For
				// example, link L, code C and device D give
				// "L&reference_code=AWandD&restaurant_code=C&device_id=D".
				String link= whats_link+"&reference_code=AWandD&restaurant_code="+bimage+"&device_id="+device_id;
				Intent i = new Intent(getActivity(), wandd.class);
				i.putExtra("urllink", link);
				i.putExtra("title",shownName);
				startActivity(i);
			}
		});
		
		vg3 = v.findViewById(R.id.topimg);
		vg3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The count "0" means the server has no images, so the click does nothing;
				// otherwise the gallery receives the code, the count and the name.
				if(shownImageCount.equals("0"))
				{
					// no images to show
				}
				else{
					Intent i = new Intent(getActivity(), single_image.class);
		    		i.putExtra("code5", shownCode);
		    		i.putExtra("code3", shownImageCount);
		    		i.putExtra("code4", shownName);
		    		startActivity(i);
				}
			}
		});
		
		 ImageView img3 = (ImageView)v.findViewById(R.id.location);
			img3.setOnClickListener(new View.OnClickListener() {
			    
			    @Override
			    public void onClick(View v) {
			        Toast.makeText(getActivity(), "special offers",Toast.LENGTH_SHORT).show();
			    }
			});
		 
		 ImageView men = (ImageView)v.findViewById(R.id.menu);
			men.setOnClickListener(new View.OnClickListener() {
			    
			    @Override
			    public void onClick(View v) {
			        Toast.makeText(getActivity(), "Menu",Toast.LENGTH_SHORT).show();
			    }
			});

		img4 = (ImageView) v.findViewById(R.id.imageView8);
		img4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_CALL dials without a confirmation step and needs the call permission;
				// phno is only set when the server returned a number other than "NO".
				Intent myIntent = new Intent(
						Intent.ACTION_CALL);
				String ph = "tel:"+ phno;
				myIntent.setData(Uri.parse(ph));
				startActivity(myIntent);

			}
		});

		whatsapp = (ImageView) v.findViewById(R.id.whatsapp);
		whatsapp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Shares a plain-text message naming the restaurant through the system chooser.
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				// Add data to the intent, the receiving app will decide
				// what to do with it.

				share.putExtra(
						Intent.EXTRA_TEXT,
						"Hey check out this cool restaurant '" + restaurantName
								+ "'. More on Wine and Dine app. Click here to download https://play.google.com/store/apps/details?id=com.alvavia.WandD");
				startActivity(Intent.createChooser(share, "Share restaurant!"));

			}
		});

		// Started last, after every view is bound, because onPostExecute writes straight into
		// those views.
		new CreateNewProduct().execute();

		return v;
	}
	/**
	 * Measures vg1 with UNSPECIFIED specs to find its natural height, then animates the layout
	 * height from 0 up to that value.
	 */
	private void expand1() {
		//set Visible
		vg1.setVisibility(View.VISIBLE);

		final int widthSpec1 = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		final int heightSpec1 = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		vg1.measure(widthSpec1, heightSpec1);

		ValueAnimator mAnimator1 = slideAnimator1(0, vg1.getMeasuredHeight());
		mAnimator1.start();
	}

	/**
	 * Animates from the current height down to 0 and then sets GONE, so the panel takes no space;
	 * its height stays 0, which is where expand1 starts from.
	 */
	private void collapse1() {
		int finalHeight1 = vg1.getHeight();

		ValueAnimator mAnimator1 = slideAnimator1(finalHeight1, 0);

		mAnimator1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation1) {

			}

			@Override
			public void onAnimationEnd(Animator animator1) {
				// Height=0, but it set visibility to GONE
				vg1.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation1) {
			}

			@Override
			public void onAnimationRepeat(Animator animation1) {
			}
		});
		mAnimator1.start();
	}
	/**
	 * Returns an unstarted animator that writes each animated value into vg1's layout height; the
	 * caller adds any listeners and starts it.
	 */
	private ValueAnimator slideAnimator1(int start, int end) {

		ValueAnimator animator1 = ValueAnimator.ofInt(start, end);

		animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				//Update Height
				int value = (Integer) valueAnimator.getAnimatedValue();

				ViewGroup.LayoutParams layoutParams = vg1.getLayoutParams();
				layoutParams.height = value;
				vg1.setLayoutParams(layoutParams);
			}
		});
		return animator1;
	}
	



	/**
	 * Same height animation as expand1, but for the review panel vg5.
	 */
	private void expand() {
		//set Visible
		vg5.setVisibility(View.VISIBLE);

		final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		vg5.measure(widthSpec, heightSpec);

		ValueAnimator mAnimator = slideAnimator(0, vg5.getMeasuredHeight());
		mAnimator.start();
	}

	/**
	 * Mirrors collapse1 for vg5: shrinks it to 0, then hides it once the animation ends.
	 */
	private void collapse() {
		int finalHeight = vg5.getHeight();

		ValueAnimator mAnimator = slideAnimator(finalHeight, 0);

		mAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// Height=0, but it set visibility to GONE
				vg5.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		mAnimator.start();
	}

	/**
	 * Mirrors slideAnimator1, but writes the heights into vg5's layout params.
	 */
	private ValueAnimator slideAnimator(int start, int end) {

		ValueAnimator animator = ValueAnimator.ofInt(start, end);

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				//Update Height
				int value = (Integer) valueAnimator.getAnimatedValue();

				ViewGroup.LayoutParams layoutParams = vg5.getLayoutParams();
				layoutParams.height = value;
				vg5.setLayoutParams(layoutParams);
			}
		});
		return animator;
	}
	
	/**
	 * Loads the restaurant in three steps: onPreExecute shows a blocking dialog on the UI thread,
	 * doInBackground fetches and parses the JSON, and onPostExecute fills the views.
	 */
	class CreateNewProduct extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute(){
			
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading...");
			
			pDialog.setIndeterminate(false);
			// Because the dialog cannot be cancelled, the user cannot dismiss it; only
			// onPostExecute or onDestroyView closes it.
			pDialog.setCancelable(false);
			pDialog.show();
		}
		@Override
		protected String doInBackground(String... args){
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("restaurant_code",restaurantCode));
			// Sends the restaurant code as the only GET parameter.
			JSONObject json = jParser.makeHttpRequest(url_search, "GET", params);
			
			try{
				
				idioms = json.getJSONArray(TAG_IDIOMS);
				// Each record overwrites the same fields, so only the last element's values
				// survive; an empty array leaves every field null.
				for (int i = 0; i < idioms.length(); i++) {
					JSONObject c = idioms.getJSONObject(i);
					
					restaurantName = c.getString("restaurant_name");
					restaurantAddress = c.getString("address"); 
					po = c.getString("postal_code");
					lu = c.getString("lunch"); 
					di = c.getString("dinner");
					ot = c.getString("others");
					
					byos = c.getString("byo_champagne"); 
					pri = c.getString("price_category");
					alf = c.getString("alfresco");
					vegs = c.getString("vegetarian");
					txt = c.getString("description"); 
					phn = c.getString("reservation_no");
					main = c.getString("category_name");
					eml = c.getString("reservation_email");
					bimage = c.getString("restaurant_code");
					no_of = c.getString("no_of_images");
					stars = c.getString("stars");
					awardName = c.getString("award");
					banner = c.getString("banner");
					// getString throws JSONException for a missing key, which skips the rest of
					// the record; on the first record whats_app then stays null, and onPostExecute
					// checks exactly that.
					whats_app = c.getString("whatsapp_link");
				}
				
				
			}catch (JSONException e){
				
				// publishProgress hands the message to onProgressUpdate, which runs on the UI
				// thread.
				publishProgress("No User Found");
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			
			return null;
		}

		@Override
		protected void onProgressUpdate(String... message) {
			// By the time the update runs, the fragment may already be detached, and then there is
			// no context for a Toast.
			if (getActivity() != null) {
				Toast.makeText(getActivity(), message[0], Toast.LENGTH_LONG).show();
			}
		}
	
		protected void onPostExecute(String file_url) {
			// No complete restaurant came back, or the page left its activity while loading.
			if (whats_app == null || !isAdded()) {
				pDialog.dismiss();
				return;
			}
			
            tv1.setText(restaurantName);
            tv1.setVisibility(View.VISIBLE);
            
			tv6.setText(lu);
			tv6.setVisibility(View.VISIBLE);
			tv8.setText(di);
			tv8.setVisibility(View.VISIBLE);
			tv9.setText(ot);
			tv9.setVisibility(View.VISIBLE);

			
			// Prefixes the postal code with a fixed city name.
			tv5.setText("Singapore " + po);
			
			// An empty postal code hides the map button and switches mcode to a fixed fallback
			// code.
			if(po.equals("")){
				img.setVisibility(View.GONE);
				mcode = "039594";
			}
			else{
				mcode = po;
			}
			chban = banner;

			// "nil" means no banner; any name other than the seventeen listed below also leaves
			// the banner hidden.
			if (!banner.equals("nil")) {


				if (banner.equals("one.png")) {
					imageBanner.setImageResource(R.drawable.one);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("two.png"))) {
					imageBanner.setImageResource(R.drawable.two);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("three.png"))) {
					imageBanner.setImageResource(R.drawable.three);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("four.png"))) {
					imageBanner.setImageResource(R.drawable.four);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("five.png"))) {
					imageBanner.setImageResource(R.drawable.five);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("six.png"))) {
					imageBanner.setImageResource(R.drawable.six);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("seven.png"))) {
					imageBanner.setImageResource(R.drawable.seven);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("eight.png"))) {
					imageBanner.setImageResource(R.drawable.eight);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("nine.png"))) {
					imageBanner.setImageResource(R.drawable.nine);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("ten.png"))) {
					imageBanner.setImageResource(R.drawable.ten);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("eleven.png"))) {
					imageBanner.setImageResource(R.drawable.eleven);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("twelve.png"))) {
					imageBanner.setImageResource(R.drawable.twelve);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("thirteen.png"))) {
					imageBanner.setImageResource(R.drawable.thirteen);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("fourteen.png"))) {
					imageBanner.setImageResource(R.drawable.fourteen);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("fifteen.png"))) {
					imageBanner.setImageResource(R.drawable.fifteen);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("sixteen.png"))) {
					imageBanner.setImageResource(R.drawable.sixteen);
					imageBanner.setVisibility(View.VISIBLE);
				} else if ((banner.equals("seventeen.png"))) {
					imageBanner.setImageResource(R.drawable.seventeen);
					imageBanner.setVisibility(View.VISIBLE);
				}

			}

			tv5.setVisibility(View.VISIBLE);
					// The value "NO" means no reservation number: the call button is hidden and
					// phno keeps its prior value.
					if(phn.equals("NO")){
						
						img4.setVisibility(View.GONE);
					}
					else{
						phno = phn;
						phno_txt.setVisibility(View.VISIBLE);
						phno_txt.setText("Tel:"+phno);
						
						img4.setVisibility(View.VISIBLE);
					}
					
					
					// These copies feed the header click handler and the QR link.
					shownCode = bimage;
					shownImageCount = no_of;
					shownName = restaurantName;
					whats_link=whats_app;

			maincat.setText(restaurantAddress);
			maincat.setVisibility(View.VISIBLE);
			byo.setText(byos);
			byo.setVisibility(View.VISIBLE);
			price.setText(pri);
			price.setVisibility(View.VISIBLE);
			alfresco.setText(alf);
			alfresco.setVisibility(View.VISIBLE);
			veg.setText(vegs);
			veg.setVisibility(View.VISIBLE);
			tv7.setText(txt);
			tv7.setVisibility(View.VISIBLE);
			

			
			// Exactly one of the three star images is shown, picked by the count "1" to "3"; any
			// other value leaves the rating row as it was.
			if(stars.equals("1"))
			{
				rate.setVisibility(View.VISIBLE);
				star1.setVisibility(View.VISIBLE);
			}
			else if(stars.equals("2")){
				rate.setVisibility(View.VISIBLE);
				star2.setVisibility(View.VISIBLE);
			}
			else if(stars.equals("3")){
				rate.setVisibility(View.VISIBLE);
				star3.setVisibility(View.VISIBLE);
			}
			
			// Awards are matched exactly and case-sensitively; an unmatched name shows no award
			// image.
			if(awardName.equals("GOLD WINNERS"))
			{
				rate.setVisibility(View.VISIBLE);
				award.setVisibility(View.VISIBLE);
				award.setImageResource(R.drawable.gold_win1);
			}else if(awardName.equals("SILVER WINNERS")){
				rate.setVisibility(View.VISIBLE);
				award.setVisibility(View.VISIBLE);
				award.setImageResource(R.drawable.silver_win);
			}
			else if(awardName.equals("BRONZE WINNERS")){
				rate.setVisibility(View.VISIBLE);
				award.setVisibility(View.VISIBLE);
				award.setImageResource(R.drawable.branz);
			}
			
			// When there are no images, the bundled background is used; otherwise the first image,
			// 1.jpg, is fetched from the folder named after the restaurant code.
			if(no_of.equals("0"))
			{
				Drawable dr = getResources().getDrawable(R.drawable.winanddineback);
				rlBg.setBackgroundDrawable(dr);
			}
			else
			{
				new LoadBackground("http://api.example/development/android/wineanddine/images/"+bimage+"/1.jpg", "1").execute();
				
			}
			
			 // Dismissed only after every view is filled, so the user never sees the page
			 // half-populated.
			 pDialog.dismiss();
		}
			}


		
	/**
	 * Downloads one image and sets it as the header background; on any failure it returns null and
	 * the current background stays.
	 */
	private class LoadBackground  extends AsyncTask<String, Void, Drawable> {

        private String imageUrl , imageName;

        public LoadBackground(String url, String file_name) {
            this.imageUrl = url;
            this.imageName =  file_name;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
		protected Drawable doInBackground(String... urls) {
            Drawable drawable = null;
            try {
                // The cast assumes URL.getContent yields a stream for this image response; the
                // stream is closed once it has been decoded.
                InputStream is = (InputStream) this.fetch(this.imageUrl);

                    // imageName is passed only as the source label for the decoded drawable.
                    drawable = Drawable.createFromStream(is , this.imageName);    	
                    is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return drawable;
        }

        private Object fetch(String address) throws MalformedURLException, IOException{
            URL url = new URL(address);
            return url.getContent();
        }

        @Override
        protected void onPostExecute(Drawable result) {
            super.onPostExecute(result);
            // A null result means the download or the decode failed, so the existing background is
            // kept.
            if (result != null) {
                rlBg.setBackgroundDrawable(result);
            }
 
            
        }
    }
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismisses the loading dialog so it does not outlive the fragment's view.
		pDialog.dismiss();
	}

	@Override
	public void onSwipe(int direction) {
		// Every swipe direction is accepted and ignored.
		switch (direction) {
        case SimpleGestureFilter.SWIPE_UP:
            break;
        case SimpleGestureFilter.SWIPE_DOWN:
            break;
        case SimpleGestureFilter.SWIPE_LEFT:
            break;
        case SimpleGestureFilter.SWIPE_RIGHT:
            break;
		}
	}

	/**
	 * Double taps are ignored.
	 */
	@Override
	public void onDoubleTap() {
		
	}
	}
