/*
 * Loads an image URL into an ImageView with Picasso, first allowing only cached data through
 * NetworkPolicy.OFFLINE and, if that attempt fails, trying again without that restriction. Both
 * attempts show the placeholder resource while loading, and a failure of the second attempt is
 * silently ignored.
 */
package com.syvevia.superlaunchpad.services;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ImageLoader {

    public static void loadImage(final Context context, final ImageView imageView, final String url, final int placeholder){

        Picasso.with(context).load(url).placeholder(placeholder).
                networkPolicy(NetworkPolicy.OFFLINE).
                into(imageView, new Callback(){
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        if(imageView != null){
                            // The retry drops the offline policy, so Picasso may fetch from the
                            // network, and the result can be cached for later offline attempts.
                            Picasso.with(context).load(url).placeholder(placeholder).
                                    into(imageView, new Callback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });
                        }

                    }
                });
    }
}
