/*
 * Shows a status's photos as image cells. Each cell loads the photo URL with the thumbnail suffix
 * appended, and a tap opens the preview through PhotoClickListener. That listener reads the list
 * and both suffixes straight from these package-visible fields.
 */
package com.selvaren.yuezhan.controllers.status.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

import java.util.ArrayList;

public class StatusPhotosAdapter extends RecyclerView.Adapter {
    ArrayList<String> photos;
    Context context;
    String thumbnailSuffix;
    String bigSuffix;

    public StatusPhotosAdapter(Context theContext, ArrayList<String> photos, String theThumbnailSuffix, String theBigSuffix) {
        context = theContext;
        this.photos = photos;
        thumbnailSuffix = theThumbnailSuffix;
        bigSuffix = theBigSuffix;
    }

    /**
     * Only swaps the list reference, so the caller must call notifyDataSetChanged for the grid to
     * show it, as StatusViewHolder does.
     */
    public void setPhotos(ArrayList<String> imageUrls) {
        photos = imageUrls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_image_only, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The suffix is appended directly, with no separator, so entry "p1" with suffix "_t" gives
        // "p1_t".
        String url = photos.get(position) + thumbnailSuffix;
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.imageView.setImageURI(Uri.parse(url));
        // A new listener on each bind keeps the index in step with the cell's current position
        // when cells are reused.
        viewHolder.imageView.setOnClickListener(new PhotoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imageView)
        SimpleDraweeView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
