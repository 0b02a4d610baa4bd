/*
 * Shows the images in a folder named after the app on external storage as a grid, newest first,
 * and opens a full-screen preview dialog for a tapped image. onCreate resolves the folder,
 * loadFiles fills files and the parallel filePaths array, and the adapter and the preview's share
 * and delete listeners all work from grid positions into filePaths. decodeScaledBitmap reads the
 * image size first and then decodes a power-of-two downsampled copy for the preview. Leaving may
 * show an interstitial ad, depending on Start_Page's static pickMode and galleryMode flags.
 */
package ixlarel.men.photosuit.editor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import mehdi.sakout.fancybuttons.FancyButton;

import unnamed.FileAdapter;
import unnamed.InterstitialHelper;
import unnamed.BaseActivity;
import unnamed.AdCloseListener;
import unnamed.ShareListener;
import unnamed.DeleteListener;
import unnamed.HomeListener;

@SuppressLint("NewApi")
public class FolderActivity extends BaseActivity {

    public Dialog dialog;
    public GridView  gridView;
    public FileAdapter adapter;
    public Dialog zoomDialog;

    /**
     * Static and reassigned in each onCreate, so it refers to the view of the most recently
     * created instance.
     */
    public static LinearLayout emptyView;
    public String[] filePaths;
    /**
     * Starts as an empty array so the length checks in onBackPressed and loadFiles work before or
     * without a listing.
     */
    public File[] files = new File[0];

    public File folder;

    @Override
    public void onBackPressed() {
        if (files.length >= 1) {
            // An interstitial is tried only when both flags are 0 and an ad is loaded. When it is
            // shown, finish() is not called here. Otherwise pickMode is reset to 0.
            if (Start_Page.pickMode == 0 && Start_Page.galleryMode == 0) {
                if(InterstitialHelper.interstitialAd.isLoaded())
                {
                    InterstitialHelper.loadAd(this);
                    InterstitialHelper.interstitialAd.show(new AdCloseListener(this));
                    return;
                }
                finish();
                return;
            }
            else Start_Page.pickMode = 0;
        }
                // Reached when no files are listed or after pickMode is reset; galleryMode is left
                // as it was.
                finish();
            }

             public final void loadFiles() {
                // filePaths stays empty when there is no folder or it is not a directory.
                filePaths = new String[0];

                // When folder is null or not a directory, files keeps its earlier value, initially
                // the empty array, while filePaths is reset to empty.
                if (folder != null && folder.isDirectory()) {
                    files = folder.listFiles();
                    // A folder that can't be listed shows as empty.
                    if (files == null) files = new File[0];
                    // newest files first
                    Arrays.sort( files, new Comparator()
                    {
                        @Override
                        public int compare(Object o1, Object o2) {

                            // Comparing o2 to o1 reverses the order: for files modified at 100 and
                            // 200, compare(file100, file200) returns 1, so the file at 200 is
                            // placed first.
                            return Long.valueOf(((File) o2).lastModified()).compareTo(((File) o1).lastModified());
                        }
                    });
                    filePaths = new String[files.length];
                    for (int i = 0; i < files.length; i++) {
                        filePaths[i] = files[i].getAbsolutePath();
                    }
                }
                // loadFiles only shows the empty view; it does not hide it when files are found.
                if(files.length == 0){
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

    public FolderActivity() {
        new Handler();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is caught and discarded here, so the remaining setup steps
        // are skipped without a message.
        try{

            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.folder);
            // emptyView must be found before loadFiles runs, since loadFiles makes it visible when
            // the list is empty.
            emptyView = (LinearLayout) findViewById(R.id.ll_nofav);
            // Without mounted storage, folder stays null, loadFiles yields no files and the empty
            // view is shown.
            if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            }
            else
            {
                folder=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
                // The result of mkdirs is not checked; a folder that still doesn't exist is listed
                // as empty.
                folder.mkdirs();
            }
            loadFiles();
            dialog = new Dialog(this, R.style.TransparentBackground);
            dialog.setContentView(R.layout.dialog);
            gridView=(GridView) findViewById(R.id.gridviewimage);
            // The adapter gets the array loadFiles just built; grid positions index it, which is
            // why the click handler reads filePaths[position].
            adapter=new FileAdapter(this,filePaths);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position,
                                        long id) {

                    try{
                        zoomDialog = new Dialog(FolderActivity.this);
                        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        zoomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        zoomDialog.setContentView(R.layout.activity_dailog_zoom);
                        ImageView imageView = (ImageView) zoomDialog.findViewById(R.id.imageView1);

                        File file = new File(filePaths[position]);

                        Bitmap b=decodeScaledBitmap(file);
                        imageView.setImageBitmap(b);

                        FancyButton share=(FancyButton)zoomDialog.findViewById(R.id.share);
                        FancyButton delete=(FancyButton)zoomDialog.findViewById(R.id.delete);
                        FancyButton home=(FancyButton)zoomDialog.findViewById(R.id.home);

                        share.setOnClickListener(new ShareListener(FolderActivity.this, position));
                        delete.setOnClickListener(new DeleteListener(FolderActivity.this, position));
                        home.setOnClickListener(new HomeListener(FolderActivity.this));

                        zoomDialog.show();
                        zoomDialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
                    }catch (Exception e){
                        e.toString();
                    }
                }
            });
        }catch(Exception e){
            e.toString();
        }
    }




    public Bitmap decodeScaledBitmap(File imgPath) {
        Bitmap bitmap;
        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass decodes only the header, filling outWidth and outHeight without
            // allocating pixels; the stream is then closed and reopened because that pass consumed
            // it.
            o.inJustDecodeBounds = true;
            FileInputStream stream = new FileInputStream(imgPath);
            BitmapFactory.decodeStream(stream, null, o);
            stream.close();
            int scale = 1;
            // Scale doubles while both dimensions divided by twice the current scale stay at least
            // 390: a 2000x1500 image stops at scale 2 because 1500/2/2 is 375, giving about
            // 1000x750, and an 800x800 image also ends at scale 2, giving 400x400.
            while ((o.outWidth / scale / 2) >= 390 && (o.outHeight / scale / 2) >= 390) {
                scale *= 2;
            }
            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            stream = new FileInputStream(imgPath);
            bitmap = BitmapFactory.decodeStream(stream, null, o2);
            stream.close();
        } catch (IOException e) {
            e.toString();
            bitmap=null;
        }
        return bitmap;
    }
}
