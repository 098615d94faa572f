/*
 * Static Android helpers. One queries the shared image store and returns image file paths, newest
 * first. The other two build a centered, OK-only alert dialog, and the second also closes its
 * activity when OK is tapped. Nothing is kept between calls: each method works only with the
 * Context or Activity passed in, and the dialog methods must run on the UI thread.
 */
package com.nortedex.insideride.aws;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;

public class Helper {
    public static final String TAG = Helper.class.getSimpleName();

    /**
     * Collects the DATA path of every external image row, so a failure part way through returns
     * only the paths gathered before it.
     */
    public static ArrayList<String> getAllShownImagesPath(Context activity) {
        Log.i(TAG, "getAllShownImagesPath(Context) called  for context : " + activity);
        Uri uri;
        Cursor cursor = null;
        int column_index_data, column_index_folder_name;
        ArrayList<String> listOfAllImages = new ArrayList<String>();
        try {
            String absolutePathOfImage = null;
            uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = { MediaStore.MediaColumns.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

            // Sorting by DATE_TAKEN descending puts the newest photos first; if query returns
            // null, getColumnIndexOrThrow throws and the catch yields an empty list.
            cursor = activity.getContentResolver().query(uri, projection, null,
                    null, MediaStore.Images.Media.DATE_TAKEN+" DESC ");

            column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            column_index_folder_name = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                absolutePathOfImage = cursor.getString(column_index_data);
                listOfAllImages.add(absolutePathOfImage);
            }

        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // Closing in finally releases the cursor on both the success path and the error path.
            if (cursor != null) {
                cursor.close();
            }
        }
        Log.i(TAG, "getAllShownImagesPath(), listOfAllImages : " + listOfAllImages);
        return listOfAllImages;
    }

    public static void showOkDialog(String title, String body, Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The title is optional; when given, it replaces the default title with a centered black
        // TextView at 20sp, and a null body leaves the dialog without a message.
        if (title != null) {
            final TextView tv = new TextView(activity);
            tv.setText(title);
            tv.setPadding(10, 10, 10, 10);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(20);
            builder.setCustomTitle(tv);
        }
        if (body != null) {
            builder.setMessage(body);
        }

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // The message view exists only after show() inflates the dialog, so it is looked up and
        // centered here rather than through the builder.
        AlertDialog dialog = builder.show();
        TextView messageText = dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
    }

    /**
     * Only the OK button finishes the activity; since the dialog stays cancelable, dismissing it
     * with Back leaves the activity running.
     */
    public static void showOkDialogAndExit(String title, String body, Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null) {
            final TextView tv = new TextView(activity);
            tv.setText(title);
            tv.setPadding(10, 10, 10, 10);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(20);
            builder.setCustomTitle(tv);
        }
        if (body != null) {
            builder.setMessage(body);
        }

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });

        AlertDialog dialog = builder.show();
        TextView messageText = dialog.findViewById(android.R.id.message);
        messageText.setGravity(Gravity.CENTER);
    }

}
