/*
 * Shows the image_pager layout, starts an empty object list and looks up the starting Intent and
 * the ViewPager. It overrides the onCreate form that also takes a PersistableBundle, which Android
 * calls only for activities declared with a persistable mode.
 */
package com.mivodex.anushkasenwallpaperandvideos;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class ImagePagerFragment extends AppCompatActivity {

    ArrayList<Object> objectArrayList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.image_pager);
        objectArrayList=new ArrayList<>();
        Intent intent=getIntent();
        ViewPager viewPager=findViewById(R.id.pager);
    }
}
