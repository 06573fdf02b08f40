/*
 * Shows a horizontally paged list of wallpapers received by intent, starting at the tapped one.
 * The user can download the current page or set it as the device wallpaper. Both buttons queue a
 * SaveWallpaperJob tagged with an action name and show a progress dialog the user cannot cancel.
 * The result arrives as a NamedFile on the default EventBus; wallpaperActionCompletion branches on
 * its name and then closes the dialog. The current page is read each time from the layout
 * manager's first visible position, and Back reopens the overview screen with the list and that
 * position.
 */
package com.milatra.superhdwallpapers.activities;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.Tracker;
import com.milatra.superhdwallpapers.Application.SuperHDWallPapers;
import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.adapter.WallpaperViewAdapter;
import com.milatra.superhdwallpapers.background.jobs.SaveWallpaperJob;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;
import com.milatra.superhdwallpapers.touch.NamedFile;
import com.milatra.superhdwallpapers.touch.WallpaperUtils;
import com.milatra.superhdwallpapers.view.PreCachingLayoutManager;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallpaperViewActivity extends AppCompatActivity {

    @BindView(R.id.wallpaper_view_recyclerview)
    RecyclerView mWallpaperViewRecyclerView;
    @BindView(R.id.wallpaper_view_download_wallpaper_button)
    Button downloadButton;
    @BindView(R.id.wallpaper_view_set_as_wallpaper_button)
    Button setAsWallpaperButton;
    WallpaperViewAdapter adapter;
    /**
     * Holds the list taken from the intent; the adapter is built from it, and the button handlers
     * index into it by the first visible position.
     */
    private List<WallpaperInfo> wallpaperModels;
    private int clickedPosition;
    PreCachingLayoutManager layoutManager;
    private AlertDialog progressDialog;
    /**
     * Used both as the debug log tag and as the analytics screen name.
     */
    private final String logTag = "WallpaperViewActivity";
    /**
     * A constant true, so every block guarded by it runs.
     */
    private final boolean enabled = true;

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_view);
        ButterKnife.bind(this);
        // Registered before any button can queue a job, so every completion event posted after
        // this point reaches wallpaperActionCompletion.
        EventBus.getDefault().register(this);

        Bundle extras = getIntent().getExtras();

        // Unchecked cast: the extra must be a List of WallpaperInfo under this key. getInt returns
        // 0 when "Clicked_Wallpaper_Position" is absent, which opens the first item.
        wallpaperModels = (List<WallpaperInfo>) extras.getSerializable("Wallpaper_Model_List");
        clickedPosition = extras.getInt("Clicked_Wallpaper_Position");

        adapter = new WallpaperViewAdapter(this, wallpaperModels);

        // Horizontal and not reversed, so position 0 is the leftmost page.
        layoutManager = new PreCachingLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setExtraLayoutSpace(adapter.getItemCount());
        mWallpaperViewRecyclerView.setLayoutManager(layoutManager);
        mWallpaperViewRecyclerView.setAdapter(adapter);
        // The snap helper settles each scroll on one item. That lets the first visible position
        // serve as the current page for the buttons and for Back.
        new PagerSnapHelper().attachToRecyclerView(mWallpaperViewRecyclerView);

        //Scroll to the clicked wallpaper's position
        mWallpaperViewRecyclerView.getLayoutManager().scrollToPosition(clickedPosition);

        if (enabled)
        {
            initAnalytics();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with register in onCreate, so a job that ends while this screen is paused still
        // closes its dialog.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hands the adapter's current list and the index from layoutManager.findFirstVisibleItemPosition() to the overview
     * screen, under the same extra keys this screen reads.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent wallpaperOverViewIntent = new Intent(this, WallPaperOverViewActivity.class);
        List<WallpaperInfo> infoList = ((WallpaperViewAdapter)mWallpaperViewRecyclerView.getAdapter()).getWallpapers();

        Bundle bundle = new Bundle();
        // The cast to Serializable throws ClassCastException if the adapter's list class does not
        // implement it.
        bundle.putSerializable("Wallpaper_Model_List", (Serializable) infoList);
        // Read at the moment Back is pressed. For example, if the screen opened at position 3 and
        // the user swiped forward twice, the overview receives 5.
        bundle.putInt("Clicked_Wallpaper_Position", layoutManager.findFirstVisibleItemPosition());
        wallpaperOverViewIntent.putExtras(bundle);
        startActivity(wallpaperOverViewIntent);
    }

    @OnClick
    public void onDownloadButtonClicked(){

        if (enabled)
        {
            logMessage("Download Button Clicked");
        }

        WallpaperUtils wallpaperUtils = new WallpaperUtils();
        // "Download_Only" is matched by name in wallpaperActionCompletion, so both strings must
        // stay identical. The item is chosen by indexing wallpaperModels with layoutManager.findFirstVisibleItemPosition().
        wallpaperUtils.getJobManager(this).addJobInBackground(new SaveWallpaperJob(wallpaperModels.get(layoutManager.findFirstVisibleItemPosition()).wallpaperUrl,"Download_Only", "WallpaperViewActivity"));

        // Shown after the job is queued. The only dismissal in this class is in
        // wallpaperActionCompletion, once the job's event arrives.
        showProgressDialog(this);
    }

    @OnClick
    public void onSetasWallpaperClicked(){

        if (enabled)
        {
            logMessage("Set as Wallpaper Button Clicked");
        }

        WallpaperUtils wallpaperUtils = new WallpaperUtils();
        // "Set_as_Wallpaper" must match the name compared in wallpaperActionCompletion; otherwise
        // the event falls through both branches and only the dialog is closed.
        wallpaperUtils.getJobManager(this).addJobInBackground(new SaveWallpaperJob(wallpaperModels.get(layoutManager.findFirstVisibleItemPosition()).wallpaperUrl,"Set_as_Wallpaper", "WallpaperViewActivity"));

        showProgressDialog(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the dialog and the messages
     * require even when the job posts from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wallpaperActionCompletion(NamedFile downloadFile){

        NamedFile namedFile = downloadFile;

            // A null file is taken as failure, whatever the name is.
            if (namedFile.file != null){

                if (namedFile.name.equals("Download_Only")){

                    // The message is the download text with the file's absolute path appended.
                    a.a.a.b_2.a(this, getString(R.string.wallpaper_download_toast_msg) + namedFile.file.getAbsoluteFile(), 0, true).show();

                } else if (namedFile.name.equals("Set_as_Wallpaper")){
                    // Passes the application context, so the static method holds no reference to
                    // this activity.
                    setAsWallpaper(getApplicationContext(), namedFile);
                }

            } else {
                a.a.a.b_2.a(this, getString(R.string.error_toast_msg), 0, true).show();
            }

        // Runs for every event, including one whose name matches neither branch.
        dismissProgressDialog();

    }


  /**
   * Decodes the saved file, scales it to twice the screen width while keeping the aspect ratio,
   * and installs it through WallpaperManager. The file must decode to a bitmap, because decodeFile
   * returns null otherwise. This runs on the calling thread, which is the main thread when called
   * from wallpaperActionCompletion.
   */
  public static void setAsWallpaper(Context context, NamedFile namedFile) {

      BitmapFactory.Options options = new BitmapFactory.Options();
      Bitmap srcBitmap = BitmapFactory.decodeFile(namedFile.file.getAbsolutePath(), options);

      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      int quality = (metrics.widthPixels * metrics.heightPixels / 1000);
      int width = metrics.widthPixels * 2;
      // Example: on a 1080x1920 screen, width is 2160; a 1600x1200 source gives 2160 / 1600 * 1200
      // = 1620, so the bitmap becomes 2160x1620.
      int height = (int) ((float) width / srcBitmap.getWidth() * srcBitmap.getHeight());
      Bitmap scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, width, height, true);

      WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
      // Offset steps of 1 in both directions tell the launcher to treat the wallpaper as a single
      // page with no in-between scroll positions.
      wallpaperManager.setWallpaperOffsetSteps(1, 1);
      // Suggests the scaled size, so the system can fit the bitmap to these dimensions.
      wallpaperManager.suggestDesiredDimensions(width, height);

      try

      {
          // On an exception the error toast is shown instead of the one below.
          wallpaperManager.setBitmap(scaledBitmap);
    }

      catch(Exception e)

      {
          e.printStackTrace();
          a.a.a.b_2.a(context, context.getString(R.string.error_toast_msg), 0, true).show();
          return;
    }

      // Reached only when setBitmap did not throw.
      a.a.a.b_2.a(context, context.getString(R.string.wallpaper_set_up_as_background), 0, true).show();

  }

    /**
     * Builds a new dialog on every call and replaces the stored reference, so
     * dismissProgressDialog closes only the most recent one.
     */
    public void showProgressDialog(Context context) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View dialogView = layoutInflater.inflate(R.layout.heart_animation_progress_bar, null);
        // Both the inflated view and the dialog window are made transparent, so only the animation
        // layout shows.
        dialogView.setBackgroundColor(Color.TRANSPARENT);
        alertDialog.setView(dialogView);
        // Not cancelable, so Back or an outside tap cannot close it; it closes only through
        // dismissProgressDialog.
        alertDialog.setCancelable(false);

        progressDialog = alertDialog.create();
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressDialog.show();
    }


    public void dismissProgressDialog() {

        // The null check covers an event arriving before any dialog was created; isShowing skips a
        // dialog that is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * The cast requires the application class to be SuperHDWallPapers; otherwise it throws
     * ClassCastException.
     */
    public void initAnalytics() {

        // Obtain the shared Tracker instance.
        SuperHDWallPapers application = (SuperHDWallPapers) getApplication();
        // The tracker is shared across the application, so setting the screen name here affects
        // hits sent afterwards by any screen that uses it.
        Tracker mTracker = application.getTracker();
        mTracker.setScreenName(logTag);
        mTracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Checks enabled a second time, so callers outside a guarded block still log only when it is
     * true.
     */
    private void logMessage(String logMessage) {
        if (enabled)
            Log.d(logTag, logMessage);
    }
}
