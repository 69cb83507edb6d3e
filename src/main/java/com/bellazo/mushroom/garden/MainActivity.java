/*
 * Builds the launch screen in code. onCreate fills a vertical LinearLayout with an AdMob banner, a
 * title row, an invisible spacer and buttons for more games, live wallpaper, sharing and an extra
 * ad, then sets it as content and starts Airpush through Public. The back key opens a dialog that
 * either opens the store page for rating or shows an AppBrain interstitial and closes the
 * activity. The banner is kept in a field so onDestroy can release it.
 */
package com.bellazo.mushroom.garden;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.jBAtqAgKg.LzYDZrZCj145116.Airpush;

public class MainActivity extends Activity 
{
	private LinearLayout Mainlayout;
	private AdView adViewForMain;
	private Context context;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Application context, not the activity. It is used for resources, assets, sharing and
        // Airpush, while views and dialogs are built with this.
        context=this.getApplicationContext();
        
        Mainlayout=new LinearLayout(this);
        Mainlayout.setOrientation(LinearLayout.VERTICAL);
    	Mainlayout.setMinimumWidth(400);
    	// Each helper appends to Mainlayout, so the order of these calls is the top-to-bottom
    	// order on screen.
    	initad(Mainlayout);
    	addTitle(Mainlayout);
    	addSpaceHalfLineButton(Mainlayout);
    	addViewMoreGameButton(Mainlayout);
    	addSetWallpaperButton(Mainlayout);
    	addShareButton(Mainlayout);
    	addAdButton(Mainlayout);
    	setContentView(Mainlayout);
    	
