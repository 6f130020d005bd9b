package com.fb.facebook.video.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fb.facebook.video.downloader.R;
import com.fb.facebook.video.downloader.util.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    /**
     * Used only for the extension-based video check in binding.
     */
    Utils utils = new Utils();
    private Context context;
    private ArrayList<String> galleryList;

    public MyAdapter(Context context, ArrayList<String> galleryList) {
        this.galleryList = galleryList;
        this.context = context;
    }

    @Override

    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyAdapter.ViewHolder holder, final int position) {
        String fileName = "";
        String fileDate = "";
        // A null entry leaves the title and date blank instead of failing on split.
        if (galleryList.get(position) != null) {

            String pathArray[] = galleryList.get(position).split("/");
            // The title is the text after the last slash; for example, "/storage/DCIM/clip.mp4"
            // gives "clip.mp4".
            fileName = pathArray[pathArray.length - 1];
            File file = new File(galleryList.get(position));
            // File.lastModified() returns 0 for a missing file, so such an entry shows the epoch
            // date.
            Date lastModDate = new Date(file.lastModified());
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
            fileDate += "Date : " + dateFormat.format(lastModDate);
        }


        holder.title.setText(fileName);
        holder.fileDate.setText(fileDate);
        if ((utils.isVideoFile("file://" + galleryList.get(position)))) {
            try {
                holder.videoIconList.setVisibility(View.VISIBLE);
            } catch (Exception e) {

            }
        } else {
            // A recycled holder may still show the badge from an earlier video, so it must be
            // hidden again here.
            holder.videoIconList.setVisibility(View.GONE);
        }
        Glide.with(context).load("file://" + galleryList.get(position))
                .apply(new RequestOptions().centerCrop()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }


    /**
     * Looks up the four child views once per inflated cell so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView fileDate;
        private ImageView img;
        private ImageView videoIconList;



        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            fileDate = view.findViewById(R.id.fileDate);
            img = view.findViewById(R.id.img);
            videoIconList = view.findViewById(R.id.iconVideosList);

        }
    }
}
