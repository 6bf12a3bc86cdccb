/*
 * Supplies a ViewPager with one page per photo held by the presenter, loading each photo's large
 * image through the shared Universal Image Loader instance. The adapter keeps no list of its own:
 * getCount and instantiateItem both read from the presenter. Each page's image view carries its
 * progress bar as its tag, so one shared loading listener can show the bar when loading starts and
 * hide it when loading completes or fails. Calling refresh after the presenter's list changes
 * rebuilds every page.
 */
package com.app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.album.res.R;
import com.app.model.protocol.bean.AlbumPhotoB;
import com.app.widget.ClipImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class PhotoPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater = null;
    private ImageLoader imageLoader = null;
    private PhotoPagerPresenter presenter = null;
    /**
     * Shared by every page. The error drawable replaces an empty URI or a failed load. The view is
     * cleared before loading, so a reused page never shows an old photo. Images are cached on
     * disk. RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which halves the memory
     * large photos take.
     */
    private DisplayImageOptions displayOptions;
    
    /**
     * Used by the loading listener to show the failure toast.
     */
    Context context = null;

    public PhotoPagerAdapter(Context ctx, PhotoPagerPresenter presenter){
        inflater = LayoutInflater.from(ctx);
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.img_loading_error)
                .showImageOnFail(R.drawable.img_loading_error)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();
        context = ctx;
        this.presenter = presenter;
        // Field initializers, including loadingListener = null, run before this body, so the
        // listener is created here once, before any page loads.
        initLoadingListener();
    }
    
    @Override
    public int getCount() {
        return presenter.getPhotoCount();
    }
    
    public void refresh(){
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page layout itself as its key, so a page matches only its
        // own view.
        return arg0.equals(arg1);
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View)object);
    }
    
    @Override
    public Object instantiateItem(ViewGroup view, int position){
        View imageLayout = inflater.inflate(R.layout.photo_pager_item, view, false);
        AlbumPhotoB album = presenter.getPhoto(position);
        // When the position is past the end of the presenter's list, an empty page layout is still
        // added and returned.
        if (album != null) {
            ClipImageView imageView = (ClipImageView)imageLayout.findViewById(R.id.img_widget_photo_page);
            ProgressBar pgbLoading = (ProgressBar)imageLayout.findViewById(R.id.pgb_widget_photo_loading);
            // The listener receives only the image view, so the progress bar is stored as its tag
            // to be reachable there.
            imageView.setTag(pgbLoading);
  
            imageLoader.displayImage(presenter.getPhoto(position).getBig(), imageView, displayOptions,
                    loadingListener);
        }
        view.addView(imageLayout, 0);
        return imageLayout;
    }
    
    @Override
    public int getItemPosition(Object object){
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so refresh reloads the images even when the count is unchanged.
        return POSITION_NONE;
    }
    
    private SimpleImageLoadingListener loadingListener = null;

    private void initLoadingListener() {
        if (loadingListener == null) {
            loadingListener = new SimpleImageLoadingListener() {
                
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    ((View)view.getTag()).setVisibility(View.VISIBLE);
                }
                
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    // Maps the loader's failure type to a short text; for example, a
                    // DECODING_ERROR shows "Image can't be decoded".
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = "Input/Output error";
                            break;
                        case DECODING_ERROR:
                            message = "Image can't be decoded";
                            break;
                        case NETWORK_DENIED:
                            message = "Downloads are denied";
                            break;
                        case OUT_OF_MEMORY:
                            message = "Out Of Memory error";
                            break;
                        case UNKNOWN:
                            message = "Unknown error";
                            break;
                        default:
                            break;
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    ((View)view.getTag()).setVisibility(View.GONE);
                }
                
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The tag is checked for null, so a view without a progress bar completes
                    // quietly.
                    Object obj = view.getTag();
                    if(obj!=null){
                        ((View)obj).setVisibility(View.GONE);
                    }
                }
            };
        }
    }

  }
