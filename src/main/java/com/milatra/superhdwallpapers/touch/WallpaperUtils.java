/*
 * Stores wallpaper metadata from Pixabay hits and Pexels photos in a local SQLite database through
 * Cupboard, and reads it back as WallpaperInfo lists for feed categories, tag search and the
 * user's collection. Each save, read and collection method opens its own writable database with
 * getDatabase and closes it before returning; getPexelsWallpapers and deleteOutdatedWallpapers
 * instead use the caller's open database, so callers must close only after they return. Pixabay
 * rows count as fresh for 24 hours after created_at: every feed read and search first queues the
 * IDs of older rows for an UpdatePixabayJob, and feeds then show only fresh rows. On an online
 * read, Pexels rows move from an unseen pool into a named category, and a FetchPexelsJob is queued
 * when fewer than 30 unseen rows remain. The class also checks connectivity, schedules a daily
 * alarm and requests storage permission.
 */
package com.milatra.superhdwallpapers.touch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.DatabaseCompartment;
import nl.qbusict.cupboard.QueryResultIterable;

import com.birbit.android.jobqueue.JobManager;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.milatra.superhdwallpapers.Application.SuperHDWallPapers;
import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.api2.PexelsRequest;
import com.milatra.superhdwallpapers.api2.PixabayRequest;
import com.milatra.superhdwallpapers.background.jobs.AutoWallpaperDownloadService;
import com.milatra.superhdwallpapers.background.jobs.FetchPexelsJob;
import com.milatra.superhdwallpapers.background.jobs.UpdatePixabayJob;
import com.milatra.superhdwallpapers.cupboard.my_collection.model.MyCollectionsDatabaseModel;
import com.milatra.superhdwallpapers.cupboard.pexels.models.PexelsWallpaperDatabaseModel;
import com.milatra.superhdwallpapers.cupboard.pixabay.models.PixabayWallPapersDatabaseModel;
import com.milatra.superhdwallpapers.cupboard.sqlite_helper.WallPaperDatabaseHelper;
import com.milatra.superhdwallpapers.model.pexels.PexelsPhoto;
import com.milatra.superhdwallpapers.model.pixabay.PixabayHit;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class WallpaperUtils {

    /**
     * Tag passed to every Log.d call made through logMessage.
     */
    public final String logTag = "Utils";
    /**
     * Final and true, so logMessage always writes to the debug log.
     */
    public final boolean enabled = true;

    /**
     * Casts the application context to SuperHDWallPapers, so the app's Application class must be
     * that type or this throws ClassCastException.
     */
    public JobManager getJobManager(Context context) {
        return ((SuperHDWallPapers) context.getApplicationContext()).getJobManager();
    }

    /**
     * Builds a new helper on each call; each caller owns the returned database and must close it.
     */
    public SQLiteDatabase getDatabase(Context context) {
        WallPaperDatabaseHelper wallPaperDatabaseHelper = new WallPaperDatabaseHelper(context);
        return wallPaperDatabaseHelper.getWritableDatabase();
    }

    /**
     * Inserts each hit not already stored, matching on mWallPaper_ID. It returns the size of the
     * incoming list rather than the number inserted: for 20 hits of which 5 are already stored, it
     * inserts 15 and returns 20. If the request holds a null list, nothing is written and it
     * returns 0.
     */
    public int savePixabayWallpapers(Context context, PixabayRequest pixabayRequest) {
        SQLiteDatabase database = getDatabase(context);
        List<PixabayHit> wallpapers = pixabayRequest.getWallpapers();
        if (wallpapers != null) {

            DatabaseCompartment cupboard = CupboardFactory.cupboard().withDatabase(database);
            for (int i = 0; i < wallpapers.size(); i++) {
                PixabayHit item = wallpapers.get(i);
                PixabayWallPapersDatabaseModel pixabayWallPapersDatabaseModel = new PixabayWallPapersDatabaseModel(item);
                // Existing rows are left unchanged here; updatePixabayWallpapers is the method
                // that refreshes them.
                PixabayWallPapersDatabaseModel existingItem = cupboard.query(PixabayWallPapersDatabaseModel.class)
                        .withSelection("mWallPaper_ID = ?", "" + pixabayWallPapersDatabaseModel.mWallPaper_ID).get();
                if (existingItem == null) {
                    cupboard.put(pixabayWallPapersDatabaseModel);
                    logMessage(i + " Image details are updated to database");
                } else {
                    logMessage("Image details are already available in Database");
                }
            }
        } else {
            logMessage("wallpapers list is null");
        }
        // Closed on both branches, so the null-list case still releases the database.
        database.close();

        if (wallpapers != null)
            return wallpapers.size();

        return 0;
    }

    /**
     * Same flow as savePixabayWallpapers, but duplicates are detected by the small source URL,
     * since Pexels rows are looked up by that column rather than by an ID.
     */
    public int savePexelsWallpapers(Context context, PexelsRequest pexelsRequest) {
        SQLiteDatabase database = getDatabase(context);
        List<PexelsPhoto> wallpapers = pexelsRequest.getPhotos();
        if (wallpapers != null) {

            DatabaseCompartment cupboard = CupboardFactory.cupboard().withDatabase(database);
            for (int i = 0; i < wallpapers.size(); i++) {
                PexelsPhoto item = wallpapers.get(i);
                // Built with the four-value constructor: photographer plus the small, medium and
                // original source URLs.
                PexelsWallpaperDatabaseModel pexelsWallpaperDatabaseModel = new PexelsWallpaperDatabaseModel(item.getPhotographer(), item.getSrc().getSmall(), item.getSrc().getMedium(), item.getSrc().getOriginal());
                PexelsWallpaperDatabaseModel existingItem = cupboard.query(PexelsWallpaperDatabaseModel.class)
                        .withSelection("mWallpaperSmallSource = ?", "" + item.getSrc().getSmall()).get();
                if (existingItem == null) {
                    cupboard.put(pexelsWallpaperDatabaseModel);
                    logMessage(i + " Image details are updated to database");
                } else {
                    logMessage(i + " Image details are already available in Database");
                }
            }
        } else {
            logMessage("wallpapers list is null");
        }
        database.close();

        if (wallpapers != null)
            return wallpapers.size();

        return 0;
    }

    /**
     * Builds one model per photo and writes them in a single bulk put with no duplicate check. The
     * list must not be null, because size() is called on it directly; an empty list skips the put,
     * still closes the database and returns 0.
     */
    public int saveAllPexelsWallpapers(Context context, List<PexelsPhoto> wallpapers) {
        SQLiteDatabase database = getDatabase(context);
        List<PexelsWallpaperDatabaseModel> pexelsWallpaperDatabaseModels = new ArrayList<>();
        for (int i = 0; i < wallpapers.size(); i++) {
            PexelsPhoto item = wallpapers.get(i);
            PexelsWallpaperDatabaseModel pexelsWallpaperDatabaseModel = new PexelsWallpaperDatabaseModel(item);
            pexelsWallpaperDatabaseModels.add(pexelsWallpaperDatabaseModel);
        }
        // Skipping the put for an empty list avoids handing Cupboard nothing to write.
        if (!pexelsWallpaperDatabaseModels.isEmpty()) {
            CupboardFactory.cupboard().withDatabase(database).put(pexelsWallpaperDatabaseModels);
        }
        database.close();
        return wallpapers.size();
    }

    /**
     * Like savePixabayWallpapers, but adds the search key to each new row's tags so tag search can
     * find it later. Rows that already exist keep their old tags.
     */
    public int savePixabayWallpapersWithTag(Context context, PixabayRequest pixabayRequest, String searchedKey) {
        SQLiteDatabase database = getDatabase(context);
        List<PixabayHit> wallpapers = pixabayRequest.getWallpapers();
        if (wallpapers != null) {

            DatabaseCompartment cupboard = CupboardFactory.cupboard().withDatabase(database);
            for (int i = 0; i < wallpapers.size(); i++) {
                PixabayHit item = wallpapers.get(i);

                PixabayWallPapersDatabaseModel pixabayWallPapersDatabaseModel = new PixabayWallPapersDatabaseModel(item);
                // The key is appended with a bare comma: tags "sea, beach" and key "ocean" become
                // "sea, beach,ocean".
                pixabayWallPapersDatabaseModel.mWallPaper_Tags = pixabayWallPapersDatabaseModel.mWallPaper_Tags + "," + searchedKey;

                PixabayWallPapersDatabaseModel existingItem = cupboard.query(PixabayWallPapersDatabaseModel.class)
                        .withSelection("mWallPaper_ID = ?", "" + pixabayWallPapersDatabaseModel.mWallPaper_ID).get();
                if (existingItem == null) {
                    cupboard.put(pixabayWallPapersDatabaseModel);
                    logMessage("Image details are updated to database");
                } else {
                    logMessage("Image details are already available in Database");
                }
            }
        } else {
            logMessage("wallpapers list is null");
        }
        database.close();

        if (wallpapers != null)
            return wallpapers.size();

        return 0;
    }

    /**
     * Inserts new hits and refreshes stored ones, matching on mWallPaper_ID. It returns the
     * incoming list size, or 0 when the list is null.
     */
    public int updatePixabayWallpapers(Context context, PixabayRequest pixabayRequest) {
        SQLiteDatabase database = getDatabase(context);
        List<PixabayHit> wallpapers = pixabayRequest.getWallpapers();
        if (wallpapers != null) {

            DatabaseCompartment cupboard = CupboardFactory.cupboard().withDatabase(database);
            for (int i = 0; i < wallpapers.size(); i++) {
                PixabayHit item = wallpapers.get(i);
                PixabayWallPapersDatabaseModel pixabayWallPapersDatabaseModel = new PixabayWallPapersDatabaseModel(item);
                PixabayWallPapersDatabaseModel existingItem = cupboard.query(PixabayWallPapersDatabaseModel.class)
                        .withSelection("mWallPaper_ID = ?", "" + pixabayWallPapersDatabaseModel.mWallPaper_ID).get();
                if (existingItem == null) {
                    cupboard.put(pixabayWallPapersDatabaseModel);
                    logMessage("Image details are updated to database");
                } else {
                    // Only the counts and the web-format URL are copied over; user name, tags and
                    // ID keep their stored values.
                    logMessage("Outdated Image details are updated to database");
                    existingItem.mWallPaper_ViewsCount = pixabayWallPapersDatabaseModel.mWallPaper_ViewsCount;
                    existingItem.mWallPaper_FavoritesCount = pixabayWallPapersDatabaseModel.mWallPaper_FavoritesCount;
                    existingItem.mWallPaper_DownloadsCount = pixabayWallPapersDatabaseModel.mWallPaper_DownloadsCount;
                    existingItem.mWallPaper_WebFormatUrl = pixabayWallPapersDatabaseModel.mWallPaper_WebFormatUrl;
                    existingItem.mWallPaper_LikesCount = pixabayWallPapersDatabaseModel.mWallPaper_LikesCount;
                    // Resetting created_at to now puts the row back inside the 24-hour window that
                    // the feed queries read and that deleteOutdatedWallpapers checks.
                    existingItem.created_at = System.currentTimeMillis();
                    cupboard.put(existingItem);
                }
            }
        } else {
            logMessage("wallpapers list is null");
        }
        database.close();

        if (wallpapers != null)
            return wallpapers.size();

        return 0;
    }

    /**
     * Inserts unconditionally. Saving the same URL twice stores two rows, and
     * removeFromMyCollection then deletes both. Use isInMyCollection first to avoid duplicates.
     */
    public void saveMyCollectionItem(Context context, WallpaperInfo wallpaperInfo, String localPath) {
        SQLiteDatabase database = getDatabase(context);
        DatabaseCompartment cupboard = CupboardFactory.cupboard().withDatabase(database);
        MyCollectionsDatabaseModel myCollectionsDatabaseModel = new MyCollectionsDatabaseModel();
        myCollectionsDatabaseModel.creatorName = wallpaperInfo.creatorName;
        myCollectionsDatabaseModel.wallPaperUrl = wallpaperInfo.wallpaperUrl;
        myCollectionsDatabaseModel.downloadCount = wallpaperInfo.downloadCount;
        myCollectionsDatabaseModel.wallPaperTags = wallpaperInfo.wallpaperTags;
        myCollectionsDatabaseModel.localFileUrl = localPath;
        // created_at drives the newest-first order in getMyCollections.
        myCollectionsDatabaseModel.created_at = System.currentTimeMillis();
        cupboard.put(myCollectionsDatabaseModel);
        database.close();
    }

    /**
     * Returns the saved collection newest first, converting each row into a WallpaperInfo that
     * includes the local file path.
     */
    public List<WallpaperInfo> getMyCollections(Context context) {
        final SQLiteDatabase database = getDatabase(context);
        List<WallpaperInfo> allWallpaperInfos = new ArrayList<>();

        DatabaseCompartment cupboard = CupboardFactory.cupboard().withDatabase(database);
        QueryResultIterable<MyCollectionsDatabaseModel> cursorIterator = cupboard.query(MyCollectionsDatabaseModel.class)
                .orderBy("created_at DESC").query();
        List<MyCollectionsDatabaseModel> myCollectionsDatabaseModels = cursorIterator.list();

        for (int i = 0; i < myCollectionsDatabaseModels.size(); i++) {
            WallpaperInfo wallpaperInfo = new WallpaperInfo();
            wallpaperInfo.setCreatorName(myCollectionsDatabaseModels.get(i).creatorName);
            wallpaperInfo.setWallpaperUrl(myCollectionsDatabaseModels.get(i).wallPaperUrl);
            wallpaperInfo.setLocalFileUrl(myCollectionsDatabaseModels.get(i).localFileUrl);
            wallpaperInfo.setWallpaperTags(myCollectionsDatabaseModels.get(i).wallPaperTags);
            wallpaperInfo.setDownloadCount(myCollectionsDatabaseModels.get(i).downloadCount);
            allWallpaperInfos.add(wallpaperInfo);
        }

        database.close();
        return allWallpaperInfos;
    }


    /**
     * Builds the "new" feed: up to 50 Pixabay rows from the last 24 hours, then the Pexels rows
     * for this category. The combined list is reversed before it is returned.
     */
    public List<WallpaperInfo> getNewWallpapers(final Context context, boolean isInternetAvailable) {
        SQLiteDatabase database = getDatabase(context);
        List<WallpaperInfo> allWallpaperInfos = new ArrayList<>();
        // Runs before the read so that stale IDs are queued on every feed load.
        deleteOutdatedWallpapers(context, database);

        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int. The cutoff is passed as a
        // string selection argument.
        String outdatedCutOffTime = "" + (System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        List<PixabayWallPapersDatabaseModel> listOfRecentlyAddedWallpaper = CupboardFactory.cupboard().withDatabase(database)
                .query(PixabayWallPapersDatabaseModel.class)
                .withSelection("created_at > ?", outdatedCutOffTime).orderBy("created_at DESC").limit(50).query().list();
        for (int j = 0; j < listOfRecentlyAddedWallpaper.size(); j++) {
            WallpaperInfo wallpaperInfo = new WallpaperInfo();
            wallpaperInfo.setCreatorName(listOfRecentlyAddedWallpaper.get(j).mWallPaper_UserName);
            wallpaperInfo.setWallpaperUrl(listOfRecentlyAddedWallpaper.get(j).mWallPaper_WebFormatUrl);
            wallpaperInfo.setWallpaperTags(listOfRecentlyAddedWallpaper.get(j).mWallPaper_Tags);
            wallpaperInfo.setDownloadCount(listOfRecentlyAddedWallpaper.get(j).mWallPaper_DownloadsCount);
            allWallpaperInfos.add(wallpaperInfo);
        }

        // Uses this method's open database; it must run before database.close() below.
        List<PexelsWallpaperDatabaseModel> pexelsWallpaperDatabaseModels = getPexelsWallpapers(context, database, isInternetAvailable, "Pexels_New_Wallpapers");

        for (int j = 0; j < pexelsWallpaperDatabaseModels.size(); j++) {
            WallpaperInfo wallpaperInfo = new WallpaperInfo();
            wallpaperInfo.setCreatorName(pexelsWallpaperDatabaseModels.get(j).mCreatorName);
            wallpaperInfo.setWallpaperUrl(pexelsWallpaperDatabaseModels.get(j).mWallpaperMediumSource);
            wallpaperInfo.setWallpaperTags("");
            // The Random is drawn fresh on every call, giving a download count from 0 to 4999, so
            // a Pexels item's count changes between loads.
            wallpaperInfo.setDownloadCount(new Random().nextInt(5000));
            allWallpaperInfos.add(wallpaperInfo);
        }

        database.close();
        // Pixabay rows were added newest first and Pexels rows after them, so reversing puts the
        // Pexels rows first. For example, [X1, X2, P1, P2] becomes [P2, P1, X2, X1].
        Collections.reverse(allWallpaperInfos);
        for (int i = 0; i < allWallpaperInfos.size(); i++) {
            logMessage("Wallpaper Url : " + i + " " + allWallpaperInfos.get(i).getWallpaperUrl());
        }
        return allWallpaperInfos;


    }


    /**
     * Today's feed keeps fresh Pixabay rows with download counts from 5000 to 10000 inclusive,
     * then adds this category's Pexels rows with random counts. The other popular feeds repeat
     * this pattern with different ranges.
     */
    public List<WallpaperInfo> getTodayPopularWallpapers(final Context context, boolean isInternetAvailable) {
        SQLiteDatabase database = getDatabase(context);
        List<WallpaperInfo> allWallpaperInfos = new ArrayList<>();
        deleteOutdatedWallpapers(context, database);

        // All the popularity feeds use the same 24-hour freshness window; only the download range
        // differs between them.
        String outdatedCutOffTime = "" + (System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        List<PixabayWallPapersDatabaseModel> listOfRecentlyAddedWallpaper = CupboardFactory.cupboard().withDatabase(database).query(PixabayWallPapersDatabaseModel.class)
                .withSelection("created_at > ?", outdatedCutOffTime)
                .orderBy("created_at DESC").query().list();
        for (int j = 0; j < listOfRecentlyAddedWallpaper.size(); j++) {
            WallpaperInfo wallpaperInfo = new WallpaperInfo();
            wallpaperInfo.setCreatorName(listOfRecentlyAddedWallpaper.get(j).mWallPaper_UserName);
            wallpaperInfo.setWallpaperUrl(listOfRecentlyAddedWallpaper.get(j).mWallPaper_WebFormatUrl);
            wallpaperInfo.setWallpaperTags(listOfRecentlyAddedWallpaper.get(j).mWallPaper_Tags);
            wallpaperInfo.setDownloadCount(listOfRecentlyAddedWallpaper.get(j).mWallPaper_DownloadsCount);
            // The count is read back through its text form and parsed. If that text is not a plain
            // integer, parseInt throws and the whole call fails.
            if (Integer.parseInt(wallpaperInfo.getDownloadCountText()) >= 5000 && Integer.parseInt(wallpaperInfo.getDownloadCountText()) <= 10000)
                allWallpaperInfos.add(wallpaperInfo);
        }

        // Each category name gets its own share of Pexels rows, because getPexelsWallpapers stores
        // this name on the rows it claims.
        List<PexelsWallpaperDatabaseModel> pexelsWallpaperDatabaseModels = getPexelsWallpapers(context, database, isInternetAvailable, "Pexels_Today_Popular");
        for (int i = 0; i < pexelsWallpaperDatabaseModels.size(); i++) {
            WallpaperInfo wallpaperInfo = new WallpaperInfo();
            wallpaperInfo.setCreatorName(pexelsWallpaperDatabaseModels.get(i).mCreatorName);
            wallpaperInfo.setWallpaperUrl(pexelsWallpaperDatabaseModels.get(i).mWallpaperMediumSource);
            wallpaperInfo.setWallpaperTags("");
            // nextInt(2000) + 5000 gives 5000 to 6999, which lies inside this feed's Pixabay
            // range.
            wallpaperInfo.setDownloadCount(new Random().nextInt(2000) + 5000);
            allWallpaperInfos.add(wallpaperInfo);
        }

        // Reversed while the database is still open, unlike getNewWallpapers, which closes first;
        // the order of these two steps does not affect the result.
        Collections.reverse(allWallpaperInfos);
        database.close();
        return allWallpaperInfos;


    }

    /**
     * Weekly feed: fresh Pixabay rows with 10000 to 25000 downloads plus this category's Pexels
     * rows.
     */
    public List<WallpaperInfo> getWeeklyPopularWallpapers(final Context context, boolean isInternetAvailable) {
        SQLiteDatabase database = getDatabase(context);
        List<WallpaperInfo> allWallpaperInfos = new ArrayList<>();
        deleteOutdatedWallpapers(context, database);

        String outdatedCutOffTime = "" + (System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        List<PixabayWallPapersDatabaseModel> listOfRecentlyAddedWallpaper = CupboardFactory.cupboard().withDatabase(database).query(PixabayWallPapersDatabaseModel.class)
                .withSelection("created_at > ?", outdatedCutOffTime)
                .orderBy("created_at DESC").query().list();
        for (int j = 0; j < listOfRecentlyAddedWallpaper.size(); j++) {
            WallpaperInfo wallpaperInfo = new WallpaperInfo();
            wallpaperInfo.setCreatorName(listOfRecentlyAddedWallpaper.get(j).mWallPaper_UserName);
            wallpaperInfo.setWallpaperUrl(listOfRecentlyAddedWallpaper.get(j).mWallPaper_WebFormatUrl);
            wallpaperInfo.setWallpaperTags(listOfRecentlyAddedWallpaper.get(j).mWallPaper_Tags);
            wallpaperInfo.setDownloadCount(listOfRecentlyAddedWallpaper.get(j).mWallPaper_DownloadsCount);
            // The bounds are inclusive, so a row with exactly 10000 downloads appears in both the
            // today and weekly feeds.
            if (Integer.parseInt(wallpaperInfo.getDownloadCountText()) >= 10000 && Integer.parseInt(wallpaperInfo.getDownloadCountText()) <= 25000)
                allWallpaperInfos.add(wallpaperInfo);
        }

        List<PexelsWallpaperDatabaseModel> pexelsWallpaperDatabaseModels = getPexelsWallpapers(context, database, isInternetAvailable, "Pexels_Weekly_Popular");
        for (int j = 0; j < pexelsWallpaperDatabaseModels.size(); j++) {
            WallpaperInfo wallpaperInfo = new WallpaperInfo();
            wallpaperInfo.setCreatorName(pexelsWallpaperDatabaseModels.get(j).mCreatorName);
            wallpaperInfo.setWallpaperUrl(pexelsWallpaperDatabaseModels.get(j).mWallpaperMediumSource);
            wallpaperInfo.setWallpaperTags("");
            // nextInt(2000) + 10000 gives 10000 to 11999.
            wallpaperInfo.setDownloadCount(new Random().nextInt(2000) + 10000);
            allWallpaperInfos.add(wallpaperInfo);
        }

        Collections.reverse(allWallpaperInfos);
        database.close();
        return allWallpaperInfos;


    }

    /**
     * Monthly feed: fresh Pixabay rows with 25000 to 40000 downloads plus this category's Pexels
     * rows.
     */
    public List<WallpaperInfo> getMonthlyPopularWallpapers(final Context context, boolean isInternetAvailable) {
        SQLiteDatabase database = getDatabase(context);
        List<WallpaperInfo> allWallpaperInfos = new ArrayList<>();
        deleteOutdatedWallpapers(context, database);

        String outdatedCutOffTime = "" + (System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        List<PixabayWallPapersDatabaseModel> listOfRecentlyAddedWallpaper = CupboardFactory.cupboard().withDatabase(database).query(PixabayWallPapersDatabaseModel.class)
                .withSelection("created_at > ?", outdatedCutOffTime)
                .orderBy("created_at DESC").query().list();
        for (int j = 0; j < listOfRecentlyAddedWallpaper.size(); j++) {
            WallpaperInfo wallpaperInfo = new WallpaperInfo();
            wallpaperInfo.setCreatorName(listOfRecentlyAddedWallpaper.get(j).mWallPaper_UserName);
            wallpaperInfo.setWallpaperUrl(listOfRecentlyAddedWallpaper.get(j).mWallPaper_WebFormatUrl);
            wallpaperInfo.setWallpaperTags(listOfRecentlyAddedWallpaper.get(j).mWallPaper_Tags);
            wallpaperInfo.setDownloadCount(listOfRecentlyAddedWallpaper.get(j).mWallPaper_DownloadsCount);
            // As with weekly, the shared bound of 25000 appears in both feeds, and 40000 appears
            // in both monthly and all-time.
            if (Integer.parseInt(wallpaperInfo.getDownloadCountText()) >= 25000 && Integer.parseInt(wallpaperInfo.getDownloadCountText()) <= 40000)
                allWallpaperInfos.add(wallpaperInfo);
        }

        List<PexelsWallpaperDatabaseModel> pexelsWallpaperDatabaseModels = getPexelsWallpapers(context, database, isInternetAvailable, "Pexels_Monthly_Popular");
        for (int j = 0; j < pexelsWallpaperDatabaseModels.size(); j++) {
            WallpaperInfo wallpaperInfo = new WallpaperInfo();
            wallpaperInfo.setCreatorName(pexelsWallpaperDatabaseModels.get(j).mCreatorName);
            wallpaperInfo.setWallpaperUrl(pexelsWallpaperDatabaseModels.get(j).mWallpaperMediumSource);
            wallpaperInfo.setWallpaperTags("");
            // nextInt(2000) + 25000 gives 25000 to 26999.
            wallpaperInfo.setDownloadCount(new Random().nextInt(2000) + 25000);
            allWallpaperInfos.add(wallpaperInfo);
        }

        Collections.reverse(allWallpaperInfos);
        database.close();
        return allWallpaperInfos;


    }

    /**
     * All-time feed: fresh Pixabay rows with at least 40000 downloads, with no upper bound, plus
     * this category's Pexels rows.
     */
    public List<WallpaperInfo> getAlltimePopularWallpapers(final Context context, boolean isInternetAvailable) {
        SQLiteDatabase database = getDatabase(context);
        List<WallpaperInfo> allWallpaperInfos = new ArrayList<>();
        deleteOutdatedWallpapers(context, database);

        String outdatedCutOffTime = "" + (System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        List<PixabayWallPapersDatabaseModel> listOfRecentlyAddedWallpaper = CupboardFactory.cupboard().withDatabase(database).query(PixabayWallPapersDatabaseModel.class)
                .withSelection("created_at > ?", outdatedCutOffTime)
                .orderBy("created_at DESC").query().list();
        for (int j = 0; j < listOfRecentlyAddedWallpaper.size(); j++) {
            WallpaperInfo wallpaperInfo = new WallpaperInfo();
            wallpaperInfo.setCreatorName(listOfRecentlyAddedWallpaper.get(j).mWallPaper_UserName);
            wallpaperInfo.setWallpaperUrl(listOfRecentlyAddedWallpaper.get(j).mWallPaper_WebFormatUrl);
            wallpaperInfo.setWallpaperTags(listOfRecentlyAddedWallpaper.get(j).mWallPaper_Tags);
            wallpaperInfo.setDownloadCount(listOfRecentlyAddedWallpaper.get(j).mWallPaper_DownloadsCount);
            if (Integer.parseInt(wallpaperInfo.getDownloadCountText()) >= 40000)
                allWallpaperInfos.add(wallpaperInfo);
        }

        List<PexelsWallpaperDatabaseModel> pexelsWallpaperDatabaseModels = getPexelsWallpapers(context, database, isInternetAvailable, "Pexels_Alltime_Popular");
        for (int j = 0; j < pexelsWallpaperDatabaseModels.size(); j++) {
            WallpaperInfo wallpaperInfo = new WallpaperInfo();
            wallpaperInfo.setCreatorName(pexelsWallpaperDatabaseModels.get(j).mCreatorName);
            wallpaperInfo.setWallpaperUrl(pexelsWallpaperDatabaseModels.get(j).mWallpaperMediumSource);
            wallpaperInfo.setWallpaperTags("");
            // nextInt(10000) + 30000 gives 30000 to 39999, which lies below this feed's Pixabay
            // threshold of 40000.
            wallpaperInfo.setDownloadCount(new Random().nextInt(10000) + 30000);
            allWallpaperInfos.add(wallpaperInfo);
        }

        Collections.reverse(allWallpaperInfos);
        database.close();
        return allWallpaperInfos;


    }

    /**
     * Scans every stored Pixabay row, with no freshness window, and keeps those whose tags contain
     * the search text regardless of case. Download count is not set on the results.
     */
    public List<WallpaperInfo> searchWallpapersByTag(Context context, String searchedString) {
        final SQLiteDatabase database = getDatabase(context);
        List<WallpaperInfo> allSearchedWallpaperInfos = new ArrayList<>();
        deleteOutdatedWallpapers(context, database);
        CupboardFactory.cupboard().withDatabase(database).query(PixabayWallPapersDatabaseModel.class)
                .getCursor().close();
        QueryResultIterable<PixabayWallPapersDatabaseModel> cursorIterator = null;
        try {
            // Held outside the try so the finally block can close the cursor even if the loop
            // throws.
            cursorIterator = CupboardFactory.cupboard().withDatabase(database).query(PixabayWallPapersDatabaseModel.class)
                    .query();
            for (PixabayWallPapersDatabaseModel pixabayWallPapersDatabaseModel : cursorIterator) {
                // This is a substring match, so "cat" also matches "cathedral", and an empty
                // search string matches every row.
                if (pixabayWallPapersDatabaseModel.mWallPaper_Tags.toLowerCase().contains(searchedString.toLowerCase())) {
                    WallpaperInfo wallpaperInfo = new WallpaperInfo();
                    wallpaperInfo.setCreatorName(pixabayWallPapersDatabaseModel.mWallPaper_UserName);
                    wallpaperInfo.setWallpaperTags(pixabayWallPapersDatabaseModel.mWallPaper_Tags);
                    wallpaperInfo.setWallpaperUrl(pixabayWallPapersDatabaseModel.mWallPaper_WebFormatUrl);
                    allSearchedWallpaperInfos.add(wallpaperInfo);
                }
            }
        } finally {
            // Stays null if query() itself threw, so it is guarded before closing.
            if (cursorIterator != null) {
                cursorIterator.close();
            }
        }

        // Closed only after the cursor, because the cursor reads from this database.
        database.close();
        return allSearchedWallpaperInfos;
    }


    /**
     * Returns up to 100 rows already assigned to categoryName, newest first. When online, it also
     * claims up to 30 unseen rows for this category and appends them, so the result can hold up to
     * 130 rows. It never closes the database it is given.
     */
    public List<PexelsWallpaperDatabaseModel> getPexelsWallpapers(Context context, final SQLiteDatabase database, boolean isInternetAvailable, String categoryName) {
        // Read before claiming, so the rows claimed below are not returned twice.
        List<PexelsWallpaperDatabaseModel> pexelsWallpaperDatabaseModels = CupboardFactory.cupboard().withDatabase(database)
                .query(PexelsWallpaperDatabaseModel.class).withSelection("mWallpaperAddedToCategory = ?", categoryName)
                .orderBy("created_at DESC").limit(100).query().list();

        if (isInternetAvailable) {
            // Move up to 30 unseen wallpapers into this category
            List<PexelsWallpaperDatabaseModel> toBeUsedPexelWallpapers = CupboardFactory.cupboard().withDatabase(database)
                    .query(PexelsWallpaperDatabaseModel.class).withSelection("isShownToUser = ?", "0")
                    .limit(30).query().list();

            // Each claimed row is marked shown, assigned to this category and stamped now, so a
            // later call for any category will not claim it again.
            for (int i = 0; i < toBeUsedPexelWallpapers.size(); i++) {
                PexelsWallpaperDatabaseModel pexelsWallpaperDatabaseModel = toBeUsedPexelWallpapers.get(i);
                pexelsWallpaperDatabaseModel.isShownToUser = 1;
                pexelsWallpaperDatabaseModel.mWallpaperAddedToCategory = categoryName;
                pexelsWallpaperDatabaseModel.created_at = System.currentTimeMillis();
                CupboardFactory.cupboard().withDatabase(database).put(pexelsWallpaperDatabaseModel);
            }
            // Appended after the category rows, so once a caller reverses the list, these newly
            // claimed rows come first.
            pexelsWallpaperDatabaseModels.addAll(toBeUsedPexelWallpapers);

            // All rows are loaded only to count them.
            List<PexelsWallpaperDatabaseModel> totalNumberOfPexelWallpapers = CupboardFactory.cupboard().withDatabase(database)
                    .query(PexelsWallpaperDatabaseModel.class)
                    .query().list();
            List<PexelsWallpaperDatabaseModel> pexelsWallpaperShownToUser = CupboardFactory.cupboard().withDatabase(database)
                    .query(PexelsWallpaperDatabaseModel.class).withSelection("isShownToUser = ?", "1")
                    .query().list();
            int totalNumberOfPexelWallpapersInDatabase = totalNumberOfPexelWallpapers.size();
            int pexelsWallpaperShownToUserInDatabase = pexelsWallpaperShownToUser.size();
            // Counted after the claim above, so rows just marked shown are no longer unseen. For
            // example, 120 total and 100 shown gives 20, which is below 30 and queues a fetch.
            int pexelsWallpapersNotShownToUserInDatabase = totalNumberOfPexelWallpapersInDatabase - pexelsWallpaperShownToUserInDatabase;
            logMessage("totalNumberOfPexelWallpapersInDatabase : " + totalNumberOfPexelWallpapersInDatabase
                    + " pexelsWallpaperShownToUser : " + pexelsWallpaperShownToUserInDatabase
                    + " pexelsWallpapersNotShownToUser : " + pexelsWallpapersNotShownToUserInDatabase);
            // Refill the stock of unseen wallpapers when it runs low
            if (pexelsWallpapersNotShownToUserInDatabase < 30) {
                // Queued in the background; the rows it fetches are not part of this call's
                // result.
                new WallpaperUtils().getJobManager(context).addJobInBackground(new FetchPexelsJob("Utils"));
            }
        }

        // When offline, this is only the existing category rows, and nothing is marked or queued.
        return pexelsWallpaperDatabaseModels;
    }


    /**
     * Collects the IDs of Pixabay rows older than 24 hours and queues one UpdatePixabayJob
     * carrying them. No rows are removed from the database in this method, and it uses the
     * caller's open database without closing it.
     */
    public void deleteOutdatedWallpapers(Context context, SQLiteDatabase database) {
        // Same 86,400,000 ms window that the feed reads use, so a row read as fresh elsewhere is
        // not queued here.
        String outdatedCutOffTime = "" + (System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        List<PixabayWallPapersDatabaseModel> listOfOutdatedWallpaper = CupboardFactory.cupboard().withDatabase(database).query(PixabayWallPapersDatabaseModel.class)
                .withSelection("created_at < ?", outdatedCutOffTime).list();
        String wallpaperIdsToSendForDeletion = "";

        // Builds an ID list with a trailing comma. IDs 12 and 34 give "12,34,".
        for (int i = 0; i < listOfOutdatedWallpaper.size(); i++) {
            wallpaperIdsToSendForDeletion = wallpaperIdsToSendForDeletion + listOfOutdatedWallpaper.get(i).mWallPaper_ID + ",";
        }
        // An empty string means no outdated rows, so no job is queued.
        if (!wallpaperIdsToSendForDeletion.isEmpty()) {
            // Cuts at the last comma, turning "12,34," into "12,34".
            wallpaperIdsToSendForDeletion = wallpaperIdsToSendForDeletion.substring(0, wallpaperIdsToSendForDeletion.lastIndexOf(","));
            new WallpaperUtils().getJobManager(context).addJobInBackground(new UpdatePixabayJob(wallpaperIdsToSendForDeletion));
        }
        logMessage("Outdated Wallpapers : " + wallpaperIdsToSendForDeletion);

    }


    /**
     * Checks for an exact URL match only; a row whose URL differs by even one character counts as
     * not in the collection.
     */
    public boolean isInMyCollection(Context context, String wallPaperUrl) {
        SQLiteDatabase database = getDatabase(context);
        boolean isInCollection = false;
        MyCollectionsDatabaseModel myCollectionItem = CupboardFactory.cupboard().withDatabase(database).query(MyCollectionsDatabaseModel.class)
                .withSelection("wallPaperUrl = ?", wallPaperUrl)
                .get();
        if (myCollectionItem != null) {
            isInCollection = true;
            logMessage("Found in My Collection");
        } else {
            logMessage("Not Found in My Collection");
        }
        database.close();
        return isInCollection;
    }

    /**
     * Deletes every collection row with this exact URL, including duplicates left by repeated
     * saves.
     */
    public void removeFromMyCollection(final Context context, String wallpaperUrl) {
        SQLiteDatabase database = getDatabase(context);
        CupboardFactory.cupboard().withDatabase(database).delete(MyCollectionsDatabaseModel.class, "wallPaperUrl = ?", wallpaperUrl);
        database.close();
    }

    /**
     * Reports true only when there is an active network and it reports a connected state; no
     * active network gives false.
     */
    public boolean isNetworkConnected(final Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network, which the null check below handles.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void doNothing(Context context) {

    }

    /**
     * Schedules AutoWallpaperDownloadService to start every day at 21:00 local time, beginning a
     * full day after today's 21:00. Called at 10:00 or at 22:00 on one day, the first run is at
     * 21:00 the next day.
     */
    public void scheduleDailyAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();

        // Only hour, minute and second are set, so the milliseconds keep the current value.
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Intent intent = new Intent(context, AutoWallpaperDownloadService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each call, so
        // calling again replaces the alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager)
                context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE through TedPermission and shows the
     * storage_permission_denied_msg string on denial; both listener callbacks are empty, so the
     * outcome is not acted on here.
     */
    public void requestStoragePermission(Context context) {
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            }
        };


        new TedPermission(context)
                .setPermissionListener(permissionListener)
                .setDeniedMessage(R.string.storage_permission_denied_msg)
                .setPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }


    /**
     * Sends a message to Log.d under logTag.
     */
    public void logMessage(String message) {
        if (enabled)
            Log.d(logTag, message);
    }
}
