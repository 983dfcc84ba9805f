/*
 * Builds a share sheet that captures a header view and a scrolling content view, stitches them
 * into one bitmap, and offers that bitmap to WeChat or QQ. initBottomSheetView does all the
 * capture work up front, so every button in the sheet shares the same bitmap. sharePicture hands
 * the bitmap to the WeChat SDK as an image plus a thumbnail. sharePictureQQ and share first write
 * it to a file through FullScreenUtil.saveBitmap. The QQ path and share both rely on a
 * FileProvider whose authority is the package name plus ".fileprovider".
 */
package com.ixrivio.lightness.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.main.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareUtil {

    private static final int THUMB_SIZE = 150;

    /**
     * Capture happens when the sheet opens, not when a button is tapped, so the shared image shows
     * the screen as it looked at that moment.
     */
    public static void initBottomSheetView(Activity activity, View screenshotView, RecyclerView recyclerView, NestedScrollView scrollView) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_share, null);
        Bitmap viewShot = FullScreenUtil.takeScreenShotOfView(screenshotView);
        // A non-null recyclerView wins; scrollView is used only when recyclerView is null, so one
        // of the two must be supplied.
        Bitmap contentShot = recyclerView != null ? FullScreenUtil.shotRecyclerView(recyclerView) : FullScreenUtil.shotScrollView(scrollView);
        Bitmap bitmap = FullScreenUtil.mergeBitmap(viewShot, contentShot, false);

        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        ImageView wechatIv = view.findViewById(R.id.iv_wechat);
        ImageView qqIv = view.findViewById(R.id.iv_qq);

        cancelTv.setOnClickListener(v -> dialog.dismiss());

        wechatIv.setOnClickListener(v -> sharePicture(dialog, bitmap, 0));

        qqIv.setOnClickListener(v -> sharePictureQQ(activity, dialog, bitmap));

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Opens the system chooser for any app that accepts images; getUriForFile throws
     * IllegalArgumentException if the file lies outside the paths configured for that FileProvider
     * authority.
     */
    public static void share(Activity activity, Bitmap bitmap) {
        File file = FullScreenUtil.saveBitmap(bitmap);

        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(intent, "share"));
    }

    private static void sharePicture(BottomSheetDialog dialog, Bitmap bitmap, int flag) {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(),
                "YOUR_WECHAT_APP_ID",
                false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is forced to 150 by 150 pixels whatever the source aspect ratio; PNG is
        // lossless, so the quality argument 80 does not change the bytes.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.PNG, 80, baos);
        msg.thumbData = baos.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds gives each request its own transaction
        // string.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        req.scene = flag;
        api.sendReq(req);
        // The sheet closes right after sendReq; the outcome of the share is not awaited here.
        dialog.dismiss();
    }

    private static void sharePictureQQ(Activity activity, BottomSheetDialog dialog, Bitmap bitmap) {
        // QQ receives the image as a local file path rather than a bitmap, so the bitmap is saved
        // to storage first.
        File file = FullScreenUtil.saveBitmap(bitmap);
        Tencent tencent = Tencent.createInstance(
                "YOUR_QQ_APP_ID",
                MyApplication.getInstance(),
                activity.getPackageName() + ".fileprovider");

        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        bundle.putString("appName", "轻巧");
        bundle.putString("imageLocalUrl", file.getPath());
        bundle.putInt("cflag", 2);

        tencent.shareToQQ(activity, bundle, mIUiListener);
        dialog.dismiss();
    }

    /**
     * Shared by every QQ share; each callback only writes a log line, so outcomes never reach the
     * caller.
     */
    private static final IUiListener mIUiListener = new IUiListener() {

        @Override
        public void onComplete(Object response) {
            Log.e("TAG", "onComplete");
        }

        @Override
        public void onError(UiError e) {
            Log.e("TAG", "onError");
        }

        @Override
        public void onCancel() {
            Log.e("TAG", "onCancel");
        }

        @Override
        public void onWarning(int i) {
            Log.e("TAG", "onWarning");
        }
    };
}
