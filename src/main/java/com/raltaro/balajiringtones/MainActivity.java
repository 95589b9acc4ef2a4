package com.raltaro.balajiringtones;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.raltaro.jazzyviewpager.JazzyViewPager;
import com.raltaro.jazzyviewpager.OutlineContainer;
import com.raltaro.jazzyviewpager.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MainActivity extends Activity {

    String BASE_PATH;

    JazzyViewPagerAdapter mAdapter;

    ImageButton imageButtonPrevious, imageButtonPlay, imageButtonNext, imageButtonSetAs, imageButtonList;
    /**
     * listAlbumPics, listOggRingtones and stringTitle are parallel. Index i of each belongs to the
     * same item, and all three hold 16 entries. Adding an item means adding to all three and
     * growing the 16-slot title array.
     */
    private ArrayList<Integer> listAlbumPics;
    private ArrayList<Integer> listOggRingtones;
    //image,title,ringtone lists
    private String[] stringTitle = new String[16];
    /**
     * This is the index into all three lists, 0 to 15. The buttons, the pager listener, the
     * completion listener and the dialogs all keep it in step with the page shown.
     */
    int mCurrentItemPosition;
    TextView titleText;
    private JazzyViewPager mJazzy;
    MediaPlayer mMediaPlayer;
    private InterstitialAd interstitial;
    boolean audioFocusGain = false, wasPlaying = false, isDuck = false;
    /**
     * This must match the case in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;//request code for permission

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        //get current item position from previous activity
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // getInt returns 0 when the "image" key is missing. Any value passed in must lie
            // within 0..15, or the first startPlayer call fails on the list lookup.
            mCurrentItemPosition = bundle.getInt("image");
        }

        //init ads
        MobileAds.initialize(this, getString(R.string.AppId));
        //init widgets
        initWidgets();
        bannerAds();

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.fsAdUnitId));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                initAds();
                // onAdClosed first queues the next interstitial, then performs the jump to the
                // index showAlert reset to 0.
                mJazzy.setCurrentItem(mCurrentItemPosition, true);
                setCurrentTitle(mCurrentItemPosition);
            }
        });
        bannerAds();
        initAds();

        /*
        on click of previous button show the previous image with effect
        */
        imageButtonPrevious.setOnClickListener(new View.OnClickListener() {
            // From index 0 this wraps to the last item, e.g. 0 becomes 15. The button is also
            // disabled at index 0 by initWidgets and startPlayer.
            public void onClick(View v) {

                //if current position of the image is zero and previous button is clicked,
                // set current item as last item.
                if (mCurrentItemPosition == 0)
                    mCurrentItemPosition = listAlbumPics.size() - 1;
                else // decrement the index
                    mCurrentItemPosition -= 1;

                // set current page index as the position of image with smooth scroll
                mJazzy.setCurrentItem(mCurrentItemPosition, true);
                setCurrentTitle(mCurrentItemPosition);

            }
        });

        imageButtonPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //if mediaplyer is not iniatilised , initialise mediaplayer
                if (mMediaPlayer == null) {
                    initMediaPlayer();
                }

                //if mediaplayer is playing ,pause it and if not ,satart the player
                if (mMediaPlayer.isPlaying()) {
                    imageButtonPlay.setImageResource(R.drawable.ic_play);
                    mMediaPlayer.pause();
                } else {
                    // startPlayer always releases the current player and builds a new one, so
                    // pressing play after a pause starts the track again from its beginning rather
                    // than resuming.
                    startPlayer();
                }
            }
        });

        imageButtonNext.setOnClickListener(new View.OnClickListener() {
            // On the last item there is no next page. The player is paused so it stays quiet
            // behind the restart dialog.
            public void onClick(View v) {
                //check the condition is upto last item
                if (mCurrentItemPosition == listAlbumPics.size() - 1) {
                    if (mMediaPlayer != null)
                        mMediaPlayer.pause();
                    //if it is last then show dialouge with alert option
                    showAlert();

                }
                else {
                    //increment the current item position
                    mCurrentItemPosition = mCurrentItemPosition + 1;
                    mJazzy.setCurrentItem(mCurrentItemPosition, true);
                    setCurrentTitle(mCurrentItemPosition);
                }
            }
        });

        /*
        on click of set as button show options to set ringtone, set wallpaper or rate the app
         */
        imageButtonSetAs.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                final CharSequence[] options = {"Set as a Ringtone", "Set as a Wallpaper", "Rate App"};
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Setting")
                        .setItems(options, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // From API 23 on, setting the ringtone needs the runtime
                                    // storage permission and also the separate write-settings
                                    // access checked by canWrite. Below 23 both are granted at
                                    // install.
                                    case 0:
                                        //check os greater than or equal 23 marshmellow
                                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            if (checkPermission()) {

                                                if (Settings.System.canWrite(MainActivity.this)) {
                                                    setAsRingtone();
                                                } else {
                                                    // This opens the system screen for write-settings
                                                    // access. No result comes back, so the user has to
                                                    // choose the option again after allowing it.
                                                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                                            .setData(Uri.parse("package:" + getPackageName()))
                                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);

                                                }
                                                Log.e("value", "Permission already Granted, Now you can save image.");
                                            } else {
                                                // If the user grants the permission,
                                                // onRequestPermissionsResult carries on with the
                                                // ringtone setting.
                                                requestPermission();// Code for permission
                                            }
                                        } else
                                        //called for low android versions
                                        {
                                            setAsRingtone();
                                            Log.e("value", "Not required for requesting runtime permission");
                                        }
                                        break;
                                    case 1:
                                        //method for set the current image as wallpaper
                                        setAsWallpaper();
                                        break;

                                    //open the app page in the store
                                    case 2:
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id=" + getString(R.string.app_package))));
                                        break;
                                }
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        /*
        on click of list button go back to the previous activity
         */
        imageButtonList.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //call for backpress()
                onBackPressed();
            }
        });
        //set the transition slide
        setupJazziness(JazzyViewPager.TransitionEffect.Standard);
    }

    /*
    init widgets and buttons for the app
     */
    private void initWidgets() {

        // The ringtone copy goes to <external storage>/<app_name>/ringtones. Both downloadRingtone
        // and setAsRingtone build their paths from this.
        BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + getString(R.string.app_name) + File.separator + "ringtones";
        //fill the pics array and ringtone array with their names
        loadRingtones();
        //initialise all the buttons
        imageButtonPrevious = findViewById(R.id.imageButtonPrevious);
        // The buttons, titleText and mJazzy are looked up before startPlayer at the end of this
        // method, because startPlayer and its completion listener use them. loadRingtones above
        // must also run first, since startPlayer indexes listOggRingtones.
        imageButtonPlay = findViewById(R.id.imageButtonPlay);
        imageButtonNext = findViewById(R.id.imageButtonNext);
        imageButtonSetAs = findViewById(R.id.imageButtonSetAs);
        imageButtonList = findViewById(R.id.imageButtonList);
        //check the current item position
        //if it is 0 then disable prv btn
        //else enable the button
        if (mCurrentItemPosition == 0) {
            imageButtonPrevious.setClickable(false);
            imageButtonPrevious.setEnabled(false);
        } else {
            imageButtonPrevious.setClickable(true);
            imageButtonPrevious.setEnabled(true);
        }


        //initialise the tittle text
        titleText = findViewById(R.id.textTitle);
        //initialise viewpager
        mJazzy = findViewById(R.id.jazzy_pager);
        //call for settittle with position value
        setCurrentTitle(mCurrentItemPosition);
        //call for startpalyer
        startPlayer();
    }

    /*
    initialise the media player with oggringtones arraylist
    with item at current item position
     */
    private void initMediaPlayer() {
        // This does not release an existing player. It is only called when mMediaPlayer is null.
        mMediaPlayer = MediaPlayer.create(MainActivity.this, listOggRingtones.get(mCurrentItemPosition));
    }

    /*
    build the JazzyViewPagerAdapter with the given effect
     */
    private void setupJazziness(JazzyViewPager.TransitionEffect effect) {
        // The adapter is set before setCurrentItem, so the requested position falls within its
        // count.
        mJazzy.setTransitionEffect(effect);
        mAdapter = new JazzyViewPagerAdapter();
        mJazzy.setAdapter(mAdapter);
        //apply spacing in pixel btw two ajacent pages
        mJazzy.setPageMargin(30);
        // The page-change listener is added only after this first jump. So the initial position
        // does not trigger onPageSelected, and the player started in initWidgets is not restarted.
        mJazzy.setCurrentItem(mCurrentItemPosition, true);

        //method to trigger when the current page is scrolled.
        mJazzy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Swipes and programmatic jumps both land here. The index is kept in sync so the
            // buttons and the title refer to the page shown.
            @Override
            public void onPageSelected(int position) {
                //in every page change set the text
                mCurrentItemPosition = position;
                // Every page change restarts playback with that page's track from its start.
                setCurrentTitle(mCurrentItemPosition);
                //call startPlayer() for playing the ringtone
                startPlayer();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /*
    load the image albumpics arraylist and ringtones as oggringtones array list
     */
    private void loadRingtones() {
        listAlbumPics = new ArrayList<>();
        listAlbumPics.add(R.drawable.one);
        listAlbumPics.add(R.drawable.two);
        listAlbumPics.add(R.drawable.three);
        listAlbumPics.add(R.drawable.four);
        listAlbumPics.add(R.drawable.five);
        listAlbumPics.add(R.drawable.six);
        listAlbumPics.add(R.drawable.seven);
        listAlbumPics.add(R.drawable.eight);
        listAlbumPics.add(R.drawable.nine);
        listAlbumPics.add(R.drawable.ten);
        listAlbumPics.add(R.drawable.eleven);
        listAlbumPics.add(R.drawable.twele);
        listAlbumPics.add(R.drawable.thirteen);
        listAlbumPics.add(R.drawable.fourteen);
        listAlbumPics.add(R.drawable.fifteen);
        listAlbumPics.add(R.drawable.sixteen);
        //ringtones
        listOggRingtones = new ArrayList<>();
        listOggRingtones.add(R.raw.one);
        listOggRingtones.add(R.raw.two);
        listOggRingtones.add(R.raw.three);
        listOggRingtones.add(R.raw.four);
        listOggRingtones.add(R.raw.five);
        listOggRingtones.add(R.raw.six);
        listOggRingtones.add(R.raw.seven);
        listOggRingtones.add(R.raw.eight);
        listOggRingtones.add(R.raw.nine);
        listOggRingtones.add(R.raw.ten);
        listOggRingtones.add(R.raw.eleven);
        listOggRingtones.add(R.raw.twele);
        listOggRingtones.add(R.raw.thirteen);
        listOggRingtones.add(R.raw.fourteen);
        listOggRingtones.add(R.raw.fifteen);
        listOggRingtones.add(R.raw.sixteen);

        /*
        string tittles array
         */
        stringTitle[0] = "Tirupati Girivasa ";
        stringTitle[1] = "Om Venkateswara Namo Namah";
        stringTitle[2] = "Balaji Darshan";
        stringTitle[3] = "Balaji Mantra";
        stringTitle[4] = "Suprabhatam";
        stringTitle[5] = "Tirumalavasa Sri Venkatesa";
        stringTitle[6] = "Sat Suro Se";
        stringTitle[7] = "Om Namo Venkatesaya";
        stringTitle[8] = "Balaji Aarti";
        stringTitle[9] = "Govinda Govinda O Srinivasa";
        stringTitle[10] = "Govinda Namalu";
        stringTitle[11] = "Om Namo Mantra";
        stringTitle[12] = "Narayana Narayana";
        stringTitle[13] = "Govinda";
        stringTitle[14] = "Namo Namo Venkatesa";
        stringTitle[15] = "instrumental";
    }

    /*
     to statrt the mediaplayer and pause the other app navigation sounds  if it is palyed now.
      */
    private void startPlayer() {
        // Focus is requested only when audioFocusGain is false. The flag is set at the end of a
        // successful start and cleared by every focus-loss case, so a new request happens after a
        // loss or on first use. If focus is refused, nothing is played and the old player is left
        // as it was.
        boolean focusRequestGranted = audioFocusGain || requestAudioFocusForMyApp(MainActivity.this);
        if (focusRequestGranted) {

            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying())
                    mMediaPlayer.pause();
                // Each page change gets a fresh player, so the previous one is paused and released
                // first; otherwise its native resources and audio would stay alive.
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            //on swapping initilise the mediaplayer with current items
            mMediaPlayer = MediaPlayer.create(MainActivity.this, listOggRingtones.get(mCurrentItemPosition));
            //check the current item position
            //if it is 0 then previous btn is disabled
            //else enable prvbutton
            if (mCurrentItemPosition == 0) {
                imageButtonPrevious.setClickable(false);
                imageButtonPrevious.setEnabled(false);
            } else {
                imageButtonPrevious.setClickable(true);
                imageButtonPrevious.setEnabled(true);
            }

            //on completion move to the next item or ask to start again after the last one
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                    // After the last track (index 15), the user is asked whether to start over.
                    // Otherwise the pager advances one page, e.g. from 3 to 4.
                    if (mCurrentItemPosition == listAlbumPics.size() - 1) {
                        showAlert();

                    } else {
                        mCurrentItemPosition = mCurrentItemPosition + 1;
                        mJazzy.setCurrentItem(mCurrentItemPosition, true);
                        setCurrentTitle(mCurrentItemPosition);
                    }
                }
            });

            //meadiaplayer start and set the imagebtn as pause
            mMediaPlayer.start();
            imageButtonPlay.setImageResource(R.drawable.ic_pause);

            // This marks focus as held so later page changes skip the request until the listener
            // reports a loss.
            audioFocusGain = true;
        }
    }

    /*
     * Method for setting ringtone
     * */

    private void setAsRingtone() {
        try {

            // Save ringtones to mobile ringtone folder of the app
            downloadRingtone(mCurrentItemPosition);

            //call the setActualDefaultRingtoneUri() for setting the ringtones
            File ringtoneFile = new File(BASE_PATH + File.separator + "BalajiRingtones_set");
            // The ringtone always uses the same file name, so each set overwrites the previous
            // copy.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, "BalajiRingtones_set");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
            // The length is read after downloadRingtone has written the file. downloadRingtone
            // catches its own errors, so a failed copy still reaches this point.
            values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
            values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

            //initialise uri and remove the existing entry for the file
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
            // Any earlier MediaStore row for this path is removed first, so the insert below does
            // not add a second entry for the same file.
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?",
                    new String[]{ringtoneFile.getAbsolutePath()});

            Uri newUri = this.getContentResolver().insert(uri, values);
            // This writes system settings, which on API 23 and up needs the write-settings access
            // checked before this method is called.
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
            Util.makeToast(this,
                    "Set Successfully...!!!");
        } catch (Exception e) {
            e.printStackTrace();
            Util.makeToast(this,
                    "Error in setting ...!!!");
        }
    }

    /*
     * Method for setting wallpaper of particular image
     * decode the image from res, scale it to the screen size
     * and set it with the wallpaper manager
     * */
    private void setAsWallpaper() {

        //get the screen size
        DisplayMetrics display = new DisplayMetrics();
        // The wallpaper is sized to the screen in pixels, e.g. 1080x1920. The image is stretched
        // to exactly that size, so its aspect ratio is not kept.
        getWindowManager().getDefaultDisplay().getMetrics(display);
        int height = display.heightPixels;
        int width = display.widthPixels;

        // creates a scaled Bitmap from height and width
        Bitmap bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), listAlbumPics.get(mCurrentItemPosition)),
                width, height, true);//bitmp source,width,height,filter:

        //initialise wallpaper manager object
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(MainActivity.this);

        myWallpaperManager.setWallpaperOffsetSteps(1f, 1f);

        // The launcher is asked for a screen-sized wallpaper to match the bitmap scaled above.
        myWallpaperManager.suggestDesiredDimensions(width, height);

        try {

            //call for paper manager setBitmap()
            myWallpaperManager.setBitmap(bmp);
            Toast.makeText(this,
                    "Wallpaper set Successfully...!!!",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Util.makeToast(this,
                    "Error setting wallpaper...!!!");
        }

    }

    /*set the current tittle
    from the string tittle array
     */
    private void setCurrentTitle(int pos) {
        // pos must be 0..15, the size of stringTitle.
        titleText.setText(stringTitle[pos]);
    }

     /*
    checkPermission method required for checking permission granted by user or not.
    * */

    private boolean checkPermission() {
        //check the result whether write external storage permission is granted or not
        int result = ContextCompat.checkSelfPermission(MainActivity.this, WRITE_EXTERNAL_STORAGE);
        //return true or false
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /*
    show a hint if the permission was denied before, otherwise ask for the permission
     * */

    private void requestPermission() {
        // This is true after an earlier denial. In that case only a hint is shown and no dialog is
        // requested, so the user must grant the permission in the app settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(MainActivity.this,
                    "Write External Storage permission allows us to do store images. " +
                            "Please allow this permission in App Settings.",
                    Toast.LENGTH_LONG).show();
        }
        //system opens permission dialouge box
        else {
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }
    /*
    result of the permission request from the os
    * */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // grantResults is empty when the request is interrupted, so the length is checked
                // before reading index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can save image .");

                    // Save ringtones to mobile phone ringtone folder

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // This is only reached through requestPermission, which is called only on
                        // API 23 and up. The same two-step check is repeated here as in the menu.
                        if (Settings.System.canWrite(MainActivity.this)) {
                            setAsRingtone();
                        } else {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                    .setData(Uri.parse("package:" + getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        }
                    }
                } else {
                    Log.e("value", "Permission Denied, You cannot save image.");
                }
                break;
        }
    }

    /*
    copy the raw ringtone resource of the given item
    to the ringtones folder of the app on the storage card
     */
    private void downloadRingtone(int item) {
        try {
            File file = new File(BASE_PATH);
            // The folder is created when missing. If mkdirs fails, nothing is copied and no error
            // is raised.
            boolean success = file.exists();
            if (!success)
                success = file.mkdirs();
            if (success) {
                InputStream in = getResources().openRawResource(listOggRingtones.get(item));
                String path = BASE_PATH + File.separator + "BalajiRingtones_set";
                File outFile = new File(path);
                OutputStream out = new FileOutputStream(outFile);
                // The copy uses a 1 KiB buffer. read returns -1 at the end of the stream, which
                // ends the loop.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    on back presed finish current activity
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /*
    release the media player
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The player is stopped and released when the activity ends, so audio does not outlive it.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /*
    ask whether to start again from the first item
    */
    public void showAlert() {
        AlertDialog.Builder alertbuilder = new AlertDialog.Builder(MainActivity.this)
                .setTitle("Listen again?")
                .setMessage("Do you want to start from beginning?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onClick(DialogInterface dialog, int which) {
                        // The index is reset before the ad. The ad's onAdClosed or the else branch
                        // in showAdWhileComplete then moves the pager to page 0.
                        mCurrentItemPosition = 0;
                        showAdWhileComplete();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The player was paused or finished before this dialog, so the icon goes
                        // back to play.
                        imageButtonPlay.setImageResource(R.drawable.ic_play);
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertbuilder.create();
        alertDialog.show();
    }

    public void showAdWhileComplete() {
        // When an ad is loaded, moving to the first page is left to onAdClosed. Otherwise it
        // happens here at once.
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            mJazzy.setCurrentItem(mCurrentItemPosition, true);
            setCurrentTitle(mCurrentItemPosition);
        }
    }

    public void bannerAds() {
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    public void initAds() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);
    }

    /**
     * This adapter makes one ImageView per picture in listAlbumPics.
     */
    private class JazzyViewPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(MainActivity.this);
            // FIT_XY stretches the picture to fill the page without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setImageResource(listAlbumPics.get(position));
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The view is registered with the pager under its position, and destroyItem looks it
            // up by the same position.
            mJazzy.setObjectForPosition(imageView, position);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            container.removeView(mJazzy.findViewFromObject(position));
        }

        @Override
        public int getCount() {
            return listAlbumPics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // When a page is wrapped in an OutlineContainer, the ImageView is its first child, so
            // that child is compared instead.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == obj;
            } else {
                return view == obj;
            }
        }
    }

    private boolean requestAudioFocusForMyApp(Context context) {

        // Request audio focus for playback
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        assert am != null;
        // This returns true only when focus is granted at once. A delayed or failed grant counts
        // as refused.
        int result = am.requestAudioFocus(mOnAudioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus (To stop any navigation while playing)
                AudioManager.AUDIOFOCUS_GAIN);

        // successfully granted input focus
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * wasPlaying and isDuck record why playback stopped. On regaining focus, only the matching
     * state is restored: volume after ducking, playback after a transient pause.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // If no player exists on regain, one is created but not started.
                case AudioManager.AUDIOFOCUS_GAIN:
                    // The AUDIOFOCUS_GAIN case means we have regained focus and can resume our playback
                    if (mMediaPlayer == null)
                        initMediaPlayer();
                    else if (isDuck) {
                        // Return the ducked MediaPlayer back to original volume
                        mMediaPlayer.setVolume(1.0f, 1.0f);
                        isDuck = false;
                    } else if (wasPlaying) {
                        mMediaPlayer.start();
                        imageButtonPlay.setImageResource(R.drawable.ic_pause);
                        wasPlaying = false;
                    }
                    audioFocusGain = true;
                    break;

                // On a permanent loss, playback is stopped rather than paused, and focus is given
                // up. The next play goes through startPlayer, which builds a new player and
                // requests focus again.
                case AudioManager.AUDIOFOCUS_LOSS:
                    // The AUDIOFOCUS_LOSS case means we have lost audio focus for indefinite period of time
                    // In this case, we stop the playback and abandon the audio focus
                    try {
                        if (mMediaPlayer != null) {
                            if (mMediaPlayer.isPlaying()) {
                                mMediaPlayer.stop();
                                imageButtonPlay.setImageResource(R.drawable.ic_play);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    releaseAudioFocusForMyApp(MainActivity.this);
                    audioFocusGain = false;
                    break;

                // For a ducking loss, the track keeps playing at one tenth volume until focus
                // returns.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // The AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK case means we have lost audio focus for a short time and we can reduce/duck the volume of MediaPlayer
                    try {
                        if (mMediaPlayer != null) {
                            if (mMediaPlayer.isPlaying()) {
                                // Ducking the MediaPlayer by setting its volume to 0.1f
                                mMediaPlayer.setVolume(0.1f, 0.1f);
                                imageButtonPlay.setImageResource(R.drawable.ic_play);
                                isDuck = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    audioFocusGain = false;
                    break;

                // On a short loss, playback is paused and wasPlaying is set so the gain case can
                // resume it.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // The AUDIOFOCUS_LOSS_TRANSIENT case means we have lost audio focus for a short time. In this case we pause our playback, so it can be resumed when we gain audio focus again.
                    try {
                        if (mMediaPlayer != null) {
                            if (mMediaPlayer.isPlaying()) {
                                mMediaPlayer.pause();
                                imageButtonPlay.setImageResource(R.drawable.ic_play);
                                wasPlaying = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    audioFocusGain = false;
                    break;
            }
        }
    };

    void releaseAudioFocusForMyApp(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        assert am != null;
        am.abandonAudioFocus(mOnAudioFocusChangeListener);
    }
}
