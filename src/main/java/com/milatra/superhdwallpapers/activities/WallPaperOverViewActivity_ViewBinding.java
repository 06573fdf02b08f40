/*
 * Binds WallPaperOverViewActivity to its inflated layout for ButterKnife. The constructor looks up
 * each required view by id and stores it in the activity's fields. It attaches click listeners
 * that forward to the activity's handler methods, and reads one color and a set of string
 * resources into further activity fields. The thirteen views that get listeners are also kept
 * here, so unbind can later detach those listeners. Binding must happen after the layout exists,
 * and unbind may run once; after it the activity's view fields are null and no handler fires.
 */
package com.milatra.superhdwallpapers.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.NativeExpressAdView;
import com.milatra.superhdwallpapers.R;
import com.robertlevonyan.views.chip.Chip;

public class WallPaperOverViewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private WallPaperOverViewActivity target;

  /**
   * This and the twelve View fields below keep the untyped views that received listeners. unbind
   * nulls the activity's typed fields first, so it reaches these views through the copies held
   * here.
   */
  private View favoriteFabView;

  private View shareFabView;

  private View tagOneView;

  private View tagTwoView;

  private View tagThreeView;

  private View tagFourView;

  private View tagFiveView;

  private View tagSixView;

  private View tagSevenView;

  private View tagEightView;

  private View tagNineView;

  private View downloadButtonView;

  private View setAsWallpaperButtonView;

  /**
   * Any id missing from source throws IllegalStateException, using the description string to name
   * the field. Fields assigned before the failing lookup stay set on the target.
   */
  public WallPaperOverViewActivity_ViewBinding(WallPaperOverViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // get no listener.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.wallpaper_preview_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // For views that have a handler, lookup and cast are separate steps, so the plain View can be
    // kept and given a listener. The description names both the field and the method, so an error
    // message points at both.
    view = Utils.findRequiredView(source, R.id.wallpaper_overview_favorite_fab, "field 'mWallPaperFavoriteFAB' and method 'onFavoriteClicked'");
    // castView throws IllegalStateException if the view is not a FloatingActionButton, so a layout
    // change to the widget type fails here at bind time.
    target.mWallPaperFavoriteFAB = Utils.castView(view, R.id.wallpaper_overview_favorite_fab, "field 'mWallPaperFavoriteFAB'", FloatingActionButton.class);
    favoriteFabView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread runs
    // the re-enable it posts after a click, so a quick double tap does not call onFavoriteClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFavoriteClicked();
      }
    });
    // The share button follows the same pattern as the favorite button: keep the view, then
    // forward its click to onShareClicked with no argument.
    view = Utils.findRequiredView(source, R.id.wallpaper_overview_share_fab, "field 'mWallPaperShareFAB' and method 'onShareClicked'");
    target.mWallPaperShareFAB = Utils.castView(view, R.id.wallpaper_overview_share_fab, "field 'mWallPaperShareFAB'", FloatingActionButton.class);
    shareFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareClicked();
      }
    });
    target.mWallpaperPreview = Utils.findRequiredViewAsType(source, R.id.wall_paper_preview_image_view, "field 'mWallpaperPreview'", ImageView.class);
    target.mWallpaperPreviewToolbar = Utils.findRequiredViewAsType(source, R.id.wallpaper_preview_toolbar, "field 'mWallpaperPreviewToolbar'", Toolbar.class);
    target.mWallpaperOverviewDetailsLayout = Utils.findRequiredViewAsType(source, R.id.wallpaper_overview_details_layout, "field 'mWallpaperOverviewDetailsLayout'", LinearLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.wallpaper_preview_collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.wallpaper_overview_coordinatorlayout, "field 'mainLayout'", CoordinatorLayout.class);
    target.mTagTextTextView = Utils.findRequiredViewAsType(source, R.id.wallpaper_overview_tag_textview, "field 'mTagTextTextView'", TextView.class);
    // All nine tag chips forward to one handler, onWallpaperTagsClicked, and pass it the clicked
    // view. The activity can only tell the chips apart from that argument. Tags two through nine
    // repeat this block with their own ids and fields.
    view = Utils.findRequiredView(source, R.id.wallpaper_tag1, "field 'wallpaperTag_one' and method 'onWallpaperTagsClicked'");
    target.wallpaperTag_one = Utils.castView(view, R.id.wallpaper_tag1, "field 'wallpaperTag_one'", Chip.class);
    tagOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWallpaperTagsClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallpaper_tag2, "field 'wallpaperTag_two' and method 'onWallpaperTagsClicked'");
    target.wallpaperTag_two = Utils.castView(view, R.id.wallpaper_tag2, "field 'wallpaperTag_two'", Chip.class);
    tagTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWallpaperTagsClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallpaper_tag3, "field 'wallpaperTag_three' and method 'onWallpaperTagsClicked'");
    target.wallpaperTag_three = Utils.castView(view, R.id.wallpaper_tag3, "field 'wallpaperTag_three'", Chip.class);
    tagThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWallpaperTagsClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallpaper_tag4, "field 'wallpaperTag_four' and method 'onWallpaperTagsClicked'");
    target.wallpaperTag_four = Utils.castView(view, R.id.wallpaper_tag4, "field 'wallpaperTag_four'", Chip.class);
    tagFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWallpaperTagsClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallpaper_tag5, "field 'wallpaperTag_five' and method 'onWallpaperTagsClicked'");
    target.wallpaperTag_five = Utils.castView(view, R.id.wallpaper_tag5, "field 'wallpaperTag_five'", Chip.class);
    tagFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWallpaperTagsClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallpaper_tag6, "field 'wallpaperTag_six' and method 'onWallpaperTagsClicked'");
    target.wallpaperTag_six = Utils.castView(view, R.id.wallpaper_tag6, "field 'wallpaperTag_six'", Chip.class);
    tagSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWallpaperTagsClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallpaper_tag7, "field 'wallpaperTag_seven' and method 'onWallpaperTagsClicked'");
    target.wallpaperTag_seven = Utils.castView(view, R.id.wallpaper_tag7, "field 'wallpaperTag_seven'", Chip.class);
    tagSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWallpaperTagsClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallpaper_tag8, "field 'wallpaperTag_eight' and method 'onWallpaperTagsClicked'");
    target.wallpaperTag_eight = Utils.castView(view, R.id.wallpaper_tag8, "field 'wallpaperTag_eight'", Chip.class);
    tagEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWallpaperTagsClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallpaper_tag9, "field 'wallpaperTag_nine' and method 'onWallpaperTagsClicked'");
    target.wallpaperTag_nine = Utils.castView(view, R.id.wallpaper_tag9, "field 'wallpaperTag_nine'", Chip.class);
    tagNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWallpaperTagsClicked(clickedView);
      }
    });
    // The download and set-as-wallpaper buttons call handlers that take no arguments, so the
    // clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.download_wallpaper_button, "field 'mDownloadButton' and method 'onDownloadButtonClicked'");
    target.mDownloadButton = Utils.castView(view, R.id.download_wallpaper_button, "field 'mDownloadButton'", Button.class);
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDownloadButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_as_wallpaper_button, "field 'mSetAsWallpaper' and method 'onSetasWallpaperClicked'");
    target.mSetAsWallpaper = Utils.castView(view, R.id.set_as_wallpaper_button, "field 'mSetAsWallpaper'", Button.class);
    setAsWallpaperButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSetasWallpaperClicked();
      }
    });
    target.mNativeAdView = Utils.findRequiredViewAsType(source, R.id.native_adView, "field 'mNativeAdView'", NativeExpressAdView.class);
    // The separator is bound as a plain View because findRequiredView does no cast; the ad view
    // above is cast to NativeExpressAdView.
    target.nativeAdSepartorLine = Utils.findRequiredView(source, R.id.native_ad_separator_line, "field 'nativeAdSepartorLine'");
    // creatorTag and sourceTag are Chips like the nine tags, but they get no listener and so are
    // not tracked for unbind.
    target.creatorTag = Utils.findRequiredViewAsType(source, R.id.creator_tag, "field 'creatorTag'", Chip.class);
    target.sourceTag = Utils.findRequiredViewAsType(source, R.id.source_tag, "field 'sourceTag'", Chip.class);

    // Resources come from the source view's context, so the values follow that context's
    // configuration at bind time. They are read once here and do not refresh by themselves later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color on every API level, including those without the
    // theme-aware Context.getColor.
    target.primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.mWallpaperSourceString = res.getString(R.string.wallpaper_overview_source_name_string);
    target.mWallpaperCreatorString = res.getString(R.string.wallpaper_overview_creator_name_string);
    target.promotionMsgOnShareWallpaperString = res.getString(R.string.wallpaper_promotion_on_share_wallpaper);
    target.wallpaperDownloadToastString = res.getString(R.string.wallpaper_download_toast_msg);
    target.wallpaperReportToastMsg = res.getString(R.string.wallpaper_report_toast_msg);
    target.wallpaperFavoriteString = res.getString(R.string.wallpaper_added_to_favorite_list);
    target.wallpaperRemovedFromFavoriteString = res.getString(R.string.wallpaper_removed_from_my_collection_string);
    // isPurchaseDone receives the resource's text, not a boolean, so any check against it in the
    // activity is a string comparison.
    target.isPurchaseDone = res.getString(R.string.is_purchase_done);
    // The interstitial ad unit id is taken from string resources, so it can differ per build
    // variant or configuration without code changes.
    target.interstitialAdUnitId = res.getString(R.string.super_hd_interstitial_ad_unit_id);
    target.addToFavoriteString = res.getString(R.string.wallpaper_preview_add_to_favorite);
    target.removeFromFavoriteString = res.getString(R.string.wallpaper_preview_remove_from_favorite);
  }

  /**
   * Clears every field the constructor set on the activity and detaches the listeners. Views
   * remain in the hierarchy; only the references and callbacks are dropped.
   */
  @Override
  public void unbind() {
    WallPaperOverViewActivity target = this.target;
    // A second call throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are released, so this binding no longer points at the
    // activity even though the method keeps using its local copy.
    this.target = null;

    // Nulling the activity's view fields means code in the activity that runs after unbind will
    // find null rather than views from a torn-down layout.
    target.mAppBarLayout = null;
    target.mWallPaperFavoriteFAB = null;
    target.mWallPaperShareFAB = null;
    target.mWallpaperPreview = null;
    target.mWallpaperPreviewToolbar = null;
    target.mWallpaperOverviewDetailsLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mainLayout = null;
    target.mTagTextTextView = null;
    target.wallpaperTag_one = null;
    target.wallpaperTag_two = null;
    target.wallpaperTag_three = null;
    target.wallpaperTag_four = null;
    target.wallpaperTag_five = null;
    target.wallpaperTag_six = null;
    target.wallpaperTag_seven = null;
    target.wallpaperTag_eight = null;
    target.wallpaperTag_nine = null;
    target.mDownloadButton = null;
    target.mSetAsWallpaper = null;
    target.mNativeAdView = null;
    target.nativeAdSepartorLine = null;
    target.creatorTag = null;
    target.sourceTag = null;

    // Each listener captures the activity through target, so removing it breaks the link from the
    // view back to the activity. Each listener is removed first, and only then is the stored view
    // nulled.
    favoriteFabView.setOnClickListener(null);
    favoriteFabView = null;
    shareFabView.setOnClickListener(null);
    shareFabView = null;
    tagOneView.setOnClickListener(null);
    tagOneView = null;
    tagTwoView.setOnClickListener(null);
    tagTwoView = null;
    tagThreeView.setOnClickListener(null);
    tagThreeView = null;
    tagFourView.setOnClickListener(null);
    tagFourView = null;
    tagFiveView.setOnClickListener(null);
    tagFiveView = null;
    tagSixView.setOnClickListener(null);
    tagSixView = null;
    tagSevenView.setOnClickListener(null);
    tagSevenView = null;
    tagEightView.setOnClickListener(null);
    tagEightView = null;
    tagNineView.setOnClickListener(null);
    tagNineView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
    setAsWallpaperButtonView.setOnClickListener(null);
    setAsWallpaperButtonView = null;
  }
}
