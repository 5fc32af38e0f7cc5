/*
 * Loads grid images on background threads and hands each decoded bitmap to the UI thread through
 * one Handler. displayImage posts message 0, so the handler only sets the bitmap. displayOneImage
 * also computes a display size from the bitmap's shape and posts message 1, whose handler sets the
 * bitmap and then resizes the view with setOneImageLayoutParams. Tapping an image opens
 * ImagePagerActivity with the full URL list and the tapped index.
 */
package com.valrivik.fourgentlemen.jkp.niceImage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrivik.fourgentlemen.activities.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class NineGridShowLayout extends NineGridLayout {

    /**
     * Height-to-width threshold: a single image taller than three times its width is treated as a
     * long image.
     */
    protected static final int MAX_W_H_RATIO = 3;
    public NineGridShowLayout(Context context) {
        super(context);
    }

    public NineGridShowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructs this view,
     * normally the UI thread, where touching the ImageView is allowed; msg.obj carries the view at
     * index 0 and the bitmap at index 1.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                List<Object> p= (List<Object>) msg.obj;
                ImageView imageView=(ImageView)p.get(0);
                Bitmap bitmap=(Bitmap)p.get(1);
                imageView.setImageBitmap(bitmap);
            }else if (msg.what==1){
                List<Object> p= (List<Object>) msg.obj;
                RatioImageView imageView=(RatioImageView)p.get(0);
                Bitmap bitmap=(Bitmap)p.get(1);
                imageView.setImageBitmap(bitmap);
                int newW = msg.arg1;
                int newH = msg.arg2;
                setOneImageLayoutParams(imageView, newW, newH);
            }
        }
    };
    @Override
    protected boolean displayOneImage(final RatioImageView imageView, final String url, final int parentWidth) {

        Log.i("niceShowc","displayOneImage:"+url);

        // Glide's submit().get() blocks until the bitmap is ready, so it runs on a separate
        // thread; on failure the exception is only printed and the view is left as it was.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap  = Glide.with(mContext)
                            .asBitmap()
                            .load(url)
                            .submit()
                            .get();

                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();

                    int newW;
                    int newH;

                    // Example with parentWidth 900: a 300x1200 bitmap is tall (1200 > 900), giving
                    // 450x750; a 600x400 bitmap is wide, giving 600x400; a 400x600 bitmap falls to
                    // the last branch, giving 450x675. Integer division truncates each result.
                    if (h > w * MAX_W_H_RATIO) {//h:w = 5:3
                        newW = parentWidth / 2;
                        newH = newW * 5 / 3;
                    } else if (h < w) {//h:w = 2:3
                        newW = parentWidth * 2 / 3;
                        newH = newW * 2 / 3;
                    } else {//newH:h = newW:w
                        newW = parentWidth / 2;
                        newH = newW * h / w;
                    }

                    // arg1 and arg2 carry the computed width and height, so the handler can size
                    // the view after setting the bitmap.
                    Message message=new Message();
                    message.what=1;
                    message.arg1=newW;
                    message.arg2=newH;
                    List<Object> p=new ArrayList<>();
                    p.add(imageView);
                    p.add(bitmap);
                    message.obj=p;
                    handler.sendMessage(message);

                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return true;
    }

    @Override
    protected void displayImage(final RatioImageView imageView, final String url) {
        Log.i("niceShow",url);
        new Thread() {
            public void run() {
                try {
                    Bitmap bitmap  = Glide.with(mContext)
                            .asBitmap()
                            .load(url)
                            .submit()
                            .get();
                    List<Object> p=new ArrayList<>();
                    p.add(imageView);
                    p.add(bitmap);
                    Message message=new Message();
                    message.what=0;
                    message.obj=p;
                    handler.sendMessage(message);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    @Override
    protected void onClickImage(int i, String url, List<String> urlList) {
        // The URLs are copied into an ArrayList because putStringArrayListExtra accepts only that
        // type; the extra keys must match what ImagePagerActivity reads.
        ArrayList<String> imgsList = new ArrayList<>();
        imgsList.addAll(urlList);
        Intent it = new Intent(mContext, ImagePagerActivity.class);
        it.putStringArrayListExtra("image_urls", imgsList);
        it.putExtra("image_index", i);
        mContext.startActivity(it);
    }
}
