/*
 * Lists the device's video folders in a one-column RecyclerView with ad rows mixed in. Once
 * storage permission is held, FolderLoadTask queries the media store off the main thread, stores
 * every video in the static videos list, and fetchAllFolders groups them by parent directory into
 * folders. When the task finishes, ad entries are inserted and a new FolderAdapter is bound.
 * Tapping a folder row hands an intent for VideosListActivity to AppUtils.showInterstitial. A
 * reload also runs after permission is granted in the system prompt, or on request code 200 after
 * a folder was opened.
 */
package com.renraro.sax.video.player.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renraro.sax.video.player.R;

import app.ads.facebook.AppConfig;
import app.videoplayer.common.lib.core.models.FolderItem;
import app.videoplayer.common.lib.core.models.VideoItem;
import app.videoplayer.common.lib.core.models.VideoLoader;
import app.ui.handlers.NameComparator;
import app.ui.handlers.NavigationActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderActivity extends NavigationActivity {
    public FolderAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Filled by fetchAllFolders on the background thread, then given ad entries in onPostExecute;
     * the adapter is handed this same list.
     */
    public List<FolderItem> folders = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; written by doInBackground and read by
     * fetchAllFolders and the folder-row click handler.
     */
    public static List<VideoItem> videos;
    /**
     * Set when a folder row is clicked; onActivityResult reloads for request code 200 only when it
     * is true, and onCreate loads only when it is false.
     */
    public boolean returnedFromVideos = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission request in this class uses request code 1. Only the first result is
        // checked.
        if (requestCode == 1) {
            // Denied or empty result: if a rationale should be shown (checked on API 23 and up
            // only), a non-cancelable dialog explains why and asks again; otherwise a toast points
            // the user to settings.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") : false) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FolderActivity.this, R.style.AlertDialog);
                    builder.setTitle("Storage permission");
                    builder.setMessage("This permission is needed to play videos");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            // Asks again for read access only, still under request code 1, so the
                            // answer comes back into this same method.
                            ActivityCompat.requestPermissions(FolderActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
                        }
                    });
                    builder.setCancelable(false);
                    AlertDialog create = builder.create();
                    create.show();
                    // The positive button exists only after show().
                    create.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                } else {
                    Toast.makeText(getBaseContext(), "Permission not granted. Kindly grant permission from settings.", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Granted, so the folders are loaded now.
                new FolderLoadTask().execute();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 200 re-checks both storage permissions; missing ones are requested under
        // code 1, so loading then continues in onRequestPermissionsResult.
        if (requestCode == 200) {
            String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            if (!d.g.b.c.AppUtils.hasPermissions(this, permissions)) {
                ActivityCompat.requestPermissions(this, permissions, 1);
            } else if (this.returnedFromVideos) {
                // With permissions held, the list is rebuilt only if a folder row was opened
                // earlier.
                new FolderLoadTask().execute();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent and then added to the drawer layout at index 0, so it comes
        // before any child that layout already has.
        View inflate = getLayoutInflater().inflate(R.layout.activity_video_list, null, false);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.native_banner_ad_container);
        // Hands the banner container to AppUtils.showBanner with the Bravo placement.
        d.g.b.c.AppUtils.showBanner(this, AppConfig.fbPlacementBravo, relativeLayout, true);
        this.drawerLayout.addView(inflate, 0);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.galleryFolderGridView);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        PreferenceManager.getDefaultSharedPreferences(this);
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // A new instance starts with returnedFromVideos false, so with both permissions already
        // held the folders load right away; otherwise loading waits for
        // onRequestPermissionsResult.
        if (!d.g.b.c.AppUtils.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else if (!this.returnedFromVideos) {
            new FolderLoadTask().execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs one load cycle: clears the list and shows a spinner on the main thread, builds folders
     * in the background, then inserts ad rows and binds a new adapter back on the main thread.
     * Each execute needs a new instance, as an AsyncTask runs only once.
     */
    public class FolderLoadTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            FolderActivity.this.folders.clear();
            this.progressDialog = new ProgressDialog(FolderActivity.this);
            // Not cancelable, so the user cannot dismiss it during loading; only onPostExecute
            // dismisses it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            if (this.progressDialog.getWindow() != null) {
                // A fully transparent window background, so only the progressbar layout set below
                // is visible.
                this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            // Set after show(), replacing the dialog's default content with the progressbar
            // layout.
            this.progressDialog.setContentView(R.layout.progressbar);
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            VideoLoader videoLoader = new VideoLoader(FolderActivity.this);
            // all videos on external storage, newest first
            Cursor cursor = videoLoader.context.getContentResolver()
                    .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoLoader.projection, null, null, "date_added DESC");
            if (cursor != null) {
                try {
                    // A failure while reading is only printed; the task still goes on to group
                    // whatever videoLoader.videos holds.
                    videoLoader.videos = videoLoader.readVideos(cursor);
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Published to the static field before grouping, because fetchAllFolders reads the
            // videos from there.
            FolderActivity.videos = videoLoader.videos;
            // Passes this task on so fetchAllFolders can build its NameComparator from it.
            FolderActivity.this.fetchAllFolders(this);
            return null;
        }

        @Override
        public void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            // ad rows are entries named "ads": one at position 1 and one at every fifth position
            if (FolderActivity.this.folders.size() > 0) {
                FolderItem f = new FolderItem();
                f.name = "ads";
                FolderActivity.this.folders.add(1, f);
            }
            for (int i = 0; i < FolderActivity.this.folders.size(); i++) {
                // The list grows as rows are inserted, so the bound is re-read on each pass; after
                // an insert at i the next pass looks at i + 1, so each multiple of 5 gets at most
                // one ad row.
                if ((i > 0) && (i % 5) == 0) {
                    FolderItem f = new FolderItem();
                    f.name = "ads";
                    FolderActivity.this.folders.add(i, f);
                }
            }
            // A new adapter is created on every load, over the same folders list that now holds
            // the ad entries.
            FolderActivity.this.adapter = new FolderAdapter(FolderActivity.this, FolderActivity.this.folders);
            FolderActivity.this.recyclerView.setAdapter(FolderActivity.this.adapter);
            this.progressDialog.dismiss();
        }
    }

    /**
     * Groups the static videos by parent directory into one FolderItem per distinct path, in the
     * order each path first appears, then replaces folders with the result and sorts it. Example:
     * /a/x.mp4 of size 10, /b/y.mp4 of size 5 and /a/z.mp4 of size 20 give folder a with 2 videos
     * and size 30, then folder b with 1 video and size 5, before sorting.
     */
    public void fetchAllFolders(FolderLoadTask task) {
        ArrayList<FolderItem> folderList = new ArrayList<>();
        // Holds the paths already seen, in the same order as folderList.
        ArrayList<String> paths = new ArrayList<>();
        // group the videos by their parent folder, counting videos and summing sizes
        for (int i = 0; i < videos.size(); i++) {
            VideoItem videoItem = videos.get(i);
            // The displayed name is only the last segment of the parent path, but matching below
            // uses the full path, so two directories with the same last segment stay separate
            // entries.
            String parent = new File(videoItem.path).getParent();
            String name = new File(parent).getName();
            FolderItem folderItem = new FolderItem();
            folderItem.name = name;
            folderItem.path = parent;
            // Counts start from this one video; if the path is already known, this item is dropped
            // and only the stored entry is updated.
            folderItem.videoCount += 1L;
            folderItem.size += videoItem.size;
            // For a known folder, its entry is found by path and updated. The fallback to index 0
            // is not reached, because every path in paths was added together with its entry.
            if (paths.contains(parent)) {
                int index = 0;
                while (true) {
                    if (index >= folderList.size()) {
                        index = 0;
                        break;
                    } else if (folderList.get(index).path.equals(folderItem.path)) {
                        break;
                    } else {
                        index++;
                    }
                }
                folderList.get(index).videoCount += 1L;
                folderList.get(index).size += videoItem.size;
            } else {
                folderList.add(folderItem);
                paths.add(folderItem.path);
            }
        }
        Log.e("====", "fetchAllFolders: " + folderList.size());
        // Assigned on the background thread; onPostExecute reads it after the task finishes.
        this.folders = folderList;
        Collections.sort(FolderActivity.this.folders, new NameComparator(task));
    }

    /**
     * Binds folders to two row types chosen by name: entries named "ads" get the ad layout, and
     * every other entry gets a folder row with title and video count.
     */
    public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity context;
        public List<FolderItem> folders;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView galleryImage;
            public TextView countText;
            public TextView titleText;

            public ViewHolder(View view) {
                super(view);
                this.galleryImage = (ImageView) view.findViewById(R.id.galleryImage);
                this.countText = (TextView) view.findViewById(R.id.gallery_count);
                this.titleText = (TextView) view.findViewById(R.id.gallery_title);
            }
        }

        public class ViewHolderAds extends RecyclerView.ViewHolder {
            public RelativeLayout adLayout;
            public RelativeLayout cardAd;

            public ViewHolderAds(View view) {
                super(view);
                this.cardAd = (RelativeLayout) view.findViewById(R.id.cvAd);
                this.adLayout = (RelativeLayout) view.findViewById(R.id.rlAd);
            }
        }

        @Override
        public int getItemViewType(int i) {
            // View type 0 marks ad rows and 1 folder rows; onCreateViewHolder picks its layout by
            // the same numbers.
            if (FolderAdapter.this.folders.get(i).name.equals("ads")) {
                return 0;
            }
            return 1;
        }

        public FolderAdapter(Activity activity, List<FolderItem> list) {
            this.context = activity;
            this.folders = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (i == 0) {
                return new ViewHolderAds(LayoutInflater.from(this.context).inflate(R.layout.item_folders_ad, viewGroup, false));
            }
            return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_folders, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder instanceof ViewHolder) {
                final FolderItem folder = FolderAdapter.this.folders.get(i);
                try {
                    ViewHolder holder = (ViewHolder) viewHolder;
                    // Replaces each view's layout ID with the adapter position; the holder keeps
                    // direct references, so binding does not look the views up again.
                    holder.galleryImage.setId(i);
                    holder.countText.setId(i);
                    holder.titleText.setId(i);
                    TextView titleView = holder.titleText;
                    String title = folder.name;
                    // A folder named "0" is shown as "Internal Storage", as for the parent of
                    // /storage/emulated/0/movie.mp4.
                    if (folder.name.equals("0")) {
                        title = "Internal Storage";
                    }
                    titleView.setText(title);
                    // Counts of 0 or 1 use the singular: 1 gives "1 Video", 3 gives "3 Videos".
                    if (folder.videoCount <= 1) {
                        holder.countText.setText(folder.videoCount + " Video");
                    } else {
                        holder.countText.setText(folder.videoCount + " Videos");
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Marks that a folder was opened, which lets onActivityResult reload
                            // for request code 200.
                            FolderActivity.this.returnedFromVideos = true;
                            List<VideoItem> videos = FolderActivity.videos;
                            String str = folder.path;
                            Intent intent = new Intent(FolderActivity.this, VideosListActivity.class);
                            // Only the folder name goes into the intent, which is handed to
                            // AppUtils.showInterstitial with SplashActivity's exit ad and loader
                            // rather than started here.
                            intent.putExtra("name", folder.name);
                            d.g.b.c.AppUtils.showInterstitial(FolderActivity.this, SplashActivity.exitAd, AppConfig.fbPlacementGolf, SplashActivity.exitLoader, intent, true, false);
                        }
                    });
                } catch (Exception ignored) {
                }
            } else if (viewHolder instanceof ViewHolderAds) {
                // Ad rows get their content from AppUtils.showAdRow with the Charlie placement on
                // each bind.
                d.g.b.c.AppUtils.showAdRow(context, AppConfig.fbPlacementCharlie, ((ViewHolderAds) viewHolder).adLayout, ((ViewHolderAds) viewHolder).cardAd);
            }
        }

        @Override
        public int getItemCount() {
            return FolderAdapter.this.folders.size();
        }
    }

}
