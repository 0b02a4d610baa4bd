/*
 * Shows a grid of 31 suit thumbnails with a banner ad at the bottom. Tapping a suit stores its
 * position in the static selectedIndex and opens the system image picker with request code 1. When
 * the pick succeeds, the chosen image URI is passed as the "uri" extra to Crop_from_gallery. The
 * static activityInstance exposes this activity to other code.
 */
package ixlarel.men.photosuit.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.SuitAdListener;
import unnamed.SuitAdapter;

public class Select_Suit extends Activity {

    /**
     * Built from suitDrawables, so grid positions match indexes into that array.
     */
    public SuitAdapter suitAdapter;               // Adapter for the suit grid
    public GridView suitGrid;                     // GridView showing suit thumbnails
    /**
     * The banner ad view is created in code and added to this container.
     */
    public FrameLayout adContainer;               // Container for AdMob banner
    public AdView adView;                         // AdMob banner view
    /**
     * Static so later screens can read the choice without extras; it holds the last tapped
     * position and is 0 before any tap.
     */
    public static int selectedIndex;              // Index of the suit selected by user
    /**
     * Assigned in onCreate, so it refers to the most recently created instance.
     */
    public static Activity activityInstance;

    // Static drawable resources for suit thumbnails
    public int[] suitDrawables = {
            R.drawable.suit1,
            R.drawable.suit2,
            R.drawable.suit3,
            R.drawable.suit4,
            R.drawable.suit5,
            R.drawable.suit6,
            R.drawable.suit7,
            R.drawable.suit8,
            R.drawable.suit9,
            R.drawable.suit10,
            R.drawable.suit11,
            R.drawable.suit12,
            R.drawable.suit13,
            R.drawable.suit14,
            R.drawable.suit15,
            R.drawable.suit16,
            R.drawable.suit17,
            R.drawable.suit18,
            R.drawable.suit19,
            R.drawable.suit20,
            R.drawable.suit21,
            R.drawable.suit22,
            R.drawable.suit23,
            R.drawable.suit24,
            R.drawable.suit25,
            R.drawable.suit26,
            R.drawable.suit27,
            R.drawable.suit28,
            R.drawable.suit29,
            R.drawable.suit30,
            R.drawable.suit31
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.select_suit);
        activityInstance = Select_Suit.this;

        suitGrid   = (GridView) findViewById(R.id.grid_suit1);
        adContainer = (FrameLayout) findViewById(R.id.banner_all_suit);

        // Initialize and set the suit grid adapter
        suitAdapter = new SuitAdapter(Select_Suit.this, suitDrawables);
        suitGrid.setAdapter(suitAdapter);
        suitAdapter.notifyDataSetChanged();

        // --- Setup AdMob banner ---
        adView = new AdView(this);
        // The ad unit id comes from the application class.
        adView.setAdUnitId(YourApplication.bannerAdUnitId);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new SuitAdListener(this, null));
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER_HORIZONTAL);
        // The banner keeps its own size and is centered horizontally in the container.
        adContainer.addView(adView, layoutParams);

        // Build and load the ad request
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        System.out.println("admob called");

        // Handle suit selection click
        suitGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Stored before the picker launches, so the index is already set when the picked
                // image reaches the crop screen.
                selectedIndex = position;
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 1 is the only code onActivityResult acts on.
                startActivityForResult(photoPickerIntent, 1);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // A cancelled pick does nothing.
        if (resultCode == RESULT_OK) {

            // Other request codes fall through with no action.
            switch (requestCode) {
                case 1:
                    // The user has picked an image; pass it on to be cropped
                    Uri selectedImage = imageReturnedIntent.getData();
                    Intent i = new Intent(this, Crop_from_gallery.class);
                    // The URI is passed as a Parcelable extra under the key "uri".
                    i.putExtra("uri", selectedImage);
                    startActivity(i);


            }
        }
    }
}
