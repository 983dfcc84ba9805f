/*
 * Server work and the advert pager for the device tab. requestAdverts passes the server's advert
 * list to showAdverts, and that list can then be given to showAdvertPages. showAdvertPages sets a
 * ViewPager adapter that builds one cropped ImageView per advert. reportDevice binds a scale with
 * the same body as MainPresenter.bindDevice and reports the server's message through
 * onDeviceRefresh.
 */
package com.ixrivio.lightness.mvp.main.device;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixrivio.lightness.api.bean.AdvertBean;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.util.GlideUtil;

import java.util.List;

public class DevicePresenter extends BasePresenter<DeviceContract.DeviceView> {

    /** Adverts shown at place (1: the device tab). */
    public void requestAdverts(int place) {
        request(api().getAdverts(place), false, response -> view.showAdverts(response.getData()));
    }

    /** Binds the scale to the account on the server. */
    public void reportDevice(String deviceName, String bleAddress) {
        request(api().bindDevice(body("deviceName", deviceName, "productBleAddress", bleAddress)), false,
                response -> view.onDeviceRefresh(response.getMsg()));
    }

    /** One page per advert image; a tap opens the advert's URL when it is clickable. */
    public void showAdvertPages(ViewPager viewPager, FragmentManager fragmentManager, List<AdvertBean> list) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The adapter holds the caller's list itself, so a change to it after setAdapter
                // needs notifyDataSetChanged before the pager sees it.
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, which is what instantiateItem returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                AdvertBean advert = list.get(position);
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtil.setAdvertUrl(advert.getImgSrc(), imageView);
                // Only ifClick 1 gets a listener; any other value leaves the image without one.
                if (advert.getIfClick() == 1) {
                    imageView.setOnClickListener(v -> v.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(advert.getUrl()))));
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // This removes the view that instantiateItem added; without it, pages the pager
                // drops would stay in the container.
                container.removeView((View) object);
            }
        });
    }
}
