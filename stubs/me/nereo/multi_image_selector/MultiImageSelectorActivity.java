/*
 * Stand-in for the multi-image-selector library's MultiImageSelectorActivity (not served by any Maven
 * registry); not the real library. A small picker over the image files in the device's pictures
 * folder (Environment DIRECTORY_PICTURES and its subfolders), newest first. Extras as the app sends
 * them: "max_select_count" (how many may be picked, default 9) and "select_count_mode" (0: a tap
 * picks one picture and returns; 1: tick up to the maximum, then the done button). "show_camera" is
 * accepted but there is no camera cell. Answers RESULT_OK with "select_result", an ArrayList of the
 * picked files' paths in the order of the list.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Builds its screen in code: a title, a plain list of image file names (the library shows a grid
 * of thumbnails instead), and a done button that is hidden in single mode. In single mode a tap
 * returns that one path at once. In multiple mode ticks are checked against maxCount after each
 * tap. Both the done button and a single tap end in finishWith().
 */
public class MultiImageSelectorActivity extends Activity {

    private static final int MODE_SINGLE = 0;
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    private final List<File> images = new ArrayList<>();
    private int maxCount;
    private int mode;
    private ListView listView;
    private TextView titleView;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra("max_select_count", 9));
        mode = getIntent().getIntExtra("select_count_mode", 1);

        // Images are found by walking the public Pictures folder on the file system, unlike the
        // library, which queries the MediaStore for images across the device, so pictures kept
        // elsewhere do not appear here.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        List<String> names = new ArrayList<>();
        for (File f : images) {
            names.add(f.getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setTextSize(18);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        listView = new ListView(this);
        boolean single = mode == MODE_SINGLE;
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(position);
            }
        });
        TextView empty = new TextView(this);
        empty.setPadding(pad, pad, pad, pad);
        empty.setText("图片文件夹里没有图片");
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setEmptyView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(checkedPaths());
            }
        });
        doneButton.setVisibility(single ? View.GONE : View.VISIBLE);
        root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateCount();
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (isImage(f.getName())) {
                out.add(f);
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private void onImageClick(int position) {
        if (mode == MODE_SINGLE) {
            ArrayList<String> one = new ArrayList<>();
            one.add(images.get(position).getPath());
            finishWith(one);
            return;
        }
        if (listView.isItemChecked(position) && checkedPaths().size() > maxCount) {
            listView.setItemChecked(position, false);
            Toast.makeText(this, "最多选择 " + maxCount + " 张图片", Toast.LENGTH_SHORT).show();
        }
        updateCount();
    }

    private ArrayList<String> checkedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; checked != null && i < images.size(); i++) {
            if (checked.get(i)) {
                paths.add(images.get(i).getPath());
            }
        }
        return paths;
    }

    private void updateCount() {
        int count = mode == MODE_SINGLE ? 0 : checkedPaths().size();
        titleView.setText("选择图片");
        doneButton.setText("完成(" + count + "/" + maxCount + ")");
        doneButton.setEnabled(count > 0);
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
