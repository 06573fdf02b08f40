/*
 * Shows one wallpaper chosen from a list passed in the launching Intent, with chips for its
 * creator, source and tags. From this screen the user can download it, set it as the system
 * wallpaper, share it, or add it to or remove it from favorites. Every action except removing a
 * favorite queues a SaveWallpaperJob tagged with an action string and shows a non-cancelable
 * progress dialog. The job's NamedFile result comes back over EventBus to
 * wallpaperActionCompletion, which matches the same string to finish the action and then closes
 * the dialog. The activity is subscribed only between onResume and onPause. A stored purchase flag
 * decides whether ads load or the native ad is hidden, and analytics hits go through the
 * application's tracker.
 */
package com.milatra.superhdwallpapers.activities;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.milatra.superhdwallpapers.Application.SuperHDWallPapers;
import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.background.jobs.SaveWallpaperJob;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;
import com.milatra.superhdwallpapers.touch.NamedFile;
import com.milatra.superhdwallpapers.touch.WallpaperUtils;
import com.milatra.superhdwallpapers.view.AppBarStateListener;
import com.robertlevonyan.views.chip.Chip;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallPaperOverViewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Fields annotated with BindView, BindString and BindColor are filled by ButterKnife.bind in
     * onCreate, so none of them may be read before that call.
     */
    @BindView(R.id.wallpaper_overview_coordinatorlayout)
    CoordinatorLayout mainLayout;

    @BindView(R.id.wallpaper_preview_toolbar)
    Toolbar mWallpaperPreviewToolbar;

    @BindView(R.id.wall_paper_preview_image_view)
    ImageView mWallpaperPreview;

    @BindView(R.id.wallpaper_overview_favorite_fab)
    FloatingActionButton mWallPaperFavoriteFAB;

    @BindView(R.id.wallpaper_overview_share_fab)
    FloatingActionButton mWallPaperShareFAB;

    @BindView(R.id.wallpaper_overview_details_layout)
    LinearLayout mWallpaperOverviewDetailsLayout;

    @BindView(R.id.set_as_wallpaper_button)
    Button mSetAsWallpaper;

    @BindView(R.id.download_wallpaper_button)
    Button mDownloadButton;

    @BindView(R.id.creator_tag)
    Chip creatorTag;

    @BindView(R.id.source_tag)
    Chip sourceTag;

    @BindString(R.string.wallpaper_overview_creator_name_string)
    String mWallpaperCreatorString;

    @BindString(R.string.wallpaper_download_toast_msg)
    String wallpaperDownloadToastString;

    @BindString(R.string.wallpaper_overview_source_name_string)
    String mWallpaperSourceString;

    @BindString(R.string.wallpaper_added_to_favorite_list)
    String wallpaperFavoriteString;

    @BindString(R.string.wallpaper_removed_from_my_collection_string)
    String wallpaperRemovedFromFavoriteString;

    @BindView(R.id.wallpaper_tag1)
    Chip wallpaperTag_one;

    @BindView(R.id.wallpaper_tag2)
    Chip wallpaperTag_two;

    @BindView(R.id.wallpaper_tag3)
    Chip wallpaperTag_three;

    @BindView(R.id.wallpaper_tag4)
    Chip wallpaperTag_four;

    @BindView(R.id.wallpaper_tag5)
    Chip wallpaperTag_five;

    @BindView(R.id.wallpaper_tag6)
    Chip wallpaperTag_six;

    @BindView(R.id.wallpaper_tag7)
    Chip wallpaperTag_seven;

    @BindView(R.id.wallpaper_tag8)
    Chip wallpaperTag_eight;

    @BindView(R.id.wallpaper_tag9)
    Chip wallpaperTag_nine;

    @BindView(R.id.wallpaper_overview_tag_textview)
    TextView mTagTextTextView;

    @BindString(R.string.wallpaper_report_toast_msg)
    String wallpaperReportToastMsg;

    @BindString(R.string.wallpaper_preview_add_to_favorite)
    String addToFavoriteString;

    @BindString(R.string.wallpaper_preview_remove_from_favorite)
    String removeFromFavoriteString;

    @BindString(R.string.wallpaper_promotion_on_share_wallpaper)
    String promotionMsgOnShareWallpaperString;

    @BindString(R.string.super_hd_interstitial_ad_unit_id)
    String interstitialAdUnitId;

    @BindView(R.id.native_adView)
    NativeExpressAdView mNativeAdView;

    @BindView(R.id.native_ad_separator_line)
    View nativeAdSepartorLine;

    @BindView(R.id.wallpaper_preview_app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.wallpaper_preview_collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindColor(R.color.colorPrimary)
    int primaryColor;

    @BindString(R.string.is_purchase_done)
    String isPurchaseDone;

    /**
     * Holds only the most recently created dialog, because showProgressDialog replaces it on each
     * call; dismissProgressDialog acts on this reference alone.
     */
    private AlertDialog progressDialog;
    /**
     * Starts from the saved collection in onCreate. It becomes true only when a favorite job
     * returns a file, and false when the favorite is removed.
     */
    private boolean isFavorite;
    /**
     * Kept from onCreateOptionsMenu so that favorite handling can retitle the favorite menu item.
     */
    private Menu optionsMenu;
    private WallpaperUtils wallpaperHelper;

    private WallpaperInfo currentWallpaper;

    /**
     * The list and index from the Intent are both kept so that onClick can hand the same pair on
     * to the full-screen viewer.
     */
    private List<WallpaperInfo> wallpaperModels;
    private int clickedPosition;

    private SharedPreferences preferences;
    private boolean isPurchased;

    private InterstitialAd interstitialAd;

    private final String logTag = "WallpaperActivity";
    /**
     * A constant that gates both analytics events and debug logging; while it is true, both always
     * run.
     */
    private final boolean trackingEnabled = true;

    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_overview);
        // Must come before any use of the bound fields below.
        ButterKnife.bind(this);

        com.c.a.a_2 helper =
                com.c.a.a_2.a(getIntent());
        helper.a(mWallpaperPreview).a(500).a(savedInstanceState);

        // Both floating buttons and the details panel fade in together, each over 500 ms.
        YoYo.with(Techniques.FadeIn)
                .duration(500)
                .playOn(mWallPaperFavoriteFAB);


        YoYo.with(Techniques.FadeIn)
                .duration(500)
                .playOn(mWallPaperShareFAB);

        YoYo.with(Techniques.FadeIn)
                .duration(500)
                .playOn(mWallpaperOverviewDetailsLayout);

        // The toolbar becomes the action bar with an up arrow and no title of its own; titles are
        // set through the collapsing toolbar listener instead.
        setSupportActionBar(mWallpaperPreviewToolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Must run before the Glide request and the favorite lookup, because it is what sets
        // currentWallpaper.
        loadWallpaperDetails();
        setupAppBarListener();
        // A wallpaper with a local file path loads from that path, otherwise from its remote URL.
        // Both requests show a half-size thumbnail first, cross-fade, center-crop and cache on
        // disk with DiskCacheStrategy.ALL.
        if (currentWallpaper.localFileUrl == null) {
            Glide.with(this)
                    .load(currentWallpaper.wallpaperUrl)
                    .thumbnail(0.5f)
                    .crossFade()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mWallpaperPreview);
        } else {
            Glide.with(this)
                    .load(currentWallpaper.localFileUrl)
                    .thumbnail(0.5f)
                    .crossFade()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mWallpaperPreview);
        }

        // Tapping the preview calls onClick, which opens the full-screen viewer.
        mWallpaperPreview.setOnClickListener(this);

        wallpaperHelper = new WallpaperUtils();
        // Favorite membership is looked up by the remote wallpaperUrl, the same key used later to
        // remove it.
        isFavorite = wallpaperHelper.isInMyCollection(this, currentWallpaper.wallpaperUrl);

        if (isFavorite) {
            mWallPaperFavoriteFAB.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        }

        initAnalytics();

        // The purchase flag lives in the default shared preferences under the key held in
        // isPurchaseDone; a missing key counts as not purchased.
        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        isPurchased = preferences.getBoolean(isPurchaseDone, false);

        // Ads load only for users with no recorded purchase; otherwise the native ad area is
        // hidden and interstitialAd stays null.
        if (!isPurchased) {
            loadInterstitialAd();
            loadNativeAd();
        } else {
            hideNativeAd();
        }
        WallpaperUtils utils = new WallpaperUtils();
        utils.requestStoragePermission(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the dialog here keeps it from outliving the visible screen. After the
        // unregister, job results stop reaching wallpaperActionCompletion until onResume registers
        // again.
        dismissProgressDialog();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Both extras must be present and the position must lie within the list, since the list is
     * indexed directly.
     */
    private void loadWallpaperDetails() {

        Bundle extras = getIntent().getExtras();
        wallpaperModels = (List<WallpaperInfo>) extras.getSerializable("Wallpaper_Model_List");
        clickedPosition = extras.getInt("Clicked_Wallpaper_Position");
        currentWallpaper = wallpaperModels.get(clickedPosition);
        logDebug("Creator Name : " + currentWallpaper.getCreatorName());
        logDebug("Wallpaper Url : " + currentWallpaper.getWallpaperUrl());
        logDebug("Wallpaper Tags : " + currentWallpaper.getWallpaperTags());
        logDebug("Wallpaper fav count : " + currentWallpaper.getDownloadCountText());

        // The creator chip reads as the resource prefix, a space, then the creator name.
        String creatorChipString = mWallpaperCreatorString + " " + currentWallpaper.getCreatorName();
        creatorTag.setChipText(creatorChipString);

        // "pixabay" is checked first, so a URL containing both names shows Pixabay; a URL
        // containing neither leaves the source chip with an empty string.
        String sourceString = "";
        if (currentWallpaper.getWallpaperUrl().contains("pixabay")) {
            sourceString = mWallpaperSourceString + " Pixabay";
        } else if (currentWallpaper.getWallpaperUrl().contains("pexels")) {
            sourceString = mWallpaperSourceString + " Pexels";
        }

        sourceTag.setChipText(sourceString);

        // Tags form one comma-separated string; "sky,sunset,beach" gives three entries, and an
        // entry keeps any spaces around its comma.
        String tags = currentWallpaper.getWallpaperTags();
        List<String> tagList;
        tagList = Arrays.asList(tags.split(","));

        // An empty tag string still splits into one empty entry. Only the tag heading is hidden
        // here; the loop then fills no chip.
        if (tags.equals("")) {
            mTagTextTextView.setVisibility(View.GONE);
        }

        // Entry 0 fills no chip, entries 1 to 7 fill chips one to seven in order, and later
        // entries are ignored. For "sky,sunset,beach", chip one shows sunset and chip two shows
        // beach. Chips eight and nine are never filled here.
        for (int i = 0; i < tagList.size(); i++) {
            switch (i) {
                case 0:
                    break;

                case 1:
                    wallpaperTag_one.setVisibility(View.VISIBLE);
                    wallpaperTag_one.setChipText(tagList.get(i));
                    break;

                case 2:
                    wallpaperTag_two.setVisibility(View.VISIBLE);
                    wallpaperTag_two.setChipText(tagList.get(i));
                    break;

                case 3:
                    wallpaperTag_three.setVisibility(View.VISIBLE);
                    wallpaperTag_three.setChipText(tagList.get(i));
                    break;

                case 4:
                    wallpaperTag_four.setVisibility(View.VISIBLE);
                    wallpaperTag_four.setChipText(tagList.get(i));
                    break;

                case 5:
                    wallpaperTag_five.setVisibility(View.VISIBLE);
                    wallpaperTag_five.setChipText(tagList.get(i));
                    break;

                case 6:
                    wallpaperTag_six.setVisibility(View.VISIBLE);
                    wallpaperTag_six.setChipText(tagList.get(i));
                    break;

                case 7:
                    wallpaperTag_seven.setVisibility(View.VISIBLE);
                    wallpaperTag_seven.setChipText(tagList.get(i));
                    break;

                default:
                    break;
            }
        }
    }

    private void setupAppBarListener() {
        // Expanded and idle states show both floating buttons; the collapsed state hides them and
        // titles the toolbar with the first tag.
        AppBarStateListener listener = new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                switch (state) {

                    case EXPANDED:
                        logDebug("Appbar Expanded");
                        mWallPaperFavoriteFAB.show();
                        mWallPaperShareFAB.show();
                        // With the app bar expanded, the image shows no title over it.
                        mCollapsingToolbarLayout.setTitle("");
                        break;

                    case COLLAPSED:
                        logDebug("Appbar Collapsed");
                        mWallPaperFavoriteFAB.hide();
                        mWallPaperShareFAB.hide();
                        // Split always returns at least one entry, so the first tag becomes the
                        // collapsed title; an empty tag string gives an empty title.
                        String[] tags = currentWallpaper.getWallpaperTags().split(",");
                        if (tags != null && tags.length > 0) {
                            mCollapsingToolbarLayout.setTitle(tags[0]);
                        }
                        break;

                    case IDLE:
                        logDebug("Appbar idle");
                        mWallPaperFavoriteFAB.show();
                        mWallPaperShareFAB.show();
                        actionBar.setDisplayShowTitleEnabled(false);
                        break;

                    default:
                        break;
                }
            }
        };

        mAppBarLayout.addOnOffsetChangedListener(listener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The superclass back handling runs first. When an interstitial exists and the check on it
        // passes, the main activity opens from the listener callback instead of at once; otherwise
        // it opens right away. Either way the progress dialog is closed.
        if (interstitialAd != null && interstitialAd.a()) {
            dismissProgressDialog();
            interstitialAd.b();
            interstitialAd.a(new AdListener() {
                @Override
                public void c() {
                    openMainActivity();
                }
            });
        } else {
            dismissProgressDialog();
            openMainActivity();
        }
    }

    private void openMainActivity() {
        // The extra tells MainActivity that it was reached from this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("Is_Reached_From_Overview_Activity", true);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Stored for later retitling of the favorite item; it stays null until the menu has been
        // created.
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Menu items call the same handlers as the on-screen buttons, so both routes share one job
        // path.
        switch (id) {
            case android.R.id.home:
                // Calls the superclass back handling directly, which skips this class's override
                // with its interstitial and MainActivity launch.
                super.onBackPressed();
                break;

            case R.id.wallpaper_edit:
                logDebug("Edit clicked");
                break;

            case R.id.set_as_wallpaper:
                onSetasWallpaperClicked();
                break;

            case R.id.wallpaper_download:
                onDownloadButtonClicked();

                break;

            case R.id.wallpaper_share:
                logDebug("Share clicked");
                onShareClicked();
                break;

            case R.id.wallpaper_add_to_fav:
                logDebug("Fav clicked");
                onFavoriteClicked();
                break;

            case R.id.wallpaper_report:
                logDebug("Report clicked");
                a.a.a.b_2.a(this, wallpaperReportToastMsg, 0, true).show();
                // The report item sends only this analytics event besides the call above it.
                trackEvent("Wallpaper Overview Events", "Wallpaper Report Clicked");
                break;

            default:
                break;
        }

        // Returns the superclass result for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }

    /**
     * This method is called when any Wallpaper Tags are clicked.
     * On clicking a wallpaper's tag, it will show a list of wallpapers in a new
     * SearchResultActivity having the search query for the particular wallpaper tag.
     *
     * @param view The clicked Wallpaper Tag View
     */
    @OnClick({R.id.wallpaper_tag1, R.id.wallpaper_tag2, R.id.wallpaper_tag3,
            R.id.wallpaper_tag4, R.id.wallpaper_tag5, R.id.wallpaper_tag6,
            R.id.wallpaper_tag7, R.id.wallpaper_tag8, R.id.wallpaper_tag9})
    public void onWallpaperTagsClicked(View view) {
        // All nine bound IDs are Chip fields, so the cast holds. The chip text becomes the search
        // query unchanged.
        Chip clickedView = (Chip) view;
        String wallpaperTagText = clickedView.getChipText();
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("Search_Query", wallpaperTagText);
        startActivity(intent);
    }

    /**
     * This method is called when download button is clicked.
     * It will pass the action to save the selected wallpaper onto the phone storage
     * in a background job.
     */
    @OnClick(R.id.download_wallpaper_button)
    public void onDownloadButtonClicked() {
        logDebug("Download Button Clicked");
        WallpaperUtils wp = new WallpaperUtils();
        // The action string given to the job must match a branch in wallpaperActionCompletion,
        // where "Download_Only" is answered with the saved file's absolute path.
        wp.getJobManager(this).addJobInBackground(new SaveWallpaperJob(currentWallpaper.wallpaperUrl,
                "Download_Only", "WallpaperActivity"));
        // The dialog appears after the job is queued. It closes when the result event arrives or
        // in onPause.
        showProgressDialog(this);
        trackEvent("Wallpaper Overview Events", "Download Clicked");
    }

    /**
     * This method is called when 'Set As Wallpaper' button is clicked.
     * It will pass the action to save the selected wallpaper onto the phone storage
     * in a background job.
     */
    @OnClick(R.id.set_as_wallpaper_button)
    public void onSetasWallpaperClicked() {
        logDebug("Set as Wallpaper Button Clicked");
        logDebug("Clicked Wallpaper URL : " + currentWallpaper.getWallpaperUrl());
        WallpaperUtils wp = new WallpaperUtils();
        // A "Set_as_Wallpaper" result leads to setAsWallpaper with the downloaded file.
        wp.getJobManager(this).addJobInBackground(new SaveWallpaperJob(currentWallpaper.wallpaperUrl,
                "Set_as_Wallpaper", "WallpaperActivity"));
        showProgressDialog(this);
        trackEvent("Wallpaper Overview Events", "Set As Wallpaper Clicked");
    }

    /**
     * This method is called when 'Share' option is clicked.
     * It will pass the action to save the selected wallpaper onto the phone storage
     * in a background job.
     */
    @OnClick(R.id.wallpaper_overview_share_fab)
    public void onShareClicked() {
        logDebug("Sharing File Path : " + currentWallpaper.wallpaperUrl);
        WallpaperUtils wp = new WallpaperUtils();
        // What gets shared is the downloaded local copy carried in the result, not the remote URL.
        wp.getJobManager(this).addJobInBackground(new SaveWallpaperJob(currentWallpaper.wallpaperUrl,
                "Share_Wallpaper", "WallpaperActivity"));
        showProgressDialog(this);
        trackEvent("Wallpaper Overview Events", "Share Wallpaper Clicked");
    }

    /**
     * This method is called when 'Favorite' option on wallpaper is clicked.
     * It will pass the action to save the favorite wallpaper in a background job,
     * or remove the wallpaper from the favorites if it already is one.
     */
    @OnClick(R.id.wallpaper_overview_favorite_fab)
    public void onFavoriteClicked() {
        // Adding tints the button and retitles the menu item at once, before the job finishes. A
        // result with a null file undoes both in wallpaperActionCompletion, and isFavorite stays
        // false until a file arrives.
        if (!isFavorite) {
            mWallPaperFavoriteFAB.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
            WallpaperUtils wp = new WallpaperUtils();
            wp.getJobManager(this).addJobInBackground(new SaveWallpaperJob(currentWallpaper.wallpaperUrl,
                    "Favorite_Wallpaper", "WallpaperActivity"));
            showProgressDialog(this);
            optionsMenu.findItem(R.id.wallpaper_add_to_fav).setTitle(removeFromFavoriteString);
        } else {
            // Removal runs right away on this thread, with no job and no progress dialog.
            WallpaperUtils wp = new WallpaperUtils();
            wp.removeFromMyCollection(this, currentWallpaper.wallpaperUrl);
            mWallPaperFavoriteFAB.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            isFavorite = false;
            a.a.a.b_2.a(this, wallpaperRemovedFromFavoriteString, 0, true).show();
            optionsMenu.findItem(R.id.wallpaper_add_to_fav).setTitle(addToFavoriteString);
        }
        trackEvent("Wallpaper Overview Events", "Favorite Wallpaper Clicked");
    }

    /**
     * This method is the EventBus Subscriber which listens for the Events Post within
     * this Activity. It will be subscribed for the events of the SaveWallpaperJob running
     * in the Background.
     *
     * @param namedFile The NamedFile object created within the SaveWallpaperJob in the background
     *                  containing the requested action and the saved file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wallpaperActionCompletion(NamedFile namedFile) {
        // A null file means the job failed, whatever the action. In that case only a favorite
        // attempt has a tint and menu title to undo.
        if (namedFile.file != null) {
            if (namedFile.name.equals("Download_Only")) {
                a.a.a.b_2.a(this, wallpaperDownloadToastString
                        + namedFile.file.getAbsoluteFile(), 0, true).show();
            } else if (namedFile.name.equals("Set_as_Wallpaper")) {
                setAsWallpaper(getApplicationContext(), namedFile);
            } else if (namedFile.name.equals("Share_Wallpaper")) {
                shareFile(namedFile.file);
            } else if (namedFile.name.equals("Favorite_Wallpaper")) {
                a.a.a.b_2.a(this, wallpaperFavoriteString, 0, true).show();
                WallpaperUtils wp = new WallpaperUtils();
                // The collection entry is built from currentWallpaper plus the saved file's path,
                // so it assumes the result belongs to the wallpaper on screen.
                wp.saveMyCollectionItem(this, currentWallpaper, namedFile.file.getAbsoluteFile().getPath());
                isFavorite = true;
            }
        } else {
            a.a.a.b_2.a(this, getString(R.string.error_toast_msg), 0, true).show();
            if (namedFile.name.equals("Favorite_Wallpaper")) {
                mWallPaperFavoriteFAB.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                optionsMenu.findItem(R.id.wallpaper_add_to_fav).setTitle(addToFavoriteString);
            }
        }
        // The dialog closes for every outcome, including a name that matches no branch.
        dismissProgressDialog();
    }

    /**
     * Sets the Downloaded image as System Wallpaper
     *
     * @param context   context of the Activity
     * @param namedFile NamedFile Object containing the requested action and the downloaded file.
     */
    public static void setAsWallpaper(Context context, NamedFile namedFile) {

        Bitmap bitmap;

        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        // Default options decode the file at full resolution.
        bitmap = BitmapFactory.decodeFile(namedFile.file.getAbsolutePath(), bmpFactoryOptions);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        float height = displayMetrics.heightPixels * width / 1000;


        // Worked example for the next lines: on a 1080-pixel-wide screen, width becomes 2160.
        width *= 2;

        // The height keeps the bitmap's aspect ratio at the doubled width. A 1920x1280 bitmap
        // gives 2160 / 1920 * 1280 = 1440.
        height = (int) ((float) width / (float) bitmap.getWidth() * (float) bitmap.getHeight());

        // The bitmap is rescaled with filtering to exactly the computed size, for example
        // 2160x1440.
        bitmap = Bitmap.createScaledBitmap(bitmap, width, (int) height, true);

        WallpaperManager manager = WallpaperManager.getInstance(context);
        manager.setWallpaperOffsetSteps(1.0f, 1.0f);
        // The same scaled size is suggested to WallpaperManager as the desired wallpaper
        // dimensions.
        manager.suggestDesiredDimensions(width, (int) height);

        // Any exception from setBitmap shows the error toast and ends the method.
        try {
            // Set the Wallpaper as System Wallpaper using Wallpaper Manager.
            manager.setBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
            a.a.a.b_2.a(context, context.getString(R.string.error_toast_msg), 0, true).show();
            return;
        }
        // This toast is shown only when setBitmap succeeded.
        a.a.a.b_2.a(context, context.getString(R.string.wallpaper_set_up_as_background), 0, true).show();
    }

    /**
     * Share the selected image with the other installed Applications in the system.
     *
     * @param file The File path of the downloaded image under the Application's
     *             Internal Storage.
     */
    public void shareFile(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpg");
        // The stream is a content Uri that the app's file provider serves for the saved file.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        // The read grant lets the receiving app open the content Uri. The authority must equal the
        // one the app's FileProvider is declared with, or getUriForFile throws
        // IllegalArgumentException.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The promotion text goes along with the image for apps that accept EXTRA_TEXT.
        intent.putExtra(Intent.EXTRA_TEXT, promotionMsgOnShareWallpaperString);
        startActivity(Intent.createChooser(intent, "Share image using"));
    }


    /**
     * Shows a Progress Dialog as a background to the activity.
     *
     * @param context Context of the Activity
     */
    public void showProgressDialog(Context context) {
        // Builds a new dialog on every call. Its view and window background are transparent, so
        // only the inflated layout shows.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(context);

        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.heart_animation_progress_bar, null);
        view.setBackgroundColor(Color.TRANSPARENT);
        builder.setView(view);
        // The back button cannot close the dialog, so it stays until the result event or onPause
        // dismisses it.
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing if no dialog was ever created or the stored one is no longer showing.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        Intent fullScreenWallpaperViewIntent = new Intent(this, WallpaperViewActivity.class);
        Bundle b = new Bundle();
        // Repackages the list and position under the same keys that loadWallpaperDetails reads.
        // The cast relies on the list being the Serializable one taken from the extras.
        b.putSerializable("Wallpaper_Model_List", (Serializable) wallpaperModels);
        b.putInt("Clicked_Wallpaper_Position", clickedPosition);
        fullScreenWallpaperViewIntent.putExtras(b);
        startActivity(fullScreenWallpaperViewIntent);
        trackEvent("Wallpaper Overview Events", "Wallpaper Full View Clicked");
    }

    public void initAnalytics() {
        // The cast assumes the application class is SuperHDWallPapers; one screen view is sent per
        // onCreate.
        SuperHDWallPapers soaApplication = (SuperHDWallPapers)
                WallPaperOverViewActivity.this
                        .getApplication();
        Tracker tracker = soaApplication.getTracker();
        // This screen name value will remain set on the tracker and sent with
        // hits until it is set to a new value or to null.
        tracker.setScreenName("WallpaperActivity");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackEvent(String category, String action) {
        if (trackingEnabled) {
            // The tracker is fetched from the application on each call, so nothing is cached in
            // this activity.
            SuperHDWallPapers soaApplication = (SuperHDWallPapers)
                    WallPaperOverViewActivity.this
                            .getApplication();
            Tracker tracker = soaApplication.getTracker();
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
        }
    }

    /**
     * Prints the Debug messages on the LogCat
     *
     * @param s the Log message for the LogCat.
     */
    private void logDebug(String s) {
        // Shares the trackingEnabled flag with analytics, so debug logs and events are on or off
        // together.
        if (trackingEnabled)
            Log.d(logTag, s);
    }

    /**
     * Called only when no purchase is recorded; it builds the same request as loadInterstitialAd.
     */
    private void loadNativeAd() {
        AdRequest adRequest = new AdRequest.Builder().b(AdRequest.DEVICE_ID_EMULATOR)
                .b("968D4C860DCDE0E7253D3606046C1487")
                .b("57AFBF729E31802D9B11F9C49D988B33")
                .b("979502E68809119B7901774C2158A510").a();
        mNativeAdView.a(adRequest);
    }

    private void hideNativeAd() {
        // The ad view and its separator line are hidden together, so no lone separator is left
        // behind.
        mNativeAdView.setVisibility(View.GONE);
        nativeAdSepartorLine.setVisibility(View.GONE);
    }

    private void loadInterstitialAd() {
        // A fresh interstitial is created on each onCreate without a purchase; it is the only
        // place interstitialAd is set, so onBackPressed sees null for purchasers.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.a(interstitialAdUnitId);
        AdRequest adRequest = new AdRequest.Builder().b(AdRequest.DEVICE_ID_EMULATOR)
                .b("968D4C860DCDE0E7253D3606046C1487")
                .b("57AFBF729E31802D9B11F9C49D988B33")
                .b("979502E68809119B7901774C2158A510").a();
        interstitialAd.a(adRequest);
    }
}
