/*
 * A Gson model of one image entry: filePath locates the picture, and width, height and aspectRatio
 * describe its size. Missing numbers read 0.
 */
package com.lanrevik.moviebrowser.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One poster, backdrop or profile picture of an images reply.
 */
public class MediaImage implements ApiResponse
{
    @Expose
    @SerializedName("file_path")
    private String filePath;
    @Expose
    @SerializedName("height")
    private int height;
    @Expose
    @SerializedName("width")
    private int width;
    /**
     * The ratio is taken from the reply rather than computed here, so it is not checked against
     * width and height.
     */
    @Expose
    @SerializedName("aspect_ratio")
    private double aspectRatio;

    public String getFilePath()
    {
        return filePath;
    }

    public int getHeight()
    {
        return height;
    }

    public int getWidth()
    {
        return width;
    }

    public double getAspectRatio()
    {
        return aspectRatio;
    }
}
