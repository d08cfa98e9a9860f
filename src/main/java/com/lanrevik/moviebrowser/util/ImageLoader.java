package com.lanrevik.moviebrowser.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

/**
 * Loads TMDB pictures with Picasso. Requests carry a tag, so a screen can pause, resume or cancel
 * its own loads.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Picture address: image base, size (w780 for backdrops, w500 otherwise) and file path, or
     * null when there is no path.
     */
    private static String imageUrl(String path, boolean isBackdrop) {
        // Null and empty paths both give null, so Picasso shows the placeholder instead of
        // fetching an address that ends in the size.
        if (StringUtils.isEmpty(path)) return null;
        // The property is read on every call, so a new base applies to the next request. The path
        // must begin with "/" because nothing adds one: "/x.jpg" as a backdrop gives
        // ".../t/p/w780/x.jpg".
        return System.getProperty("moviebrowser.image.base", "https://image.tmdb.org/t/p/")
                + (isBackdrop ? "w780" : "w500") + path;
    }

    /**
     * Loads the account avatar for the given gravatar hash.
     */
    public static void loadImage(Context context, ImageView view, String hash, String tag) {
        String url = StringUtils.isEmpty(hash) ? null
                : System.getProperty("moviebrowser.avatar.base", "https://secure.gravatar.com/avatar/") + hash;
        // A null url makes Picasso clear the view. noFade swaps the avatar in without the fade.
        Picasso.with(context).load(url).noFade().tag(tag).into(view);
    }

    /**
     * Without a path the placeholder is shown, or the view is cleared when there is none.
     */
    public static void loadImage(Context context, String path, ImageView view, int placeholderRes,
                                 int errorRes, String tag, boolean isBackdrop) {
        RequestCreator request = Picasso.with(context).load(imageUrl(path, isBackdrop)).tag(tag);
        // 0 means no resource here, so Picasso's default stays in place.
        if (placeholderRes != 0) request.placeholder(placeholderRes);
        if (errorRes != 0) request.error(errorRes);
        request.into(view);
    }

    public static void loadIntoTarget(Context context, String path, Target target, String tag,
                                      boolean isBackdrop) {
        // Picasso holds a Target only weakly, so the caller must keep its own reference until the
        // load ends.
        Picasso.with(context).load(imageUrl(path, isBackdrop)).tag(tag).into(target);
    }

    public static void cancelRequests(Context context, String tag) {
        // This cancels every request with an equal tag on the shared Picasso instance, from any
        // screen that used the same tag.
        Picasso.with(context).cancelTag(tag);
    }

    public static void pauseRequests(Context context, String tag) {
        Picasso.with(context).pauseTag(tag);
    }

    public static void resumeRequests(Context context, String tag) {
        Picasso.with(context).resumeTag(tag);
    }
}
