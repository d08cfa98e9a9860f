/*
 * Copies an image response's path and size into an Image view model, and marks it as a backdrop
 * when it is wider than it is tall.
 */
package com.lanrevik.moviebrowser.ui.mappers;

import com.lanrevik.moviebrowser.model.response.ApiResponse;
import com.lanrevik.moviebrowser.model.response.MediaImage;
import com.lanrevik.moviebrowser.ui.viewmodel.Image;
import com.lanrevik.moviebrowser.ui.viewmodel.ViewModel;

public class ImageMapper implements ViewModelMapper {

    @Override
    public ViewModel map(ApiResponse apiResponse) {
        MediaImage image = (MediaImage) apiResponse;
        Image mappedImage = new Image();
        mappedImage.setFilePath(image.getFilePath());
        mappedImage.setHeight(image.getHeight());
        mappedImage.setWidth(image.getWidth());
        // A 16:9 image has a ratio of about 1.78, so it counts as a backdrop. Square and portrait
        // images (ratio 1.0 or less) keep the flag's default.
        if (image.getAspectRatio() > 1.0) {
            mappedImage.setBackdrop(true);
        }
        return mappedImage;
    }
}
