/*
 * Lists, as a grid, the MediaStore videos whose bucket display name equals the "name" extra, and
 * lets the user search, play, share or delete them. onCreate starts LoadVideosTask, which queries
 * MediaStore off the UI thread, fills allVideos and allVideosCopy, and then binds a VideoAdapter
 * on the UI thread. The search box rebuilds allVideos from allVideosCopy and binds a new adapter,
 * which also empties selectedItems. A long press starts a contextual action mode. toggleSelection
 * and the adapter share inSelectionMode, selectedItems and actionMode, and the videoDeleted flag
 * tells onDestroyActionMode whether the mode ended after a confirmed delete.
 */
package com.renraro.sax.video.player.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.appbar.AppBarLayout;
import app.ads.facebook.AppConfig;
import com.renraro.sax.video.player.R;
import app.ui.handlers.ProgressTicker;
import com.renraro.sax.video.player.utils.MapComparator;

import d.g.b.c.AppUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Activity showing one folder's videos; the lists below are read on the UI thread by the adapter
 * and filled by LoadVideosTask in the background.
 */
public class VideosListActivity extends AppCompatActivity {
    public Menu optionsMenu;
    public final Handler handler = new Handler();
    public String folderName = "";
    /**
     * Rows currently shown in the grid; the search listener replaces this list with a filtered
     * subset of allVideosCopy, and toggleSelection and the click handler index into it by grid
     * position.
     */
    public ArrayList<HashMap<String, String>> allVideos = new ArrayList<>();
    /**
     * Rows picked in the action mode; each VideoAdapter constructor replaces this with an empty
     * list, so binding a new adapter drops any selection.
     */
    public ArrayList<HashMap<String, String>> selectedItems;
    /**
     * Set to the list passed to the VideoAdapter constructor and reassigned to allVideos by
     * toggleSelection; getCount and getView read it.
     */
    public ArrayList<HashMap<String, String>> displayedVideos;
    public AppBarLayout toolbarLayout;
    public GridView gridView;
    public boolean inSelectionMode = false;
    public VideoAdapter videoAdapter;
    public ActionMode actionMode;
    /**
     * Unfiltered rows from the MediaStore query, kept so a search can be widened again after it
     * has been narrowed.
     */
    public ArrayList<HashMap<String, String>> allVideosCopy = new ArrayList<>();
    // true when the action mode ends without deleting the selected videos
    public boolean videoDeleted = true;
    /**
     * Drives the long-press selection mode: it inflates the share/delete menu, handles those two
     * actions, and on exit either clears the selection or starts the delete progress dialog
     * depending on videoDeleted.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {


        // Called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_multi_select, menu);
            // Kept so the long-press handler can hide or show the delete item for the pressed
            // video.
            optionsMenu = menu;
            return true;
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false; // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {

                case R.id.action_share:
                    // The share intent needs content URIs: plain file URIs below Lollipop,
                    // FileProvider URIs under the app's provider authority from Lollipop on.
                    ArrayList<Uri> files = new ArrayList<Uri>();
                    Uri uri;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        for (int i = 0; i < selectedItems.size(); i++) {
                            File file = new File(String.valueOf(selectedItems.get(i).get("path")));
                            uri = Uri.fromFile(file);
                            files.add(uri);
                        }

                    } else {
                        for (int i = 0; i < selectedItems.size(); i++) {
                            File file = new File(String.valueOf(selectedItems.get(i).get("path")));
                            uri = FileProvider.getUriForFile(VideosListActivity.this,
                                    "com.renraro.sax.video.player.provider", file);
                            files.add(uri);
                        }

                    }

                    // ACTION_SEND_MULTIPLE with EXTRA_STREAM as a list lets every selected video
                    // go to one share target at once.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.setType("video/*");
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                    // The flag must be set before actionMode.finish(), because finish() runs
                    // onDestroyActionMode, which reads it to pick the plain clear-selection
                    // branch.
                    videoDeleted = true;
                    actionMode.finish();
                    toolbarLayout.setVisibility(View.VISIBLE);
                    return true;

                case R.id.action_delete:
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideosListActivity.this);
                    // Singular or plural wording; for example three selected rows give "Do you
                    // want to delete these 3 items?".
                    if (selectedItems.size() == 1) {
                        builder.setMessage("Do you want to delete this item?");
                    } else {
                        builder.setMessage("Do you want to delete these " + selectedItems.size() + " items?");
                    }
                    builder.setCancelable(true);

                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            videoDeleted = true;
                            actionMode.finish();
                            toolbarLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each existing file is first handed to the media scanner; its
                            // completion callback then deletes the scanned content URI through the
                            // content resolver. The delete therefore happens asynchronously, after
                            // this loop has returned, and any exception from starting the scan is
                            // only printed.
                            for (int i = 0; i < selectedItems.size(); i++) {

                                File fil = new File(String.valueOf(selectedItems.get(i).get("path")));
                                if (fil.exists()) {
                                    // delete file here
                                    try {
                                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{fil.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                                getApplicationContext().getContentResolver().delete(uri, null, null);
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Set to false before finish() so that onDestroyActionMode shows the
                            // deleting progress dialog instead of just clearing the selection.
                            videoDeleted = false;

                            dialog.dismiss();
                            actionMode.finish();
                            toolbarLayout.setVisibility(View.VISIBLE);

                        }
                    });

                    final Dialog dialog = builder.create();
                    // getWindow() can return null, so the dim amount is only applied when a window
                    // exists.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setDimAmount(0.8f);
                    }

                    dialog.show();

                    return true;
            }
            return false;
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Cleared so the next long press starts a fresh action mode.
            actionMode = null;
            toolbarLayout.setVisibility(View.VISIBLE);

            // true after share, NO, or an emptied selection; false only after YES in the delete
            // dialog.
            if (videoDeleted) {
                inSelectionMode = false;
                selectedItems = new ArrayList<>();
                videoAdapter.notifyDataSetChanged();
            } else {
                // The dialog's maximum is the number of selected rows, and it cannot be cancelled
                // by back or an outside touch.
                final ProgressDialog progressBarDialog = new ProgressDialog(VideosListActivity.this);
                progressBarDialog.setMax(selectedItems.size());
                progressBarDialog.setMessage("Deleting...");
                progressBarDialog.setCancelable(false);
                progressBarDialog.setCanceledOnTouchOutside(false);
                progressBarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressBarDialog.setProgress(0);
                progressBarDialog.show();

                // The ticker gets this activity and the dialog and is posted with zero delay, so
                // it runs on the main thread after this callback returns.
                ProgressTicker tickerCode = new ProgressTicker(VideosListActivity.this, progressBarDialog);
                handler.postDelayed(tickerCode, 0);
            }
        }
    };
    /**
     * Set by the VideoAdapter constructor; getView uses it for inflating rows and for Glide.
     */
    public Activity hostActivity;

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity and hands the result on at that moment.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.videos_grid);

        RelativeLayout adPlaceholder = findViewById(R.id.native_banner_ad_container);
        AppUtils.showBanner(this, AppConfig.fbPlacementCharlie, adPlaceholder, false);

        AppUtils.showAdRow(this, AppConfig.fbPlacementBravo, (RelativeLayout) findViewById(R.id.rlAd), (RelativeLayout) findViewById(R.id.cvAd));

        Intent intent = getIntent();
        // Bucket display name used both as the screen title and as the MediaStore selection
        // argument in LoadVideosTask.
        folderName = intent.getStringExtra("name");


        ImageView back1 = findViewById(R.id.back1);
        toolbarLayout = findViewById(R.id.llToolBar);
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView tvFolderName = findViewById(R.id.folder_name);
        tvFolderName.setText(folderName);

        setTitle(folderName);

        int widthPixels = VideosListActivity.this.getResources().getDisplayMetrics().widthPixels;
        int densityDpi = getApplicationContext().getResources().getDisplayMetrics().densityDpi;


        gridView = findViewById(R.id.galleryGridView);

        int density = getApplicationContext().getResources().getDisplayMetrics().densityDpi;

        // The query runs off the UI thread; onPostExecute binds the adapter once the lists are
        // filled and sorted.
        LoadVideosTask loadVideosTask = new LoadVideosTask();
        loadVideosTask.execute();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.hide_show_video_info_menu, menu);


        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Requires the action_search item in the inflated menu to have a SearchView action view;
        // the searchable info is only set when the search service is available.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        // Styles the SearchView's own text field, looked up by its id, along with its hint.
        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        textView.setTextColor(Color.parseColor("#F80000"));
        textView.setHintTextColor(Color.parseColor("#50000000"));
        textView.setHint("Enter video name here");
        searchView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            public boolean onQueryTextChange(String newText) {
                // Matching is case-insensitive, because the query and each file name are
                // lowercased. An empty query matches every row, since contains("") is true, which
                // restores the full list.
                newText = newText.toLowerCase();
                allVideos = new ArrayList<>();
                // Only the file name, not the whole path, is matched; for example the query "trip"
                // keeps "/x/Trip_1.mp4" but not "/trip/a.mp4".
                for (int i = 0; i < allVideosCopy.size(); i++) {
                    String p = new File(allVideosCopy.get(i).get("path")).getName();
                    if (p.toLowerCase().contains(newText)) {
                        allVideos.add(allVideosCopy.get(i));
                    }
                }

                // A new adapter is bound each time the text changes; its constructor also resets
                // selectedItems.
                videoAdapter = new VideoAdapter(VideosListActivity.this, allVideos);
                gridView.setAdapter(videoAdapter);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

            // The toolbar up button behaves like back. Returning false afterwards still lets other
            // handlers see the item.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return false;
        }
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Background loader for the folder's videos. It returns an empty string that onPostExecute
     * ignores.
     */
    public class LoadVideosTask extends AsyncTask<String, Integer, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Only allVideos is cleared before the query runs; allVideosCopy is left as it is.
            allVideos.clear();
        }

        @Override
        public String doInBackground(String... strings) {
            String absolutePathOfImage;
            Uri uriExternal = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            String[] projection = {MediaStore.MediaColumns.DATA,
                    MediaStore.Video.VideoColumns.DATE_MODIFIED,
                    MediaStore.Video.Media.SIZE};


            // Filters by bucket display name equal to folderName, passed as a bound argument
            // rather than placed in the SQL text.
            String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
            String[] selectionArgs = {String.valueOf(folderName)};

            Cursor cursorExternal = getContentResolver().query(uriExternal, projection, selection, selectionArgs, null);

            while (cursorExternal != null && cursorExternal.moveToNext()) {

                absolutePathOfImage = cursorExternal.getString(cursorExternal.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                String timestamp = cursorExternal.getString(cursorExternal.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_MODIFIED));
                String size = cursorExternal.getString(cursorExternal.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                // Rows with a null path, modification date or size are skipped.
                if (size != null && absolutePathOfImage != null && timestamp != null) {
                    try {
                        // Files of 20480 bytes or less are left out; for example 20480 is dropped
                        // and 20481 is kept. When the size text cannot be parsed as a long, the
                        // catch below adds the row anyway.
                        if (Long.parseLong(size) > 20480) {
                            allVideos.add(AppUtils.videoRow(null, absolutePathOfImage, timestamp, null, size));
                            allVideosCopy.add(AppUtils.videoRow(null, absolutePathOfImage, timestamp, null, size));
                        }
                    } catch (Exception e) {
                        allVideos.add(AppUtils.videoRow(null, absolutePathOfImage, timestamp, null, size));
                        allVideosCopy.add(AppUtils.videoRow(null, absolutePathOfImage, timestamp, null, size));

                    }
                }
            }


            // The query may return null, so the cursor is closed only when one was returned.
            if (cursorExternal != null) {
                cursorExternal.close();
            }

            // Both lists are sorted with MapComparator on the "timestamp" key, so the filtered and
            // unfiltered lists keep the same order.
            Collections.sort(allVideos, new MapComparator("timestamp", "dsc"));
            Collections.sort(allVideosCopy, new MapComparator("timestamp", "dsc"));

            return "";
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the UI thread, so the grid may be touched here; the adapter is given
            // allVideos itself, not a copy.
            videoAdapter = new VideoAdapter(VideosListActivity.this, allVideos);
            gridView.setAdapter(videoAdapter);
        }

    }

    /**
     * Adds the row at the grid position to the selection, or removes it if it is already there,
     * then updates the action mode title. Does nothing when no action mode is active.
     */
    public void toggleSelection(int pos) {
        if (actionMode != null) {
            // contains and remove use HashMap equality, so two rows with identical keys and values
            // count as the same selection.
            if (selectedItems.contains(allVideos.get(pos))) {
                selectedItems.remove(allVideos.get(pos));
            } else {
                selectedItems.add(allVideos.get(pos));
            }

            // The title shows the count, for example "2  items" or "1  item"; once the last row is
            // unselected the mode is finished with videoDeleted still true, which clears the
            // selection.
            if (selectedItems.size() > 1) {
                actionMode.setTitle(selectedItems.size() + "  items");
            } else if (selectedItems.size() == 1) {
                actionMode.setTitle(selectedItems.size() + "  item");
            } else if (selectedItems.size() == 0) {
                actionMode.finish();
                toolbarLayout.setVisibility(View.VISIBLE);
            }

            // Points the adapter's list at allVideos, which the search listener may have replaced.
            displayedVideos = allVideos;
        }

    }

    @Override
    public void onDestroy() {
        setResult(RESULT_OK);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class VideoAdapter extends BaseAdapter {
        /**
         * Each construction rebinds hostActivity and displayedVideos on the outer activity and
         * empties selectedItems, so only one adapter's state is live at a time.
         */
        public VideoAdapter(Activity activity, ArrayList<HashMap<String, String>> variousVideos) {
            hostActivity = activity;
            displayedVideos = variousVideos;
            selectedItems = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return displayedVideos.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the row; callers that need the row read displayedVideos
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            public ImageView thumbnail;
            public LinearLayout itemContainer;
            public RelativeLayout selectionOverlay;
            public ImageView videoIcon;
            public TextView titleText;
            public TextView sizeText;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated once and then recycled; the ViewHolder stored in the tag avoids
            // repeating the view lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_video_list, parent, false);
                viewHolder.itemContainer = convertView.findViewById(R.id.view_place1);
                viewHolder.selectionOverlay = convertView.findViewById(R.id.selected_view);
                viewHolder.thumbnail = convertView.findViewById(R.id.galleryImage1);
                viewHolder.videoIcon = convertView.findViewById(R.id.video_icon);
                viewHolder.titleText = convertView.findViewById(R.id.tittle);
                viewHolder.sizeText = convertView.findViewById(R.id.size);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The thumbnail's view id is reset to the row position on every bind, including
            // recycled views.
            viewHolder.thumbnail.setId(position);

            // show the selection overlay on selected items
            if (inSelectionMode && selectedItems.contains(displayedVideos.get(position))) {
                viewHolder.videoIcon.setVisibility(View.GONE);
                viewHolder.selectionOverlay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectionOverlay.setVisibility(View.GONE);
                viewHolder.videoIcon.setVisibility(View.VISIBLE);
            }

            // The title is the last segment of the row's "path" value.
            String title = new File(displayedVideos.get(position).get("path")).getName();
            viewHolder.titleText.setText(title);

            // Sizes are shown in the largest unit whose value is above 1. For example, 1572864
            // bytes gives 1536 KB, 1.5 MB and about 0.0015 GB, so it shows "1.5 MB". Exactly 1024
            // bytes gives sizeKb equal to 1.0, which is not above 1, so it shows "1024.0 Bytes".
            double size = Long.parseLong(displayedVideos.get(position).get("size"));
            double sizeKb = size / 1024.0;
            double sizeMb = sizeKb / 1024.0;
            double sizeGb = sizeMb / 1024.0;
            double sizeTb = sizeGb / 1024.0;

            String convertedSize;
            String unit;

            // Compute final size and unit of measurement
            final DecimalFormat decimalFormat = new DecimalFormat("0.0");

            if (sizeTb > 1.0) {
                convertedSize = decimalFormat.format(sizeTb);
                unit = " TB";
            } else if (sizeGb > 1.0) {
                convertedSize = decimalFormat.format(sizeGb);
                unit = " GB";
            } else if (sizeMb > 1.0) {
                convertedSize = decimalFormat.format(sizeMb);
                unit = " MB";
            } else if (sizeKb > 1.0) {
                convertedSize = decimalFormat.format(sizeKb);
                unit = " KB";
            } else {
                convertedSize = decimalFormat.format(size);
                unit = " Bytes";
            }

            viewHolder.sizeText.setText(convertedSize.concat(unit));

            try {
                // Glide loads the thumbnail from the video file; any exception while starting the
                // load is ignored, so the row still binds.
                RequestManager requestManager = Glide.with(hostActivity);
                requestManager.load(new File(displayedVideos.get(position).get("path"))).into(viewHolder.thumbnail);
            } catch (Exception e) {

            }

            viewHolder.itemContainer.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // The first long press vibrates, enters selection mode and starts the action
                    // mode, whose onCreateActionMode sets optionsMenu. Later long presses only
                    // toggle the row.
                    if (!inSelectionMode) {
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);  // vibrate for 100 milliseconds
                        if (vibrator != null) {
                            vibrator.vibrate(100);
                        }

                        inSelectionMode = true;
                        if (actionMode == null) {
                            actionMode = startActionMode(actionModeCallback);
                        }
                    }


                    // The custom toolbar is hidden while the action mode's bar is shown; every
                    // exit path makes it visible again.
                    toolbarLayout.setVisibility(View.GONE);


                    videoAdapter.notifyDataSetChanged();

                    // On API 19 and above, the delete item is offered only when the pressed
                    // video's path contains "/storage/emulated/"; the check uses the row that was
                    // long-pressed, not the whole selection.
                    if (Build.VERSION.SDK_INT >= 19 && !displayedVideos.get(position).get("path").contains("/storage/emulated/")) {
                        optionsMenu.findItem(R.id.action_delete).setVisible(false);
                    } else {
                        optionsMenu.findItem(R.id.action_delete).setVisible(true);
                    }


                    // Toggling happens after entering selection mode, so the pressed row becomes
                    // the first selected item and the title reads "1  item".
                    toggleSelection(position);

                    return true;
                }
            });

            viewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    // In selection mode a tap toggles the row and redraws the grid so its overlay
                    // updates.
                    if (inSelectionMode) {
                        toggleSelection(position);
                        videoAdapter.notifyDataSetChanged();
                    } else {

                        // The intent carries the tapped path, its position and the full current
                        // allVideos list. It is handed to AppUtils.showInterstitial with
                        // SplashActivity's pausedAd and pausedLoader rather than started here.
                        Intent intent = new Intent(VideosListActivity.this, PlayerActivity.class);
                        intent.putExtra("path", allVideos.get(position).get("path"));
                        intent.putExtra("position", position);
                        intent.putExtra("pathList", allVideos);
                        AppUtils.showInterstitial(VideosListActivity.this, SplashActivity.pausedAd, AppConfig.fbPlacementFoxtrot, SplashActivity.pausedLoader, intent, false, false);
                    }

                }
            });
            return convertView;
        }
    }
}