    	Public.startAirPush(context);
    }
    
    /**
     * The positive button sets up AppBrain and shows its interstitial over this activity. The
     * negative button only closes the dialog.
     */
    protected void loadTips(LinearLayout Mainlayout)
    {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);		
		builder.setMessage(R.string.tips_download_free_game);		
		builder.setTitle(R.string.app_name);
		builder.setPositiveButton(R.string.exit_app_confirm, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AppBrain.initApp(MainActivity.this);
				AppBrain.getAds().showInterstitial(MainActivity.this);
			}
		});
		builder.setNegativeButton(R.string.exit_app_cancel,	new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				}
		});
		builder.create().show();
	}
	
	
    private void addSpaceHalfLineButton(LinearLayout Mainlayout)
    {
    	TextView firstone= new TextView(this);
		firstone.setHeight(30);
		// INVISIBLE rather than GONE, so the 30-pixel height still takes space and acts as a gap
		// between the title and the buttons.
		firstone.setVisibility(View.INVISIBLE);
		Mainlayout.addView(firstone);
    }
    
    private void addAirPushButton(LinearLayout Mainlayout)
    {
    	Button AirPush= new Button(this);
    	AirPush.setText(getResources().getText(R.string.app_wall_title));
    	AirPush.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 呼叫广告
				try{
					// Built from the application context on each click. Any exception from the SDK
					// is caught and only logged, so the button does nothing visible.
					Airpush andpush = new Airpush(context);
		    		andpush.startSmartWallAd();
				} catch (Exception e) {
		            e.printStackTrace();
		        } 
			}
		});
		Mainlayout.addView(AirPush);
    }
    
    public void initad(LinearLayout Mainlayout){
    	adViewForMain= new AdView(this, AdSize.BANNER, Public.ADMOB_ID);
        LinearLayout adlayout=new LinearLayout(this);
       	// The banner sits in its own inner LinearLayout. The AdView is kept in adViewForMain so
       	// onDestroy can destroy it.
       	adlayout.addView(adViewForMain);
    	Mainlayout.addView(adlayout);
    	adViewForMain.loadAd(new AdRequest());
    }
    private void addTitle(LinearLayout Mainlayout)
    {
    	TextView tvTitle = new TextView(this);
		tvTitle.setTextAppearance(context, android.R.style.TextAppearance_Large);
		tvTitle.setGravity(Gravity.CENTER_VERTICAL);
		// ARGB colour: alpha 0x44 (about 27% opaque) over white, which gives a faint light band
		// behind the title.
		tvTitle.setBackgroundColor(Color.parseColor("#44ffffff"));
		tvTitle.setPadding(10, 10, 10, 10);
		tvTitle.setText(R.string.app_name);
		Drawable dw=getResources().getDrawable(R.drawable.icon);
		// setCompoundDrawables draws nothing without bounds; 0,0,64,64 draws the icon at 64 by 64
		// pixels whatever its own size.
		dw.setBounds(0, 0, 64, 64);
		tvTitle.setCompoundDrawables(dw,null,null,null);
		tvTitle.setCompoundDrawablePadding(10);//设置图片和text之间的间隔
		Mainlayout.addView(tvTitle);
    }
    
    private void addAdButton(LinearLayout Mainlayout)
    {
    	Button adButton= new Button(this);
		Drawable dw=Public.getDrawableFromAssetFile(context,Public.ICON_AD);
		// Same bounds rule as the title icon, at 48 by 48 pixels.
		dw.setBounds(0, 0, 48, 48);
		adButton.setCompoundDrawables(dw,null, null, null);
		adButton.setCompoundDrawablePadding(10);//设置图片和text之间的间隔
		adButton.setText(Public.APP_NAME_AD);
		adButton.setPadding(20, 0, 100, 5);
		adButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				Public.OpenAd(v.getContext());
			}
		});
		Mainlayout.addView(adButton);
    }
    
    private void addSetWallpaperButton(LinearLayout phoneLayout)
    {
    	Button setWallpaper= new Button(this);
		setWallpaper.setText(getResources().getText(R.string.set_wallpaper_title));
		setWallpaper.setPadding(20, 10, 20, 20);
		setWallpaper.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				try{
					Intent intent = new Intent();
					intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					// Opens the system live-wallpaper chooser. If no activity handles that action,
					// the exception is caught and logged, and the toast and finish are skipped.
					startActivityForResult(intent, 0);
					Toast.makeText(MainActivity.this, getResources()
							.getText(R.string.choose_app), Toast.LENGTH_LONG)
							.show();
					// Closes this screen right after the chooser starts. This class has no
					// onActivityResult, so the result for request code 0 is never read.
					finish();
				} catch (Exception e) {
		            e.printStackTrace();
		        }
			}
		});
		
		phoneLayout.addView(setWallpaper);
    }
    
    private void addShareButton(LinearLayout phoneLayout)
    {
    	Button shareButton= new Button(this);
		shareButton.setText(getResources().getText(R.string.share_app_title));
		shareButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) {
				try {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT, context
							.getResources().getText(R.string.share_app_title));
					intent.putExtra(Intent.EXTRA_TEXT,
							"https://play.google.com/store/apps/details?id="
									+ context.getPackageName());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The chooser's title is this activity's title.
					startActivity(Intent.createChooser(intent, getTitle()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		phoneLayout.addView(shareButton);
    }
    
    private void addViewMoreGameButton(LinearLayout phoneLayout)
    {
    	Button viewMoreGame= new Button(this);
		viewMoreGame.setText(getResources().getText(R.string.game_wall_title));
		viewMoreGame.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 呼叫广告
		    	try {
		    		// AppBrain is set up on every click before its interstitial is requested.
		    		AppBrain.initApp(MainActivity.this);
					AppBrain.getAds().showInterstitial(MainActivity.this);
		    	} catch (Exception e) {
	                e.printStackTrace();
	            } 
			}
		});
		
		phoneLayout.addView(viewMoreGame);
    }
    
   // 重写系统方法监听用户action
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) 
   {
		// Every back press opens the exit dialog. All keys, back included, return false from this
		// method.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			showDialog(this);
		}
		return false;
    }
   
	// 显示Dialog的method
    public static void showDialog(final Context context) 
	{
		DialogInterface.OnClickListener onselect = new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				// which is the index into choices: 0 is the rating entry and 1 is the exit entry.
				switch (which) {
				case 0://呼叫给评价
						// If no app handles the market: scheme, startActivity throws
						// ActivityNotFoundException, and the dialog just closes.
						Uri uri = Uri.parse("market://details?id="+ context.getPackageName());
						Intent intent = new Intent(Intent.ACTION_VIEW,uri);
						try {
							context.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
						break;
				case 1:
						// 呼叫广告
						dialog.dismiss();
						AppBrain.initApp(context);
						// The cast fails for a non-Activity context. finish runs as soon as
						// showInterstitial returns.
						AppBrain.getAds().showInterstitial((Activity) context);
						((Activity)context).finish();
						break;
				default:
						break;
				}
			}
		};
		
		String[] choices = { context.getResources().getString(R.string.exit_app_rating), 
				             context.getResources().getString(R.string.exit_app_confirm)};
		
		AlertDialog alert = new AlertDialog.Builder(context)
				.setTitle(context.getResources().getText(R.string.app_name))
				.setItems(choices, onselect).create();
		alert.show();
	}
   
	@Override
    protected void onResume() {
        super.onResume();
    }
    
	@Override
	public void onDestroy()
	  {
		// onCreate always assigns adViewForMain before this runs. The banner is destroyed before
		// the superclass tears the activity down.
		adViewForMain.destroy();//销毁
				super.onDestroy();
			}
  
}
