/*
 * Backs a grid of up to maxLimit photos. In editable mode it adds a trailing add cell and delete
 * buttons; when havingShowOnly is set it is read-only. The caller supplies the list through
 * setImages and reacts to the add cell through the IAddPhotoListener. Removal happens here after a
 * confirmation dialog and changes the very list the caller passed in. Tapping any photo opens
 * NormalImageDetailActivity with all photos.
 */
package com.telravo.chinesehome.release.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.image.Photo;
import com.telravo.chinesehome.library.base.controller.activity.NormalImageDetailActivity;
import com.telravo.chinesehome.library.base.util.AlertUtil;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.image.photo.IAddPhotoListener;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

    private Activity context;
    /**
     * Upper bound on photos in editable mode; once it is reached the add cell is no longer
     * counted, so no more can be added from the grid.
     */
    private int maxLimit = 9;
    private boolean havingShowOnly = false;
    SweetAlertDialog alertDialog;

    protected ArrayList<Point> mPoints;

    private IAddPhotoListener iAddPhotoListener;

    private ArrayList<Photo> images = new ArrayList<Photo>();

    public ImageAdapter(Activity context) {
        this.context = context;
    }

    public void setMaxLimit(int maxLimit) {
        this.maxLimit = maxLimit;
    }

    /**
     * Keeps the caller's list itself, so deletions below show up in the caller's list, and outside
     * changes need another setImages or notifyDataSetChanged to appear.
     */
    public void setImages(ArrayList<Photo> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setiAddPhotoListener(IAddPhotoListener iAddPhotoListener) {
        this.iAddPhotoListener = iAddPhotoListener;
    }

    @Override
    public int getCount() {
        // Adds one cell for the add button only when editable and below the limit. Example with
        // maxLimit 9: three photos give 4 cells, nine photos give 9, and read-only mode with three
        // photos gives 3.
        return images.size() >= maxLimit ? images.size() : (havingShowOnly ? images.size() : images.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated for every position and convertView is not reused, so listeners
        // and images never carry over from another cell.
        View view = LayoutInflater.from(context).inflate(R.layout.grid_diary_image_layout, null);
        //得到各个控件的对象
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview_sc);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView img_delete = (ImageView) view.findViewById(R.id.img_delete);

        if (havingShowOnly) {
            if (position < images.size())
                GlideUtil.loadImage(imageView, images.get(position).getCloudImageUrl());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview always opens at the first photo, whichever cell was tapped.
                    NormalImageDetailActivity.jump(context, getImages(images), 0);
                }
            });
            img_delete.setVisibility(View.GONE);
        } else {
            // A position at or past the list size is the trailing add cell that getCount appended.
            if (position >= images.size() && images.size() < maxLimit) {
                imageView.setImageResource(R.drawable.img_add_select_pic);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iAddPhotoListener != null) {
                            iAddPhotoListener.addPhotoClicked();
                        }
                    }
                });
                imageView.setOnLongClickListener(null);
                img_delete.setVisibility(View.GONE);
            } else {
                img_delete.setVisibility(View.VISIBLE);
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog = AlertUtil.buildNormalAlert(context, "提示");
                        alertDialog.setConfirmText("是");
                        alertDialog.setCancelText("否");
                        alertDialog.setContentText("是否删除选中的图片？");
                        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface arg0) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                alertDialog.dismiss();
                                // position is the index captured when this cell was built;
                                // refreshing right after rebuilds every cell, so later cells
                                // capture indexes that match the shortened list.
                                images.remove(position);
                                notifyDataSetChanged();
                            }
                        });
                        alertDialog.show();
                    }
                });
                // Uploaded photos load from their cloud URL, the others from their local path as a
                // file URI.
                if (images.get(position).isUploadSuccess()) {
                    GlideUtil.loadImage(imageView, images.get(position).getCloudImageUrl());
                } else {
                    Glide.with(context).load("file:///" + images.get(position).getImagePath()).into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalImageDetailActivity.jump(context, getImages(images), 0);
                    }
                });
            }
        }
        return view;
    }

    /**
     * Number of real photos capped at 9, independent of maxLimit; unlike getCount it never
     * includes the add cell.
     */
    public int getRealCount() {
        return Math.min(getItemCount(), 9);
    }

    public int getItemCount() {
        return images != null ? images.size() : 0;
    }

    static class ViewHolder {
        ImageView imageView;
    }

    public boolean isHavingShowOnly() {
        return havingShowOnly;
    }

    public void setHavingShowOnly(boolean havingShowOnly) {
        this.havingShowOnly = havingShowOnly;
    }

    /**
     * An ArrayList of Photo can't be passed where an ArrayList of NineImageUrl is expected, so
     * each photo is copied into a new list of the wider type.
     */
    private ArrayList<NineImageUrl> getImages(ArrayList<Photo> photos) {
        ArrayList<NineImageUrl> alist = new ArrayList<>();
        for (Photo mPhoto : photos) {
            alist.add(mPhoto);
        }
        return alist;
    }
}
